/*
 * Tests the tabbed main screen against the stub server: the visit status line and its countdown,
 * the visit tab's choice between booking and the visit room, the home tab's banners, notices and
 * fee dialog, the rows of the my tab, forced logout on an expired login, and the update download.
 * book() makes a real booking through the same actions the booking screen posts.
 * StubServer.approveVisit and rescheduleVisit then move the booking into the state a test needs.
 * The screen reloads the visit on resume, so the tests call pause().resume() after changing it.
 * setUp starts the server, logs in and allows overlay drawing before any screen is built.
 */
package com.talleria.jysj;

import static com.talleria.jysj.AppSupport.await;
import static com.talleria.jysj.AppSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.talleria.jysj.bean.HomeBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.youth.banner.Banner;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShowTabbarActivityTest {

    private StubServer server;
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        user = AppSupport.login();
        // Set before any ShowTabbarActivity is built, so the permission already holds when it
        // starts.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Books the first free slot at address 1 as the booking screen does; the booking's ts_id. */
    private String book() throws Exception {
        String url = new UserInformationBean().geturl(), token = user.getData().getToken();
        // Asks for the bookable days from tomorrow to nine days on at address 1; data maps each
        // day to its list of slots.
        JsonObject days = JsonParser.parseString(post(url, "action", "vt_list", "token", token, "key", "1",
                "start", LocalDate.now().plusDays(1).toString(), "end", LocalDate.now().plusDays(9).toString())).getAsJsonObject().getAsJsonObject("data");
        // Takes the first day in the JSON object's order and that day's first slot.
        JsonObject slot = days.entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsJsonObject();
        // ts_smess submits the slot for the prisoner in us_fid and returns the ts_id; the booking
        // counts only once ts_create confirms it with the SMS code the server sent to the phone.
        String tsId = JsonParser.parseString(post(url, "action", "ts_smess", "token", token, "cy_id", user.getData().getUs_fid(), "add_address_val", "1",
                "ts_stime", slot.get("vt_sdt").getAsString(), "ts_etime", slot.get("vt_edt").getAsString(), "vtid", slot.get("vt_id").getAsString()))
                .getAsJsonObject().getAsJsonObject("data").get("ts_id").getAsString();
        assertTrue(post(url, "action", "ts_create", "token", token, "ts_id", tsId, "us_key", StubServer.smsCode(AppSupport.PHONE)).contains("ts_create-ok"));
        return tsId;
    }

    private static long now() {
        // Seconds, the unit rescheduleVisit is given.
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void statusLineFollowsTheVisitAndTheVisitTabCountsDownInDaysAndHours() throws Exception {
        ActivityController<ShowTabbarActivity> controller = Robolectric.buildActivity(ShowTabbarActivity.class).setup();
        ShowTabbarActivity tabs = controller.get();
        TextView status = tabs.findViewById(R.id.tan_status);
        await("ts_info", () -> new UserInformationBean().getTsinfoBean() != null);
        // With no booking, the status invites booking, and the visit tab opens the booking screen
        // with type 1.
        assertEquals("预约探视", status.getText().toString());
        tabs.findViewById(R.id.rl_my_visiting).performClick();
        await("visit tab", () -> shadowOf(tabs).peekNextStartedActivity() != null);
        Intent booking = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MakeVistingvolumeActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("1", booking.getStringExtra("type"));

        String tsId = book();
        // Pausing and resuming makes the screen reload ts_info, which now shows the booking under
        // review.
        controller.pause().resume();
        await("in review", () -> status.getText().toString().equals("预约审核中，请耐心等待"));

        // Approved, starting 60 h and 4 s from now: the count passes 60:00:00 without "started".
        StubServer.approveVisit(tsId);
        // 60 h 4 s is 216004 s; once about 5 s have passed, the hours form reads 59 h 59 min 5x s.
        StubServer.rescheduleVisit(tsId, now() + 60 * 3600 + 4);
        List<String> shown = new ArrayList<>();
        // The listener records every text set, so the check below covers every value shown along
        // the way, not just the last.
        status.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        controller.pause().resume();
        await("countdown below 60 h", () -> status.getText().toString().startsWith("距离探视时间还有59小时59分钟5"));
        assertFalse(shown.toString(), shown.contains("探视开始"));

        // During an approved visit that has not started, the visit tab shows the same count in
        // days (59 h is 2 days 11 h) and opens nothing.
        tabs.findViewById(R.id.rl_my_visiting).performClick();
        await("countdown in days", () -> status.getText().toString().matches("距离探视时间还有2天11小时59分钟5\\d秒"));
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void visitTabDuringAnApprovedVisitOpensTheVisitRoom() throws Exception {
        String tsId = book();
        StubServer.approveVisit(tsId);
        // Started a minute ago, so the visit is under way.
        StubServer.rescheduleVisit(tsId, now() - 60);
        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        tabs.findViewById(R.id.rl_my_visiting).performClick();
        await("visit room", () -> shadowOf(tabs).peekNextStartedActivity() != null);
        Intent room = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TanShiActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(tsId, room.getStringExtra("ts_id"));
        // The room gets the booking's id and its ts_cnum as saved in ts_info.
        assertEquals(new UserInformationBean().getTsinfoBean().getData().getTs_cnum(), room.getStringExtra("ts_cnum"));
        assertEquals("探视开始", ((TextView) tabs.findViewById(R.id.tan_status)).getText().toString());
    }

    @Test
    public void aCountdownStopsWhenTheVisitIsOverOnTheNextResume() throws Exception {
        String tsId = book();
        StubServer.approveVisit(tsId);
        // Starts in an hour, so a countdown runs.
        StubServer.rescheduleVisit(tsId, now() + 3600);
        ActivityController<ShowTabbarActivity> controller = Robolectric.buildActivity(ShowTabbarActivity.class).setup();
        TextView status = controller.get().findViewById(R.id.tan_status);
        await("countdown", () -> status.getText().toString().startsWith("距离探视时间还有"));
        // Just after a tick, so the next one is due well after the answer to the resume.
        String ticked = status.getText().toString();
        await("a tick", () -> !status.getText().toString().equals(ticked));

        // Over a day ago: the visit has ended.
        StubServer.rescheduleVisit(tsId, now() - 86400);
        controller.pause().resume();
        await("visit over", () -> status.getText().toString().equals("预约探视"));
        // Gives any tick already queued time to come due; idling then runs it, and the text must
        // still read as over.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("预约探视", status.getText().toString());
    }

    @Test
    public void homeShowsBannerNewsNoticeAndFeeNoticeAndOpensNews() throws Exception {
        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        // The fee dialog appears once the shoufei answer arrives, so the test waits for both it
        // and ro_inf.
        await("ro_inf and shoufei", () -> tabs.homeFragment.homeBean != null && ShadowDialog.getLatestDialog() != null);
        HomeFragmet home = tabs.homeFragment;
        // getRealCount counts the items given to the banner, three for each banner.
        assertEquals(3, home.topBanner.getRealCount());
        assertEquals(3, home.newsBanner.getRealCount());
        assertEquals("关于远程视频探视预约的说明", home.titleText.getText().toString());
        assertEquals("南京监狱", home.scoreText.getText().toString());

        Dialog fee = ShadowDialog.getLatestDialog();
        assertTrue(fee.isShowing());
        // Not cancelable, so only the check button dismisses it.
        assertFalse(shadowOf(fee).isCancelable());
        assertTrue(((TextView) fee.findViewById(R.id.content)).getText().toString().contains("20.00元"));
        fee.findViewById(R.id.checkbtn).performClick();
        assertFalse(fee.isShowing());

        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the shown page's
        // holder can be clicked directly.
        RecyclerView pages = (RecyclerView) home.newsBanner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(home.newsBanner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent news = shadowOf(tabs).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("13", news.getStringExtra("news_id"));
        // The url joins the server base, the news id and the user's us_id.
        assertEquals(server.baseUrl() + "/pages/news.html?news_id=13&us_id=" + user.getData().getUs_id(), news.getStringExtra("url"));
        assertEquals("5", news.getStringExtra("readnum"));
        assertEquals("0", news.getStringExtra("collection"));

        // Pulling down reloads from the server.
        HomeBean before = home.homeBean;
        ((RefreshLayout) home.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh starts from the main looper, so the looper is advanced before waiting for
        // the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("the reload", () -> home.homeBean != before);
    }

    @Test
    public void theNewsCardShowsTheNewsTitleInItsTitleView() throws Exception {
        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        await("ro_inf", () -> tabs.homeFragment.homeBean != null);
        Banner news = tabs.homeFragment.newsBanner;
        RecyclerView pages = (RecyclerView) news.getViewPager2().getChildAt(0);
        TextView title = pages.findViewHolderForAdapterPosition(news.getViewPager2().getCurrentItem()).itemView.findViewById(R.id.title);
        assertEquals("服刑人员职业技能培训结业", title.getText().toString());
    }

    @Test
    public void homeAnswersComingAfterTheScreenClosedAreDropped() throws Exception {
        // Exceptions thrown on OkHttp's threads reach the default handler; collecting them shows
        // whether a late answer touched the destroyed screen.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // The screen is built and destroyed while its requests are held, so ro_inf and shoufei
            // answer only after it is gone.
            AppSupport.heldRequests(() -> Robolectric.buildActivity(ShowTabbarActivity.class).setup().pause().stop().destroy());
            // Every OkHttp thread back idle in its pool: one that threw has ended.
            await("the home answers", () -> StubServer.requests("ro_inf").size() == 1 && StubServer.requests("shoufei").size() == 1
                    && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp") && t.getState() != Thread.State.TIMED_WAITING));
            assertEquals(List.of(), uncaught);
        } finally {
            // The previous handler is put back so later tests keep the usual reporting.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void withNoNoticeInForceAndNoMessageTheNoticeBarShowsNoneAndOpensNothing() throws Exception {
        // A server with no notices and no messages replaces the default one, and the login is
        // repeated against it.
        server.stop();
        server = AppSupport.startServer(seed -> {
            seed.add("notices", new JsonArray());
            seed.add("messages", new JsonArray());
        });
        AppSupport.login();

        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        await("ro_inf", () -> tabs.homeFragment.homeBean != null);
        HomeFragmet home = tabs.homeFragment;
        // No toast either: the empty lists are not reported as an error.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Both the time and the title fall back to placeholder text.
        assertEquals("无", home.timeText.getText().toString());
        assertEquals("无公告", home.titleText.getText().toString());
        home.getView().findViewById(R.id.noticelin).performClick();
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void eachRowOfMyTabOpensItsScreen() {
        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        tabs.findViewById(R.id.rl_my).performClick();
        // Idling the main looper lets the tab switch finish, so myFragment's view is there.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Map<Integer, Class<?>> rows = Map.of(R.id.my_fragment_order, MyorderActivity.class, R.id.my_fragment_familyLayout, MyfamilymembersActivity.class,
                R.id.my_fragment_collection, MycollectionActivity.class, R.id.my_fragment_account, MyAccountActivity.class,
                R.id.Visitingvolume, VisitingvolumeActivity.class, R.id.MyInformation, MyMessageActivity.class,
                R.id.hopecenter, HopeCenterActivity.class, R.id.update_password, SetActivity.class,
                R.id.my_fragment_userVisit, MyVisitActivity.class, R.id.my_fragment_Yuwu, YuWuActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            tabs.myFragment.getView().findViewById(row.getKey()).performClick();
            assertEquals(row.getValue().getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anExpiredLoginClosesEveryScreenAndOpensLogin() throws Exception {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Logging in again from outside the app makes the token the app saved no longer current on
        // the server.
        AppSupport.post(new UserInformationBean().geturl(), "action", "login", "account", AppSupport.PHONE, "password", AppSupport.PASSWORD);
        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        // Both screens close, including the settings screen opened before, and the saved user is
        // cleared.
        await("forced logout", () -> new UserInformationBean().getuserbean() == null && settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录失效,请重新登录!", ShadowToast.getTextOfLatestToast());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void anUpdateArchiveOfAnotherAppIsDownloadedThenRefusedAndDeleted() throws Exception {
        // A newer version whose file is not an archive of this app.
        StubServer.publishVersion("1.0.1", "not this app".getBytes());
        AboutActivty about = Robolectric.buildActivity(AboutActivty.class).setup().get();
        // The about page shows the installed version, 1.0.0, which is older than the published
        // 1.0.1.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.old)).getText().toString());
        about.findViewById(R.id.check_update_ly).performClick();
        // One closed progress dialog means the download started from the about page has run.
        await("download from about", () -> downloadsDone() == 1);
        assertEquals("请等待更新", ShadowToast.getTextOfLatestToast());
        // The refused file is not kept in the cache.
        assertFalse(new File(about.getCacheDir(), "update.apk").exists());

        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        // Starting the main screen checks for the update by itself and downloads a second time.
        await("download on start", () -> downloadsDone() == 2);
        assertFalse(new File(tabs.getCacheDir(), "update.apk").exists());
        // No install screen is opened for the refused archive.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    /** Update downloads shown and closed again. */
    private static long downloadsDone() {
        // getShownDialogs keeps every dialog shown during the test, so closed ones still count.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && !d.isShowing()).count();
    }
}
