/*
 * Applies the factory from SocketFactories to an HTTPS connection, but only when it is an
 * SSLSocketFactory. Otherwise the connection keeps its own.
 */
package unnamed;

import android.content.Context;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class SslHelper {
    public static void applySslSocketFactory(HttpsURLConnection connection, Context context) {
        SocketFactory socketFactory = SocketFactories.getSocketFactory(context);
        if (socketFactory instanceof SSLSocketFactory) {
            connection.setSSLSocketFactory((SSLSocketFactory) socketFactory);
        }
    }
}
