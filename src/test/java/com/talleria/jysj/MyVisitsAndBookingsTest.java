/*
 * Checks the "my visits" and "my bookings" screens against the stub server, and the refund of a
 * booking. Every test books tomorrow's free slots through the API helpers shared with
 * VisitBookingTest. It then sets states on the stub directly (approve, refuse, reschedule, end,
 * refund) before opening a screen and reading row states through status. Another test stops the
 * server to show that a failed refresh clears the old rows. The server is started and a user
 * logged in before each test.
 */
package com.talleria.jysj;

import static com.talleria.jysj.AppSupport.await;
import static com.talleria.jysj.AppSupport.next;
import static com.talleria.jysj.AppSupport.post;
import static com.talleria.jysj.VisitBookingTest.api;
import static com.talleria.jysj.VisitBookingTest.bookByApi;
import static com.talleria.jysj.VisitBookingTest.freeSlots;
import static com.talleria.jysj.VisitBookingTest.layout;
import static com.talleria.jysj.VisitBookingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talleria.jysj.bean.UserInformationBean;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** My visits (held and booked ones), my bookings with their states, and the refund of a booking in review. */
@RunWith(RobolectricTestRunner.class)
public class MyVisitsAndBookingsTest {

    private StubServer server;
    /**
     * Tomorrow's free visit slots, read anew before each test. Each one can be booked once by
     * bookByApi.
     */
    private List<JsonObject> slots;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        AppSupport.login();
        slots = freeSlots(LocalDate.now().plusDays(1));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void myVisitsListHeldAndBookedVisitsAndTheDetailsShowBothTimes() throws Exception {
        // A held visit: booked, approved, moved to the current second, its room page opened with
        // the user's token, then ended.
        String held = bookByApi(slots.get(0)).get("ts_id").getAsString();
        StubServer.approveVisit(held);
        StubServer.rescheduleVisit(held, System.currentTimeMillis() / 1000);
        post(server.baseUrl() + "/room_1/index.html?ts_id=" + held + "&token=" + new UserInformationBean().getuserbean().getData().getToken());
        api("ts_end", "ts_id", held);
        // One visit is approved but not yet held. The third booking is never approved, so only two
        // visits are listed.
        StubServer.approveVisit(bookByApi(slots.get(1)).get("ts_id").getAsString());
        bookByApi(slots.get(2));

        MyVisitActivity visits = Robolectric.buildActivity(MyVisitActivity.class).setup().get();
        await("visits", () -> visits.visits.size() == 2);
        RecyclerView list = visits.findViewById(R.id.rv_mymessage);
        // The visit not yet held comes first and the held one second.
        assertEquals("未探视", status(list, 0));
        assertEquals("已探视", status(list, 1));
        tapRow(list, 1);
        MyVisitDetailsActivity details = next(visits, MyVisitDetailsActivity.class);
        await("prisoner", () -> details.fxname.getText().length() > 0);
        assertEquals("王建国", details.fxname.getText().toString());
        assertTrue(details.tanshishijian.getText().toString().startsWith(LocalDate.now().toString()));
        assertTrue(details.yuyueshijian.getText().toString().startsWith(LocalDate.now().toString()));
    }

    @Test
    public void myBookingsShowTheirStatesAndTheNextPage() throws Exception {
        // Nine refunded bookings, one approved, one refused with a reason, and one left in review:
        // twelve in all. The first page shows ten of them.
        for (int i = 0; i < 9; i++) api("money_back", "ts_onum", bookByApi(slots.get(i)).get("ts_onum").getAsString());
        StubServer.approveVisit(bookByApi(slots.get(9)).get("ts_id").getAsString());
        StubServer.refuseVisit(bookByApi(slots.get(10)).get("ts_id").getAsString(), "时间冲突");
        bookByApi(slots.get(11));

        MyorderActivity bookings = Robolectric.buildActivity(MyorderActivity.class).setup().get();
        await("first page", () -> bookings.orders.size() == 10);
        RecyclerView list = bookings.findViewById(R.id.recycler);
        // The newest booking comes first. From the last one booked back, the rows are: in review,
        // refused, approved, refunded.
        assertEquals("审批中", status(list, 0));
        assertEquals("预约失败", status(list, 1));
        assertEquals("预约成功", status(list, 2));
        assertEquals("已退款", status(list, 3));
        bookings.refreshLayout.autoLoadMore();
        // Lets the load-more run on the main looper before waiting for the remaining two rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("next page", () -> bookings.orders.size() == 12);
    }

    @Test
    public void aRefreshThatGetsNoAnswerLeavesNoOldRowToTap() throws Exception {
        StubServer.approveVisit(bookByApi(slots.get(0)).get("ts_id").getAsString());
        MyVisitActivity visits = Robolectric.buildActivity(MyVisitActivity.class).setup().get();
        MyorderActivity bookings = Robolectric.buildActivity(MyorderActivity.class).setup().get();
        await("rows", () -> visits.visits.size() == 1 && bookings.orders.size() == 1);
        RecyclerView visitRows = layout(visits.findViewById(R.id.rv_mymessage));
        RecyclerView bookingRows = layout(bookings.findViewById(R.id.recycler));
        // With the server down, both refreshes fail.
        server.stop();
        visits.refreshLayout.autoRefresh();
        bookings.refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The failed refresh has to clear the laid-out rows, not keep stale ones that could still
        // be tapped.
        assertEquals(0, visitRows.getChildCount());
        assertEquals(0, bookingRows.getChildCount());
        // Restarts the server so that tearDown has a running one to stop.
        server = AppSupport.startServer();
    }

    @Test
    public void aBookingInReviewIsRefundedToTheBalanceAndAnApprovedOneOffersNoRefund() throws Exception {
        StubServer.approveVisit(bookByApi(slots.get(0)).get("ts_id").getAsString());
        bookByApi(slots.get(1));
        MyorderActivity bookings = Robolectric.buildActivity(MyorderActivity.class).setup().get();
        await("bookings", () -> bookings.orders.size() == 2);
        RecyclerView list = bookings.findViewById(R.id.recycler);

        // Row 0 is the newer, unapproved booking. Its detail page offers the refund button.
        tapRow(list, 0);
        MyorderDetailsActivity inReview = next(bookings, MyorderDetailsActivity.class);
        await("refund offered", () -> inReview.submittext.getVisibility() == View.VISIBLE);
        assertEquals("20.00元（人民币）", inReview.yuyuejine.getText().toString());
        inReview.submittext.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("refunded", inReview::isFinishing);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Only the refunded booking's amount comes back to the balance. The approved booking stays
        // paid.
        await("balance", () -> account.money.getText().toString().equals("80.00"));

        tapRow(list, 1);
        MyorderDetailsActivity approved = next(bookings, MyorderDetailsActivity.class);
        await("details", () -> approved.yuyuejine.getText().length() > 0);
        // An approved booking hides the refund button.
        assertEquals(View.GONE, approved.submittext.getVisibility());
    }

    /**
     * Lays out the list first, so that the view holder at the given position exists, then reads
     * its status text.
     */
    private static String status(RecyclerView list, int position) {
        return ((TextView) VisitBookingTest.layout(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.status)).getText().toString();
    }
}
