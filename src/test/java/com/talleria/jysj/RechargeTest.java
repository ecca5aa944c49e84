/*
 * Exercises recharging from the account screen: choosing an amount, picking a payment way, the SDK
 * answers, and the resulting balance and recharge records. The stub server is started and logged
 * in before each test and stopped after it. Each call to account() builds a new MyAccountActivity,
 * so the balance is reloaded from the server every time. StubServer.payLatestOrder marks the
 * latest order paid, as the provider's confirmation would. Paid answers to the screens are
 * injected through payHandler or through a WeChat callback built by wechatAnswers.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Recharge from the account screen through the served payment SDKs. Here the SDKs answer unpaid;
 * the paid answers (the WeChat callback, the Alipay result map) come from this test code only.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        AppSupport.login();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static MyAccountActivity account() throws Exception {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Waits for both the balance and exactly three preset amounts, since the tests tap grid
        // positions and read the balance right away.
        AppSupport.await("the balance and the presets", () -> account.money.length() > 0 && account.moneyList.size() == 3);
        return account;
    }

    @Test
    public void presetThroughAlipayEndsUnpaidAndTheOrderIsPaidOnlyOnTheProvidersWord() throws Exception {
        MyAccountActivity account = account();
        assertEquals("王丽", account.name.getText().toString());
        assertEquals("100.00", account.money.getText().toString());
        RecyclerView grid = account.findViewById(R.id.myaccountview);
        // Position 1 is the second preset; the later checks expect it to be the package paid as
        // 100 and credited as 105.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        account.submittext.performClick();

        PayWayActivity pay = AppSupport.next(account, PayWayActivity.class);
        pay.zhifubaolayout.performClick();
        // The Alipay row counts as chosen when its image was created from the checked mipmap.
        assertEquals(R.mipmap.xuanze_yes, shadowOf(pay.zhifubaoimage.getDrawable()).getCreatedFromResId());
        pay.submittext.performClick();
        // The SDK answers off the main thread, so the test waits for the failure page to be
        // started rather than looking for it at once.
        AppSupport.await("the Alipay SDK's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        PayfailedActivity failed = AppSupport.next(pay, PayfailedActivity.class);
        assertTrue(failed.content.getText().toString().startsWith("原因："));
        // A failed payment leaves the pay screen open; only the paid answer at the end of this
        // test finishes it.
        assertFalse(pay.isFinishing());

        // Unpaid: the balance stays. The order waits for the provider, whose confirmation pays it
        // (100 paid, 105 credited) and puts it in the records.
        assertEquals("100.00", account().money.getText().toString());
        assertNotNull(StubServer.payLatestOrder(AppSupport.PHONE));
        MyAccountActivity after = account();
        // 205.00 is the 100.00 start plus the 105 credited for the 100 paid.
        assertEquals("205.00", after.money.getText().toString());
        after.findViewById(R.id.rechargerecord).performClick();
        RechargeRecordActivity records = AppSupport.next(after, RechargeRecordActivity.class);
        AppSupport.await("the records", () -> records.dataList.size() == 1);
        RecyclerView list = records.findViewById(R.id.rechare_record_view);
        TextView price = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time);
        // The row shows the amount paid, 100.00, not the 105 credited.
        assertEquals("100.00", price.getText().toString());
        // Loading more asks for the next page, which is empty here.
        records.refreshLayout.autoLoadMore();
        // The load is started from the main looper, so the looper is advanced a second for the
        // request to go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppSupport.await("the next page", () -> StubServer.requests("order_list").size() == 2);

        // The Alipay app's paid answer (test code only) opens the success page with the preset.
        Message result = new Message();
        // The pay screen's handler reads the result map from msg.obj; this resultStatus is the
        // paid answer it acts on.
        result.obj = Collections.singletonMap("resultStatus", "9000");
        pay.payHandler.sendMessage(result);
        AppSupport.await("the success page", () -> pay.isFinishing());
        // The success page shows the preset's price, not the credited amount.
        assertEquals("100元", AppSupport.next(pay, PaysucceedActivity.class).money.getText().toString());
    }

    @Test
    public void typedAmountThroughWechatReachesTheSdkAndWechatsAnswerEndsIt() throws Exception {
        MyAccountActivity account = account();
        // 30 lies below the 50 yuan minimum, so a toast refuses it and no screen opens.
        account.moneytext.setText("30");
        account.submittext.performClick();
        AppSupport.await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("输入金额需要大于50元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());
        // An eleven-digit amount is refused with a different toast, again without opening the pay
        // screen.
        account.moneytext.setText("99999999999");
        account.submittext.performClick();
        AppSupport.await("the refusal", () -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(account).getNextStartedActivity());

        // 80 passes both checks and opens the pay screen; submitting there without tapping a way
        // takes the WeChat path.
        account.moneytext.setText("80");
        account.submittext.performClick();
        PayWayActivity pay = AppSupport.next(account, PayWayActivity.class);
        pay.submittext.performClick();
        // The order's app id is registered with the WeChat SDK and kept for its callback.
        AppSupport.await("the WeChat order", () -> !new UserInformationBean().getWXAPPID().isEmpty());
        // The id saved in UserInformationBean is the one carried by the stub server's WeChat
        // order.
        assertEquals("wxstub0000000001", new UserInformationBean().getWXAPPID());
        // While it waits for WeChat's callback, the pay screen starts no screen of its own.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // errCode -2 is the cancelled answer: the callback screen finishes and opens the failure
        // page with the cancel reason.
        WXPayEntryActivity cancelled = wechatAnswers(-2);
        assertTrue(cancelled.isFinishing());
        assertEquals("原因：您已取消付款", AppSupport.next(cancelled, PayfailedActivity.class).content.getText().toString());

        // Paid (test code only): the callback's event reaches the pay screen, which opens the success page.
        assertTrue(wechatAnswers(0).isFinishing());
        AppSupport.await("the success page", () -> pay.isFinishing());
        assertEquals("80", AppSupport.next(pay, PaysucceedActivity.class).money.getText().toString());
        // The balance still reads 100.00: the paid callback opens the success page, but only the
        // server's confirmation credits the account, and none was sent.
        assertEquals("100.00", account().money.getText().toString());
    }

    /** count top-ups of the 50 yuan package, each paid. */
    private static void paidTopUps(int count) throws Exception {
        UserInformationBean saved = new UserInformationBean();
        for (int i = 0; i < count; i++) {
            // Posts the order directly with the saved url and token, skipping the screens, then
            // confirms it before the next one is created, so each order is the latest one when it
            // is paid.
            AppSupport.post(saved.geturl(), "action", "order_create_wx", "token", saved.getuserbean().getData().getToken(), "m_id", "1");
            StubServer.payLatestOrder(AppSupport.PHONE);
        }
    }

    @Test
    public void aRefreshOfTheRecordsThatGetsNoAnswerLeavesNoOldRowToTap() throws Exception {
        paidTopUps(1);
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        AppSupport.await("the records", () -> records.dataList.size() == 1);
        RecyclerView list = records.findViewById(R.id.rechare_record_view);
        // One child view shows the row is laid out before the refresh.
        assertEquals(1, list.getChildCount());
        // With the server stopped, the refresh gets no answer; the list must then show no row
        // rather than keep the old one.
        server.stop();
        records.refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, list.getChildCount());
        // A new server is put in the field so tearDown has a running one to stop.
        server = AppSupport.startServer();
    }

    @Test
    public void aNextPageAnsweredAfterARefreshIsDropped() throws Exception {
        // Eleven records make a full first page of ten plus one more row on page two.
        paidTopUps(11);
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        AppSupport.await("the first page", () -> records.dataList.size() == 10);
        // The load-more and the refresh are both issued inside heldRequests, so the page-two
        // answer comes after the refresh was asked for.
        AppSupport.heldRequests(() -> {
            records.refreshLayout.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            records.refreshLayout.autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        });
        // Ten rows, with page back at 2 as after a first-page load, show the late page-two row was
        // not appended.
        assertEquals(10, records.dataList.size());
        assertEquals(2, records.page);
    }

    /** The callback the WeChat app sends through the SDK's channel, with the payment's errCode. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        // The response is written into the bundle the SDK's channel carries, as the WeChat app
        // sends it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.launchMode = 1;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts the callback activity through the application; Robolectric
        // only records that start, so the intent is taken from the shadow and the activity is
        // built from it.
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get();
    }
}
