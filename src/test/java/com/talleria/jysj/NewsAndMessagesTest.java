/*
 * Exercises pages opened from the home news cards and from rows of the "my" tab: messages with
 * their unread dots, collecting news, sharing to a WeChat friend, the collections list with
 * deletion, and prison affairs. Before each test, a stub server is started, a user logged in, and
 * the tab screen built. Its home and "my" fragments are reached through openFirstNews and row. Raw
 * posts use the saved user's token and us_id to set server state directly or read it back. item
 * lays out a RecyclerView at a fixed size so its rows exist before they are tapped.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.adapter.YWxfbdAdapter;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The pages of the home news cards and of the "my" tab's rows: messages, collections, prison affairs. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndMessagesTest {

    private StubServer server;
    /**
     * The logged-in user. Its token and us_id sign the raw API posts.
     */
    private UserBean user;
    private ShowTabbarActivity tabs;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        user = AppSupport.login();
        tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void noticesShowUnreadDotsUntilTheirPageIsFetched() throws Exception {
        MyMessageActivity messages = row(R.id.MyInformation, MyMessageActivity.class);
        AppSupport.await("both lists", () -> messages.noticeBean != null && messages.messageBean != null);
        RecyclerView list = messages.findViewById(R.id.rv_mymessage);
        assertEquals("欢迎使用远程视频探视，请先完善家属信息。", ((TextView) item(list, 0).findViewById(R.id.title)).getText().toString());
        // The notice tab's dot shows while any notice is unread.
        assertEquals(View.VISIBLE, messages.noticeDot.getVisibility());
        messages.noticeTab.performClick();
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.dot).getVisibility());

        item(list, 0).performClick();
        MessegeDetailsActivity page = AppSupport.next(messages, MessegeDetailsActivity.class);
        assertEquals("消息详情", ((TextView) page.findViewById(R.id.centerTextview)).getText().toString());
        // Fetches the URL the WebView was given, which is the request that marks this notice as
        // read on the server.
        AppSupport.post(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl()); // what the page's WebView fetches

        MyMessageActivity again = row(R.id.MyInformation, MyMessageActivity.class);
        AppSupport.await("notices", () -> again.noticeBean != null);
        again.noticeTab.performClick();
        RecyclerView notices = again.findViewById(R.id.rv_mymessage);
        // Once reopened, the first notice is read but the second is not, so the tab dot stays on.
        assertEquals(View.INVISIBLE, item(notices, 0).findViewById(R.id.dot).getVisibility());
        assertEquals(View.VISIBLE, item(notices, 1).findViewById(R.id.dot).getVisibility());
        assertEquals(View.VISIBLE, again.noticeDot.getVisibility());
    }

    @Test
    public void collectingANewsItemRaisesItsCountHomeReloadsOnLeavingAndASecondTapTakesItOut() throws Exception {
        HomeFragmet home = tabs.homeFragment;
        ActivityController<NewsDetailsActivity> page = openFirstNews(home);
        TextView count = page.get().findViewById(R.id.peanuts);
        assertEquals("0收藏", count.getText().toString());
        page.get().findViewById(R.id.collect).performClick();
        AppSupport.await("the collect answer", () -> "1收藏".equals(count.getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Ending the news page's lifecycle brings home back. Home reloads its data, which picks up
        // the new count.
        page.pause().stop().destroy();
        AppSupport.await("home to reload", () -> "1".equals(home.homeBean.getData().getNews().get(0).getCollNum()));

        NewsDetailsActivity collected = openFirstNews(home).get();
        assertEquals("1收藏", ((TextView) collected.findViewById(R.id.peanuts)).getText().toString());
        collected.findViewById(R.id.collect).performClick();
        AppSupport.await("the second answer", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // After the second tap, the server's collection list for this user is empty.
        assertTrue(AppSupport.post(new UserInformationBean().geturl(), "action", "collect_list", "token", user.getData().getToken(),
                "us_id", user.getData().getUs_id()).contains("\"data\":[]"));
    }

    @Test
    @Config(shadows = WeChat.class)
    public void sharingToAFriendDimsThePageAndBuildsTheWeChatRequest() throws Exception {
        NewsDetailsActivity news = openFirstNews(tabs.homeFragment).get();
        news.findViewById(R.id.right).performClick();
        PopupWindow popup = news.popupWindow;
        assertTrue(popup.isShowing());
        // The window dims to half opacity while the share popup shows. Choosing a target restores
        // it to full.
        assertEquals(0.5f, news.getWindow().getAttributes().alpha, 0f);

        popup.getContentView().findViewById(R.id.haoyou).performClick();
        assertEquals(1f, news.getWindow().getAttributes().alpha, 0f);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChat.sent;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The request carries the page's news URL and a non-empty thumbnail.
        assertEquals(news.newsUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void collectionsOpenTheNewsAndDeleteTheTickedOnes() throws Exception {
        // Collects news 11, then news 12, through the API. The list shows 12 first.
        for (String newsId : new String[] {"11", "12"}) {
            AppSupport.post(new UserInformationBean().geturl(), "action", "collect_upd", "token", user.getData().getToken(),
                    "us_id", user.getData().getUs_id(), "news_id", newsId);
        }
        MycollectionActivity collections = row(R.id.my_fragment_collection, MycollectionActivity.class);
        AppSupport.await("the collections", () -> collections.collectionList.size() == 2);
        RecyclerView list = collections.findViewById(R.id.recycler);
        item(list, 0).performClick();
        NewsDetailsActivity news = AppSupport.next(collections, NewsDetailsActivity.class);
        assertTrue(shadowOf((WebView) news.findViewById(R.id.web_view)).getLastLoadedUrl().contains("news_id=12&"));

        // Ticks the first row. The delete icon then asks for confirmation, and the positive button
        // deletes the ticked collection.
        item(list, 0).findViewById(R.id.select_layout).performClick();
        collections.findViewById(R.id.image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSupport.await("the reload", () -> collections.collectionList.size() == 1);
        assertEquals("11", collections.collectionList.get(0).getNews_id());
    }

    @Test
    public void aTickIsForgottenWhenTheCollectionsReload() throws Exception {
        AppSupport.post(new UserInformationBean().geturl(), "action", "collect_upd", "token", user.getData().getToken(),
                "us_id", user.getData().getUs_id(), "news_id", "11");
        ActivityController<MycollectionActivity> screen = Robolectric.buildActivity(MycollectionActivity.class).setup();
        MycollectionActivity collections = screen.get();
        AppSupport.await("the collections", () -> collections.collectionList.size() == 1);
        item(collections.findViewById(R.id.recycler), 0).findViewById(R.id.select_layout).performClick();
        // Pausing and resuming reloads the collections, which drops the tick. After that, the
        // delete icon finds nothing ticked and opens no dialog.
        screen.pause().resume();
        AppSupport.settle();
        int dialogs = ShadowDialog.getShownDialogs().size();
        collections.findViewById(R.id.image).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void prisonAffairsOpensWithItsEmptyLists() throws Exception {
        YuWuActivity yuWu = row(R.id.my_fragment_Yuwu, YuWuActivity.class);
        RecyclerView first = yuWu.findViewById(R.id.xfbd_recycler);
        assertTrue(first.getAdapter() instanceof YWxfbdAdapter);
        assertEquals(0, ((RecyclerView) yuWu.findViewById(R.id.laoyourenjiaocha)).getAdapter().getItemCount());
        assertNotNull(yuWu.fxname);
    }

    /** Taps a row of the "my" tab. */
    private <T extends Activity> T row(int id, Class<T> screen) {
        // Switches to the "my" tab and runs the main looper, so the fragment's view exists before
        // a row of it is tapped.
        tabs.findViewById(R.id.rl_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.myFragment.getView().findViewById(id).performClick();
        return AppSupport.next(tabs, screen);
    }

    /** Taps the home page's first news card, once the home data is in. */
    private ActivityController<NewsDetailsActivity> openFirstNews(HomeFragmet home) throws Exception {
        AppSupport.await("the home data", () -> home.homeBean != null);
        // The banner's first ViewPager2 child is its inner RecyclerView, whose first item is the
        // first news card.
        item((RecyclerView) home.newsBanner.getViewPager2().getChildAt(0), 0).performClick();
        // Takes the started intent from the tab screen and builds the news screen from it. It is
        // returned as a controller, so tests can drive its lifecycle.
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailsActivity.class, open).setup();
    }

    private static View item(RecyclerView list, int i) {
        // Measures and lays out the list at 1080×1920, so it creates its child views before
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /** The served WeChat SDK with its sending replaced: keeps the request the app hands it (no WeChat app here). */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10", isInAndroidSdk = false)
    public static class WeChat {
        /**
         * The last request handed to sendReq. It is static, because the shadow instance is created
         * by Robolectric.
         */
        static BaseReq sent;

        @Implementation
        protected boolean sendReq(BaseReq req) {
            sent = req;
            // Stores the request and reports the send as not done.
            return false;
        }
    }
}
