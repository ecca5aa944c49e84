/*
 * End-to-end tests of the video-visit call flow against a stub server. Each test starts the
 * server, logs in and books a visit that the server approves and moves to the current time. It
 * then delivers push broadcasts and drives the screens they open. Pushes are confined to the app's
 * package and the main looper is idled, so the activity each one starts is recorded.
 * startedFromPush pops that activity, and results are checked on screen and in the server's visit
 * record.
 */
package com.talleria.jysj;

import static com.talleria.jysj.AppSupport.PHONE;
import static com.talleria.jysj.AppSupport.await;
import static com.talleria.jysj.AppSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/** The video visit: the push when an approved visit starts, the ringing screen, the room. */
@RunWith(RobolectricTestRunner.class)
public class VideoVisitTest {

    private StubServer server;
    private UserBean user;
    private String tsId;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        user = AppSupport.login();
        // A ringtone longer than the 90 s of ringing: the shadow player spins on a looping completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        tsId = visitApprovedForNow();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void pushOpensTheRingingScreenThatClosesAfter90s() {
        // ring already asserts that the push targets the ringing screen with this visit's ts_id
        // before building it.
        VideonoticeActivity call = ring();
        assertEquals("南京监狱", ((TextView) call.findViewById(R.id.title)).getText().toString());
        assertTrue(call.ringtonePlayer.isPlaying());
        assertTrue(shadowOf(call.vibrator).isVibrating());
        // The window must carry the show-when-locked flag so the call appears over the lock
        // screen.
        assertTrue((call.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        // Idling 90 s of virtual time runs the screen's delayed close; the 600 s ringtone from
        // setUp keeps playback going past that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertTrue(call.isFinishing());
    }

    @Test
    public void otherPushOpensMessagesAndNoCallRingsWhenLoggedOut() {
        push("notification_opened", "{\"type\":\"notice\"}");
        assertEquals(MyMessageActivity.class.getName(), startedFromPush().getComponent().getClassName());
        // Clearing the stored user makes the app act logged out, and a visit push then starts no
        // activity, so startedFromPush returns null.
        new UserInformationBean().setuserbean(null);
        push("message", StubServer.pushFor(tsId));
        assertNull(startedFromPush());
    }

    @Test
    public void pushWithoutATypeOpensMessagesOrNothing() {
        push("notification_opened", "{}");
        assertEquals(MyMessageActivity.class.getName(), startedFromPush().getComponent().getClassName());
        // A message push with empty extras starts nothing. An opened notification with "{}" still
        // falls back to the messages screen.
        push("message", "");
        assertNull(startedFromPush());
    }

    @Test
    public void theLockScreenIsBackOnceTheAnsweredCallScreenCloses() {
        push("message", StubServer.pushFor(tsId));
        ActivityController<VideonoticeActivity> call = Robolectric.buildActivity(VideonoticeActivity.class, startedFromPush()).setup();
        // This lock reflects the ringing screen's keyguard calls: disabled while the screen is
        // shown, enabled again once it is destroyed after answering.
        ShadowKeyguardManager.ShadowKeyguardLock keyguard = Shadow.extract(call.get().getSystemService(KeyguardManager.class).newKeyguardLock("test"));
        assertFalse(keyguard.isEnabled());
        call.get().findViewById(R.id.answer).performClick();
        call.destroy();
        assertTrue(keyguard.isEnabled());
    }

    @Test
    public void answerShowsTheVisitRoomAndJsfinishReturnsToTheTabs() throws Exception {
        VideonoticeActivity call = ring();
        call.findViewById(R.id.answer).performClick();
        TanShiActivity room = AppSupport.next(call, TanShiActivity.class);
        JsonObject extras = JsonParser.parseString(StubServer.pushFor(tsId)).getAsJsonObject();
        // The expected room URL is rebuilt from the same push payload the screen received, plus
        // us_id 201, us_type 1 and the login token. Any change in parameter order breaks the
        // string comparison.
        String url = server.baseUrl() + "/room_1/index.html?ts_id=" + tsId + "&ts_onum=" + extras.get("ts_onum").getAsString()
                + "&ts_cnum=" + extras.get("ts_cnum").getAsString() + "&us_id=201&us_type=1&token=" + user.getData().getToken();
        assertEquals(url, room.webView.getUrl());
        assertTrue(post(url).contains("正在与王建国视频探视"));
        room.jsfinish();
        // jsfinish, called by the room page when it is done, must start the tab screen.
        assertEquals(ShowTabbarActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectEndsTheVisit() throws Exception {
        VideonoticeActivity call = ring();
        call.findViewById(R.id.refuse).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refuse button first opens a confirmation; after the positive button the test polls
        // the server until ts_validstatus reads "4".
        await("ts_end", () -> visitStatus().equals("4"));
        assertTrue(call.isFinishing());
    }

    /** The seeded user books the first free slot; the prison approves it and moves it to now. */
    private String visitApprovedForNow() throws Exception {
        String url = new UserInformationBean().geturl();
        String token = user.getData().getToken();
        JsonObject days = JsonParser.parseString(post(url, "action", "vt_list", "token", token, "key", "1",
                "start", LocalDate.now().toString(), "end", LocalDate.now().plusDays(14).toString())).getAsJsonObject().getAsJsonObject("data");
        // Takes the first slot of the first day in the reply's key order; data maps each day to an
        // array of slots.
        JsonObject slot = days.entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsJsonObject();
        // ts_smess creates the pending visit for family member 101 at address 1 and returns its
        // ts_id. ts_create then confirms it with the SMS code the stub server sent to the seeded
        // phone, naming 201 as ts_suo_pid.
        String id = JsonParser.parseString(post(url, "action", "ts_smess", "token", token, "cy_id", "101", "add_address_val", "1",
                "ts_stime", slot.get("vt_sdt").getAsString(), "ts_etime", slot.get("vt_edt").getAsString(), "vtid", slot.get("vt_id").getAsString()))
                .getAsJsonObject().getAsJsonObject("data").get("ts_id").getAsString();
        post(url, "action", "ts_create", "token", token, "ts_id", id, "us_key", StubServer.smsCode(PHONE), "ts_suo_pid", "201");
        assertTrue(StubServer.approveVisit(id));
        // Moves the visit's start to the current time in epoch seconds (milliseconds divided by
        // 1000), so the visit is due when the push arrives.
        StubServer.rescheduleVisit(id, System.currentTimeMillis() / 1000);
        return id;
    }

    /** The server's push for the visit, delivered; the ringing screen it opens. */
    private VideonoticeActivity ring() {
        push("message", StubServer.pushFor(tsId));
        Intent intent = startedFromPush();
        assertEquals(VideonoticeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(tsId, intent.getStringExtra("ts_id"));
        return Robolectric.buildActivity(VideonoticeActivity.class, intent).setup().get();
    }

    /** Delivers a push as the JPush stand-in's convention says. */
    private static void push(String kind, String extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.KIND", kind).putExtra("cn.jpush.android.EXTRA", extras));
        // Idling the main looper delivers the broadcast and records any activity the receiver
        // starts before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent startedFromPush() {
        // Robolectric removes the intent it returns from its queue and returns null when nothing
        // was started. Each call therefore sees only what was started since the previous call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Declares no checked exceptions, so a plain lambda passed to await can call it; any failure
     * surfaces as IllegalStateException.
     */
    private String visitStatus() {
        try {
            return JsonParser.parseString(post(new UserInformationBean().geturl(), "action", "ts_info", "token", user.getData().getToken()))
                    .getAsJsonObject().getAsJsonObject("data").get("ts_validstatus").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
