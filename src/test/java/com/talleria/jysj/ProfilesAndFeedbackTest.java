/*
 * Drives the settings screen under Robolectric against a stub server, following its rows into both
 * profile screens and the feedback form. Each test starts a fresh StubServer and logs in before
 * building a SetActivity, and stops the server afterwards, so the settings screen always starts
 * logged in with the server's seeded data. The profile test also reaches into Glide's registry to
 * check which OkHttp client its URL loader holds. The feedback tests feed camera results back
 * through takePhoto, then read what the stub server recorded for the logged-in phone.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.HttpClientProvider;

/** The screens the settings page opens: both profiles and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesAndFeedbackTest {

    private StubServer server;
    private SetActivity set;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        AppSupport.login();
        // setup() takes the activity through create, start and resume, so its views exist and
        // clicks on them run their listeners.
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void bothProfilesShowTheServersDataAndGlideFetchesThroughTheAppsClient() throws Exception {
        set.findViewById(R.id.personal_ly).performClick();
        PersonaldataActivity mine = AppSupport.next(set, PersonaldataActivity.class);
        // The profile fills in only after the user_info request answers, so the fields are read
        // once the name is non-empty.
        AppSupport.await("user_info", () -> mine.name.length() > 0);
        assertEquals("女", mine.sex.getText().toString());
        assertEquals(AppSupport.PHONE, mine.phone.getText().toString());

        set.findViewById(R.id.fxpersonal_ly).performClick();
        FXPersonaldataActivity inmate = AppSupport.next(set, FXPersonaldataActivity.class);
        AppSupport.await("user_f_info", () -> inmate.name.length() > 0);
        assertTrue(inmate.qujian.length() > 0);

        // MyAppGlideModule is found (through the generated module) and puts the app's client in
        Object loader = Glide.get(mine).getRegistry().getModelLoaders(new GlideUrl(server.baseUrl() + "/x.png")).get(0);
        // The loader keeps its OkHttp client in a private field, read here by reflection;
        // assertSame requires the very instance HttpClientProvider gives out, not an equal one.
        Field client = OkHttpUrlLoader.class.getDeclaredField("client");
        client.setAccessible(true);
        assertSame(HttpClientProvider.getClient(), client.get(loader));
    }

    @Test
    public void feedbackWithTwoPhotosReachesTheServerAndClearsTheForm() throws Exception {
        set.findViewById(R.id.problem_back_ly).performClick();
        ProblemBackActivity form = AppSupport.next(set, ProblemBackActivity.class);
        form.contentEdit.setText("视频卡顿");
        // The counter shows characters typed out of 100: the four-character text gives 4/100.
        assertEquals("4/100", form.countText.getText().toString());
        // Slots 1 and 3 are filled and slot 2 is left empty, so the server must still get exactly
        // two photo paths, in slot order.
        takePhoto(form, form.photoView1, "photo-1");
        takePhoto(form, form.photoView3, "photo-3");

        form.findViewById(R.id.submittext).performClick();
        // An emptied content box marks a finished submit; the counter must follow it back to
        // 0/100.
        AppSupport.await("the form to clear", () -> form.contentEdit.length() == 0);
        assertEquals("0/100", form.countText.getText().toString());
        // Each entry recorded for the phone is one submission: its first item is the text, and the
        // rest are the uploaded photo paths, fetched back here to compare their contents.
        List<List<String>> sent = StubServer.feedback(AppSupport.PHONE);
        assertEquals(1, sent.size());
        assertEquals("视频卡顿", sent.get(0).get(0));
        assertEquals("photo-1", AppSupport.post(server.baseUrl() + sent.get(0).get(1)));
        assertEquals("photo-3", AppSupport.post(server.baseUrl() + sent.get(0).get(2)));
    }

    @Test
    public void emptyFeedbackIsRefusedWithoutAsking() throws Exception {
        set.findViewById(R.id.problem_back_ly).performClick();
        ProblemBackActivity form = AppSupport.next(set, ProblemBackActivity.class);
        // Only spaces: the text is non-empty, yet it must count as empty, and nothing may reach
        // the server.
        form.contentEdit.setText("   ");
        form.findViewById(R.id.submittext).performClick();
        AppSupport.await("the refusal", () -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.feedback(AppSupport.PHONE).isEmpty());
    }

    /** Taps the slot; the camera screen PictureSelector opened answers with a photo holding text. */
    private static void takePhoto(Activity form, android.view.View slot, String text) throws Exception {
        Thread.sleep(800); // PictureSelector drops a camera request that comes within 800 ms of the last
        slot.performClick();
        // The tap started the camera for a result; that same intent is passed back to
        // receiveResult so the form matches the answer to its request.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The photo file holds only the given text, so after the upload the server's copy can be
        // compared as a string.
        File photo = File.createTempFile(text, ".jpg");
        Files.writeString(photo.toPath(), text);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both the path and the compressed path point at the file, so the form finds it whichever
        // one it reads.
        media.setCompressPath(photo.getPath());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }
}
