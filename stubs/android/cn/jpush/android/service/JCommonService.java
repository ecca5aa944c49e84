// Stand-in for JPush's JCommonService (JPush/JCore Android SDK, not served): the service the app
// subclasses so the SDK can keep its connection alive. Here a plain service that allows no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
