// Stand-in for the request helper of Huawei's update SDK (not served): the parameters every
// request starts from. No update server is asked here, so there are none and the map starts empty.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Helper {

    public Helper(Context context) {
    }

    /** A new map, for the builder to add its parameters to. */
    public Map<String, String> buildParams(RequestParams.Builder builder) {
        return new HashMap<>();
    }
}
