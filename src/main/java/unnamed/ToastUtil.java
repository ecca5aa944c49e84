package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast. It is posted to the main looper, so a caller on another thread (a web page's
 * script bridge, a network callback) may call it too.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
