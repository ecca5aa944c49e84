package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of open screens. BaseActivity and ShowTabbarActivity add and remove themselves;
 * finishAll closes every screen in the list (forced logout, or a new screen that replaces the
 * whole stack).
 */
public class ActivityCollector {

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
}
