// Stand-in for Huawei HMF's TaskExecutors (com.huawei.hmf.tasks, not served): task listeners run
// on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    public static Executor getExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
