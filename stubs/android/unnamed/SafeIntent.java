// Stand-in for Huawei's SafeIntent (Huawei secure SDK, not served): a copy of a received intent,
// which the update SDK's receivers are handed instead of the original.
package unnamed;

import android.content.Intent;

public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent);
    }

    public static SafeIntent wrap(Intent intent) {
        return new SafeIntent(intent);
    }
}
