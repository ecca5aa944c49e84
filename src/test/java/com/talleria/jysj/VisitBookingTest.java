/*
 * Drives the visit-booking screens end to end against a stub server, as a logged-in user would:
 * open the booking form, pick a date and slot, choose family members, request and enter the SMS
 * code, and submit. Results are checked on screen and by calling the server's API directly with
 * the stored user's token. api, freeSlots and bookByApi also use that token to set up state, such
 * as extra family members or already-taken slots. Tests that need other seed data stop the default
 * server, start one with a changed seed and log in again. The UI helpers idle the main looper and
 * lay lists out by hand so RecyclerView rows exist to click.
 */
package com.talleria.jysj;

import static com.talleria.jysj.AppSupport.await;
import static com.talleria.jysj.AppSupport.next;
import static com.talleria.jysj.AppSupport.post;
import static com.talleria.jysj.AppSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.bean.DatelistBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Booking a visit: paid, with a coupon, without enough money, and which slots are offered. */
@RunWith(RobolectricTestRunner.class)
public class VisitBookingTest {

    /**
     * Replaced by tests that reseed, so tearDown stops whichever server is current.
     */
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

    @Test
    public void paidBookingOfAFreeSlotWithTwoFamilyMembersIsInReviewAndCharged() throws Exception {
        // Both members are added through the API before the form opens, so the chooser lists
        // exactly two rows.
        api("user_sub_add", "us_rname", "王刚", "fullid", "320102196501010011", "relation", "父亲", "mphone", "13800000002");
        api("user_sub_add", "us_rname", "王芳", "fullid", "320102199201010022", "relation", "兄弟姐妹", "mphone", "13800000003");
        MakeVistingvolumeActivity make = openBooking(new Intent().putExtra("type", "1"));
        assertEquals("100.00元（人民币）", make.yue.getText().toString());
        chooseSlot(make, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));

        make.jiashunum.performClick();
        ChoosefamliyActivity choose = next(make, ChoosefamliyActivity.class);
        await("family members", () -> choose.familyMembers.size() == 2);
        tapRow(choose.findViewById(R.id.recycler), 0);
        tapRow(choose.findViewById(R.id.recycler), 1);
        choose.findViewById(R.id.submittext).performClick();
        // Robolectric does not route the chooser's result back by itself. It is handed to the
        // booking screen here, with the chooser's start intent as the request.
        shadowOf(make).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The second member chosen shows in the third name field.
        assertEquals("王芳", make.jiashuname3.getText().toString());

