package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.ProvinceBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;

import stubserver.StubServer;
import unnamed.HttpClientProvider;

/**
 * What the tests share: the stub server on the port of the app's portal setting, waiting for the
 * app's asynchronous requests, a saved prison and a logged-in user, and the screen a screen opens.
 */
public final class AppSupport {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private AppSupport() {
    }

    /** A fresh server with the seed data; stop it after the test. */
    public static StubServer startServer() throws Exception {
        return StubServer.start(Uri.parse(MyApplication.getContext().getString(R.string.portal_url)).getPort());
    }

    /** A fresh server whose seed data change has altered first; stop it after the test. */
    public static StubServer startServer(Consumer<JsonObject> change) throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        System.setProperty("stubserver.seed", file.toString());
        try {
            return startServer();
        } finally {
            System.clearProperty("stubserver.seed");
            Files.delete(file);
        }
    }

    /** Runs the main looper until done holds (the app's requests answer on other threads). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until every request of the app has answered, then runs what the answers posted. */
    public static void settle() throws InterruptedException {
        await("the app's requests", () -> HttpClientProvider.getClient().dispatcher().runningCallsCount()
                + HttpClientProvider.getClient().dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a test does while the app's requests are held. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs steps while the app's requests wait unanswered; then they go one at a time, in the
     * order they were made, and settle() runs what their answers posted.
     */
    public static void heldRequests(Steps steps) throws Exception {
        Dispatcher dispatcher = HttpClientProvider.getClient().dispatcher();
        CountDownLatch release = new CountDownLatch(1);
        int maxRequests = dispatcher.getMaxRequests();
        dispatcher.setMaxRequests(1);
        try {
            // The one request let through at a time is this one, held until the steps are done.
            String portal = MyApplication.getContext().getString(R.string.portal_url);
            HttpClientProvider.getClient().newCall(new Request.Builder().url(portal).build()).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {}
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                    try { release.await(); } catch (InterruptedException e) { throw new IOException(e); }
                }
            });
            steps.run();
            release.countDown();
            settle();
        } finally {
            release.countDown();
            dispatcher.setMaxRequests(maxRequests);
        }
    }

    /** Saves prison jf_id's server info as the province screen does. */
    public static void choosePrison(String jfId) throws Exception {
        String portal = MyApplication.getContext().getString(R.string.portal_url);
        JyfwqinfBean info = new Gson().fromJson(post(portal + "api", "action", "jf_inf", "jf_id", jfId), JyfwqinfBean.class);
        UserInformationBean saved = new UserInformationBean();
        saved.setJyfwqinfBean(info);
        ProvinceBean.item item = new ProvinceBean().new item();
        item.jf_id = jfId;
        item.jf_tit = info.getData().getJf_tit();
        item.jf_domain = info.getData().getJf_domain();
        saved.setuserProvinceBean(item);
    }

    /** Chooses prison 1 and logs the seeded user in, as the login screen does. */
    public static UserBean login() throws Exception {
        choosePrison("1");
        UserInformationBean saved = new UserInformationBean();
        UserBean user = new Gson().fromJson(post(saved.geturl(), "action", "login", "account", PHONE, "password", PASSWORD), UserBean.class);
        assertEquals("login-ok", user.getCode());
        saved.setuserbean(user);
        return user;
    }

    /** A form POST to the server; the body of its answer. */
    public static String post(String url, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (Response response = HttpClientProvider.getClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }

    /** The screen `from` opened last, which must be of class `expected`, started with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
