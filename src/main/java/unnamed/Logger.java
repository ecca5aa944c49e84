/*
 * Static logging calls by level, each taking a tag and message. The bodies are empty, so calls
 * have no effect.
 */
package unnamed;

public class Logger {

    public static void error(String TAG, String msg) {

    }

    public static void error(String TAG, String msg, Throwable t) {

    }

    public static void debug(String TAG, String msg) {

    }

    public static void info(String TAG, String msg) {

    }

    public static void warn(String TAG, String msg) {

    }
}
