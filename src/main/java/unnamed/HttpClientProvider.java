package unnamed;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the app: ApiClient's requests and Glide's image loads share its
 * connection pool and threads.
 */
public class HttpClientProvider {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
