// Stand-in for the secure socket factory holder of Huawei's HMS SDK (not served): the platform's
// default TLS socket factory.
package unnamed;

import android.content.Context;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class SocketFactories {

    public static SocketFactory getSocketFactory(Context context) {
        return SSLSocketFactory.getDefault();
    }
}
