package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of open screens. BaseActivity adds and removes itself with addActivity/removeActivity and
 * ShowTabbarActivity with show/dismiss(Activity); finishAll, dismiss() and dismissAll() close every
 * screen in the list (forced logout, or a new screen that replaces the whole stack).
 */
public class LoadingDialogUtil {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static void show(Activity activity) {
        addActivity(activity);
    }

    public static void dismiss(Activity activity) {
        removeActivity(activity);
    }

    public static void dismiss() {
        finishAll();
    }

    public static void dismissAll() {
        finishAll();
    }
}
