// Stand-in for the settings holder of Huawei's update SDK (not served): gives the application's
// context.
package unnamed;

import android.app.ActivityThread;
import android.content.Context;

public class Settings2 {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