        sendCodeAndSubmit(make);
        await("booking made", make::isFinishing);
        JsonObject visit = api("ts_info").getAsJsonObject("data");
        assertEquals("0", visit.get("ts_validstatus").getAsString());
        // The balance drops from 100.00 to 80.00, a charge of 20.00 for this booking.
        assertEquals("80.00", api("user_info").getAsJsonObject("data").get("us_ymoney").getAsString());
        // us_list counts the user and both added members, giving 3.
        assertEquals(3, api("ts_yy_list").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("us_list").size());
    }

    @Test
    public void couponBookingUsesTheCoupon() throws Exception {
        VisitingvolumeActivity coupons = Robolectric.buildActivity(VisitingvolumeActivity.class).setup().get();
        // The seed holds one valid coupon; tapping its row opens the booking form for it.
        await("valid coupons", () -> coupons.displayedCoupons.size() == 1);
        tapRow(coupons.findViewById(R.id.recyclerview), 0);
        MakeVistingvolumeActivity make = ready(next(coupons, MakeVistingvolumeActivity.class));
        chooseSlot(make, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY)));
        sendCodeAndSubmit(make);
        await("booking made", make::isFinishing);

        coupons.overTabIcon.performClick();
        await("used coupons", () -> coupons.overCoupons.size() == 1);
        // After booking, the coupon appears under the used tab with cou_isuse "1". The balance is
        // still 100.00, so nothing was charged.
        assertEquals("1", coupons.overCoupons.get(0).getCou_isuse());
        assertEquals("100.00", api("user_info").getAsJsonObject("data").get("us_ymoney").getAsString());
    }

    @Test
    public void aCouponReplyForTheTabLeftIsNotShownUnderTheOther() throws Exception {
        server.stop();
        server = AppSupport.startServer(seed -> {
            // Copies the first seeded coupon and changes only its number and active_time, so the
            // copy lands under the other tab.
            JsonObject expired = seed.getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy();
            expired.addProperty("cou_num", "Q202301010001");
            expired.addProperty("active_time", "1672531200");
            seed.getAsJsonArray("coupons").add(expired);
        });
        AppSupport.login();
        ActivityController<VisitingvolumeActivity> opening = Robolectric.buildActivity(VisitingvolumeActivity.class);
        // The screen is opened and switched to the other tab inside heldRequests. Afterwards the
        // displayed list must be that tab's one entry, the copied coupon.
        AppSupport.heldRequests(() -> opening.setup().get().overTabIcon.performClick());
        VisitingvolumeActivity coupons = opening.get();
        assertEquals(1, coupons.overCoupons.size());
        assertEquals("Q202301010001", coupons.displayedCoupons.get(0).getCou_num());
    }

    @Test
    public void withNoAddressSendingTheCodeAsksForOneAndTheListIsAskedForAgain() throws Exception {
        server.stop();
        // The seed's addresses become an empty array, so the form has no address to pick.
        server = AppSupport.startServer(seed -> seed.add("addresses", new JsonArray()));
        AppSupport.login();
        ActivityController<MakeVistingvolumeActivity> booking = Robolectric.buildActivity(MakeVistingvolumeActivity.class,
                new Intent(MyApplication.getContext(), MakeVistingvolumeActivity.class).putExtra("type", "1")).setup();
        settle();
        booking.get().getoldcodetext.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Sending the code without an address shows this toast.
        assertEquals("请选择探视地点", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming asks the server for the address list again, which gives two
        // addrstatus_list requests.
        booking.pause().resume();
        settle();
        assertEquals(2, StubServer.requests("addrstatus_list").size());
    }

    @Test
    public void cancellingTheAddressDialogKeepsTheAddressTheDatesAreFor() throws Exception {
        MakeVistingvolumeActivity make = openBooking(new Intent().putExtra("type", "1"));
        make.yuyuedidian.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second address and then cancels. The field must keep the first address, and
        // the date list opened next must still get key "1".
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("南京监狱会见中心", make.yuyuedidian.getText().toString());
        make.yuyueshijian.performClick();
        assertEquals("1", shadowOf(make).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void choosingTheFamilyAgainDropsThePhotoPickedForTheOldChoice() throws Exception {
        api("user_sub_add", "us_rname", "王刚", "fullid", "320102196501010011", "relation", "父亲", "mphone", "13800000002");
        MakeVistingvolumeActivity make = openBooking(new Intent().putExtra("type", "1"));
        LocalMedia photo = new LocalMedia();
        photo.setPath("face.jpg");
        // Delivers a picked photo straight through onActivityResult before the family is chosen,
        // so the test can check that a new family choice clears it.
        make.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(photo))));
        make.jiashunum.performClick();
        ChoosefamliyActivity choose = next(make, ChoosefamliyActivity.class);
        await("family members", () -> choose.familyMembers.size() == 1);
        tapRow(choose.findViewById(R.id.recycler), 0);
        choose.findViewById(R.id.submittext).performClick();
        shadowOf(make).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertNull(make.photo1);
    }

    @Test
    public void withTooLittleMoneyTheDialogLeadsToTheAccount() throws Exception {
        List<JsonObject> slots = freeSlots(LocalDate.now().plusDays(1));
        // At the 20.00 per booking seen in the first test, five paid bookings spend the seeded
        // 100.00, leaving nothing for the form's booking.
        for (int i = 0; i < 5; i++) bookByApi(slots.get(i));
        MakeVistingvolumeActivity make = openBooking(new Intent().putExtra("type", "1"));
        chooseSlot(make, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
        sendCodeAndSubmit(make);
        await("no-money dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's confirm button must open the account screen.
        dialog.findViewById(R.id.ensuretext).performClick();
        next(make, MyAccountActivity.class);
    }

    @Test
    public void aTakenSlotIsNoLongerOffered() throws Exception {
        JsonObject single = null;
        for (JsonObject slot : freeSlots(LocalDate.now().plusDays(1))) {
            // Keeps the first slot whose vt_id ends in "-2"; the middle part of vt_id names the
            // day.
            if (single == null && slot.get("vt_id").getAsString().endsWith("-2")) single = slot;
        }
        // The day part is later parsed with BASIC_ISO_DATE, that is, digits in year, month, day
        // order.
        String dayKey = single.get("vt_id").getAsString().split("-")[1];
        // The "-0" slot of the same day at address key 1.
        String twoLines = "1-" + dayKey + "-0";
        bookByApi(single);
        // Books the "-0" slot once as well. It must still be offered afterwards, while the "-2"
        // slot, booked once, must not be.
        for (JsonObject slot : freeSlots(LocalDate.now().plusDays(1))) if (slot.get("vt_id").getAsString().equals(twoLines)) bookByApi(slot);

        DateListNewActivity dates = Robolectric.buildActivity(DateListNewActivity.class,
                new Intent(MyApplication.getContext(), DateListNewActivity.class).putExtra("key", "1")).setup().get();
        openDay(dates, LocalDate.parse(dayKey, DateTimeFormatter.BASIC_ISO_DATE));
        List<String> offered = new ArrayList<>();
        // dayitems holds the slots the screen lists for the opened day.
        for (DatelistBean.Dataitembean item : dates.dayitems) offered.add(item.getVt_id());
        assertTrue(offered.contains(twoLines));
        assertFalse(offered.contains(single.get("vt_id").getAsString()));
    }

    // ---- the steps a user takes on the booking screens

    private static MakeVistingvolumeActivity openBooking(Intent extras) throws InterruptedException {
        Intent intent = new Intent(MyApplication.getContext(), MakeVistingvolumeActivity.class).putExtras(extras);
        return ready(Robolectric.buildActivity(MakeVistingvolumeActivity.class, intent).setup().get());
    }

    private static MakeVistingvolumeActivity ready(MakeVistingvolumeActivity make) throws InterruptedException {
        // All three replies (address list, personal data, user info) must have arrived before the
        // test touches the form.
        await("booking data", () -> make.addrstatuslistBean != null && make.fxPersonalBean != null && make.userinfoBean != null);
        return make;
    }

    /** Opens the date list from the booking screen and takes the first free slot of day. */
    static void chooseSlot(MakeVistingvolumeActivity make, LocalDate day) throws InterruptedException {
        make.yuyueshijian.performClick();
        DateListNewActivity dates = next(make, DateListNewActivity.class);
        openDay(dates, day);
        tapRow(dates.findViewById(R.id.data_recview), 0);
        shadowOf(make).receiveResult(dates.getIntent(), shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        // The chosen slot's text must begin with the day in ISO form.
        assertTrue(make.yuyueshijian.getText().toString().startsWith(day.toString()));
    }

    /** Goes to day's month in the date list and taps the day. */
    static void openDay(DateListNewActivity dates, LocalDate day) throws InterruptedException {
        // Steps forward by one month at most, so day must fall in the current month or the next.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) dates.findViewById(R.id.right).performClick();
        // The grid position is day of month plus the month's leading cells minus one; with
        // startOffset 3, day 5 sits at position 7. The wait ends when that cell's state is 2.
        await("free days", () -> dates.monthdatelist.get(day.getDayOfMonth() + dates.startOffset - 1).getState() == 2);
        RecyclerView month = dates.findViewById(R.id.monthlist_recview);
        layout(month).findViewHolderForAdapterPosition(day.getDayOfMonth() + dates.startOffset - 1).itemView.findViewById(R.id.date).performClick();
        assertFalse(dates.dayitems.isEmpty());
    }

    static void sendCodeAndSubmit(MakeVistingvolumeActivity make) throws InterruptedException {
        make.getoldcodetext.performClick();
        await("code sent", () -> make.smsBean != null);
        // The server's reply to ts_smess must be "ts_smess-ok" before the code it sent to the
        // seeded phone is typed in.
        assertEquals("ts_smess-ok", make.smsBean.getCode());
        make.oldcodetext.setText(StubServer.smsCode(AppSupport.PHONE));
        make.submittext.performClick();
    }

    static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so layout
        // runs first.
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static RecyclerView layout(RecyclerView list) {
        // Runs pending main-looper work, such as adapter updates, before measuring.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout call below then gives the
        // list a 1080 by 1920 frame so its rows get bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // ---- the server, directly

    /** An API call of the logged-in user; its answer. */
    static JsonObject api(String action, String... fields) throws Exception {
        // The first four entries are the action and token pairs, and fields follow as name/value
        // pairs. api("ts_info") therefore sends four strings.
        String[] all = new String[fields.length + 4];
        all[0] = "action";
        all[1] = action;
        all[2] = "token";
        // The token is read from the stored user on every call, so it follows the latest login.
        all[3] = new UserInformationBean().getuserbean().getData().getToken();
        System.arraycopy(fields, 0, all, 4, fields.length);
        return JsonParser.parseString(post(new UserInformationBean().geturl(), all)).getAsJsonObject();
    }

    /** The free slots at the first address from `from` on for four weeks, earliest first. */
    static List<JsonObject> freeSlots(LocalDate from) throws Exception {
        List<JsonObject> slots = new ArrayList<>();
        // Asks for 28 days from from at address key 1; data maps each day to its array of slots.
        JsonObject days = api("vt_list", "key", "1", "start", from.toString(), "end", from.plusDays(28).toString()).getAsJsonObject("data");
        // Flattens the days in the reply's key order into one list.
        for (String day : days.keySet()) for (JsonElement slot : days.getAsJsonArray(day)) slots.add(slot.getAsJsonObject());
        return slots;
    }

    /** Books slot for the user alone, paid, as the booking screen does; the ts_smess data (ts_id, ts_onum). */
    static JsonObject bookByApi(JsonObject slot) throws Exception {
        JsonObject sent = api("ts_smess", "cy_id", "101", "add_address_val", "1", "ts_stime", slot.get("vt_sdt").getAsString(),
                "ts_etime", slot.get("vt_edt").getAsString(), "vtid", slot.get("vt_id").getAsString()).getAsJsonObject("data");
        // ts_create confirms the reservation made by ts_smess, using the stub server's SMS code
        // for the seeded phone. It passes the user's own us_id as ts_suo_pid, so the user visits
        // alone.
        JsonObject made = api("ts_create", "ts_id", sent.get("ts_id").getAsString(), "us_key", StubServer.smsCode(AppSupport.PHONE),
                "ts_suo_pid", new UserInformationBean().getuserbean().getData().getUs_id());
        // Fails the test unless the server accepted the booking.
        assertEquals("ts_create-ok", made.get("code").getAsString());
        return sent;
    }
}
