/*
 * Lazily created singleton that suppresses repeats within a 3-second window measured on the
 * elapsed-since-boot clock.
 */
package unnamed;

import android.os.SystemClock;

public class UnlockGuard {

    public static UnlockGuard getInstance() {
        return InstanceHolder.get();
    }

    public static final String TAG = "km";

    public long lastUnlockTime = -1;

    /**
     * Loading this holder class creates the instance, which happens on the first getInstance call.
     */
    public static final class InstanceHolder {

        public static final UnlockGuard INSTANCE =
                new UnlockGuard();

        public static UnlockGuard get() {
            return INSTANCE;
        }
    }

    // True within 3 seconds of the last recorded time; otherwise records the current time
    public synchronized boolean isRecentlyUnlocked() {
        // A true result does not refresh the timestamp, so the window runs from the last false
        // call. For example, calls at 10s, 12s and 14s give false, true and false, and the 14s
        // call restarts the window.
        long elapsed = SystemClock.elapsedRealtime() - lastUnlockTime;
        boolean result = false;
        if (elapsed < 3000) {
            result = true;
        } else {
            result = false;
            lastUnlockTime = SystemClock.elapsedRealtime();
            Logger.debug(TAG, "unlock time = " + lastUnlockTime);
        }

        return result;
    }
}
