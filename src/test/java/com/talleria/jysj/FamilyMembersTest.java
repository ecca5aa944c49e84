/*
 * Drives the family members screens against the stub server, as the seeded user logged into prison
 * 1. It covers listing, ticking and deleting members, and the two-step add from relation and
 * photos to personal details. Members are added either through the screens by add, or posted
 * straight to the server by listed. Camera, gallery and dialog answers are fed in through
 * Robolectric shadows, and a new toast marks when the server has answered.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.bean.UserInformationBean;

import java.io.File;
import java.nio.file.Files;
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

/** The family members screen: list, details, delete, and adding a member in two steps. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {

    private StubServer server;
    /**
     * Built on the first call to rows and kept, so later calls come back to the same screen
     * instead of opening a new one.
     */
    private ActivityController<MyfamilymembersActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        AppSupport.login();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A member as AddfamilytwoActivity sends it, straight to the server. */
    private static void listed(String name, String idNumber) throws Exception {
        // Posts to the saved server URL with the logged-in user's token; the relation and the
        // other fields are fixed, and only the name and ID number vary.
        AppSupport.post(new UserInformationBean().geturl(), "action", "user_sub_add", "token", new UserInformationBean().getuserbean().getData().getToken(),
                "relation", "父亲", "sfzz", "0", "us_rname", name, "us_sex", "1", "fullid", idNumber, "addr", "南京市", "mphone", "13900000009");
    }

    /** The list screen, opened or come back to, once it shows count members; their rows. */
    private List<View> rows(int count) throws Exception {
        // Pausing and resuming the kept controller is how a return to the list is made.
        if (screen == null) screen = Robolectric.buildActivity(MyfamilymembersActivity.class).setup();
        else screen.pause().resume();
        MyfamilymembersActivity list = screen.get();
        AppSupport.await("the members", () -> list.familyMembers.size() == count);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Measured and laid out at 1080x1920 so the recycler binds view holders; without a layout,
        // findViewHolderForAdapterPosition finds none.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add(recycler.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    private static File photo(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        // Only a file header, with no image data behind it.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        return file;
    }

    /** The camera or gallery the screen opened last gives it this result. */
    private static void answer(Activity asking, int resultCode, Intent data) {
        // The result goes to the request the screen last started for a result, so its request code
        // matches that request.
        shadowOf(asking).receiveResult(shadowOf(asking).getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** Taps a view that opens the photo picker, which ignores a second call within 800 ms. */
    private static void openPicker(View view) throws InterruptedException {
        Thread.sleep(800);
        view.performClick();
    }

    private static Intent gallery(File... files) {
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (File f : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(f.getPath());
            chosen.add(media);
        }
        // PictureSelector's own result intent, so the screen reads the chosen paths as it does
        // from the gallery.
        return PictureSelector.putIntentResult(chosen);
    }

    /** Both steps from the open list's add icon; the second step as it is left after the server's answer. */
    private AddfamilytwoActivity add(String name, String sex, String idNumber) throws Exception {
        screen.get().findViewById(R.id.right).performClick();
        AddfamilyActivity one = AppSupport.next(screen.get(), AddfamilyActivity.class);
        AppSupport.await("the relations", () -> one.versonBean != null);
        one.phonetext.setText("13900000002");
        one.fuxingguanxitext.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        one.idcardpimage.performClick();
        // The ID card captures answer with result code 1001 and the file's path under the extra
        // result.
        answer(one, 1001, new Intent().putExtra("result", photo("front").getPath()));
        one.idcardnimage.performClick();
        answer(one, 1001, new Intent().putExtra("result", photo("back").getPath()));
        openPicker(one.takeheadimage);
        answer(one, Activity.RESULT_OK, gallery(photo("head")));
        openPicker(one.guanxizhengming);
        answer(one, Activity.RESULT_OK, gallery(photo("proof")));
        one.submittext.performClick();

        AddfamilytwoActivity two = AppSupport.next(one, AddfamilytwoActivity.class);
        assertEquals("13900000002", two.jiashuphonetext.getText().toString());
        assertEquals("配偶", two.fuxingguanxitext.getText().toString());
        two.nametext.setText(name);
        two.sextext.setText(sex);
        two.idcardtext.setText(idNumber);
        two.adrsstext.setText("南京市鼓楼区示例路2号");
        // Counting toasts before submitting lets the wait notice the new one that the screen shows
        // when the server answers.
        int toasts = ShadowToast.shownToastCount();
        two.submittext.performClick();
        AppSupport.await("the server's answer", () -> ShadowToast.shownToastCount() > toasts);
        // On success the second step finishes with result code 2, and that result is passed back
        // so the first step finishes too; on refusal the second step stays open.
        if (two.isFinishing()) {
            assertEquals(2, shadowOf(two).getResultCode());
            shadowOf(one).receiveResult(two.getIntent(), 2, shadowOf(two).getResultIntent());
            assertTrue(one.isFinishing());
        }
        return two;
    }

    @Test
    public void twoMembersAddedThroughBothStepsAreListedWithTheirDetails() throws Exception {
        // Opens the empty list first, so that add has a screen to start from.
        rows(0);
        assertTrue(add("张伟", "男", "320102198001010011").isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add("李娜", "女", "320102198202020022").isFinishing());
        // Coming back to the list reloads it with both members, in the order they were added.
        List<View> rows = rows(2);
        assertEquals(2, rows.size());
        rows.get(1).performClick();
        MyfamilymembersDetailsActivity details = AppSupport.next(screen.get(), MyfamilymembersDetailsActivity.class);
        assertEquals("李娜", details.name.getText().toString());
        assertEquals("女", details.sex.getText().toString());
        assertEquals("配偶", details.guanxi.getText().toString());
        assertEquals("13900000002", details.phone.getText().toString());
        assertEquals("320102198202020022", details.idcard.getText().toString());
        assertEquals("南京市鼓楼区示例路2号", details.dizhi.getText().toString());
    }

    @Test
    public void aTickedMemberIsDeletedAfterTheConfirmation() throws Exception {
        listed("张伟", "320102198001010011");
        listed("李娜", "320102198202020022");
        // Ticks the first row's select box, then confirms the dialog that the delete button opens.
        rows(2).get(0).findViewById(R.id.select_layout).performClick();
        screen.get().findViewById(R.id.deletemembers).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSupport.await("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the deletion the list reloads; the remaining member and an empty selection show
        // that the tick was cleared.
        AppSupport.await("the reloaded list", () -> screen.get().familyMembers.size() == 1);
        assertEquals("李娜", screen.get().familyMembers.get(0).getSub_name());
        assertTrue(screen.get().selectedMembers.isEmpty());
    }

    @Test
    public void aTickIsForgottenWhenTheListReloads() throws Exception {
        listed("张伟", "320102198001010011");
        rows(1).get(0).findViewById(R.id.select_layout).performClick();
        // Coming back to the list reloads it and drops the tick; settle lets the reload's answer
        // land before delete is tapped, so no confirmation dialog appears.
        rows(1);
        AppSupport.settle();
        screen.get().findViewById(R.id.deletemembers).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMemberWhoseIdNumberIsListedIsRefusedWithTheServersTit() throws Exception {
        listed("张伟", "320102198001010011");
        rows(1);
        // The ID number matches one already on the server, so the second step shows the server's
        // message and stays open.
        AddfamilytwoActivity two = add("张伟", "男", "320102198001010011");
        assertEquals("该家属已添加", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
    }
}
