/*
 * Covers family registration: step one (RegisterActivity) collects the prisoner, relation, phone,
 * password and photos, step two (RegistertwoActivity) takes the member's own details and an SMS
 * code, and the new account then logs in. Each test starts the stub server and chooses prison 1
 * before building screens. The helpers answer started screens as the system would. idPhoto drives
 * IDCameraActivity's preview callbacks and shutter. pick and photo answer PictureSelector requests
 * with LocalMedia lists of small files written by file. stepTwo builds step two directly from
 * extras.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.bean.UserInformationBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A phone the server does not hold yet, so registration can succeed; AppSupport.PHONE is
     * refused as already registered in aWrongCodeAndARegisteredPhoneAreRefused.
     */
    private static final String NEW_PHONE = "13900000009";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        AppSupport.choosePrison("1");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aNewFamilyMemberRegistersInTwoStepsAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.registerText.performClick();
        RegisterActivity one = AppSupport.next(login, RegisterActivity.class);
        // Relation index 2 is the one step two later shows as 配偶.
        fillPrisoner(one, 2);
        one.phonetext.setText(NEW_PHONE);
        one.pwdtext.setText("abc123");
        one.pwdtwotext.setText("abc123");
        // The front and back ID card photos go through the in-app camera, which answers with
        // result code 1001, not RESULT_OK.
        idPhoto(one, one.idcardpimage);
        idPhoto(one, one.idcardnimage);
        pick(one.takeheadimage);
        // The head photo is one picked file; the relation proof takes two.
        photo(one, Activity.RESULT_OK, PictureSelector.putIntentResult(media("face.jpg")));
        pick(one.guanxizhengming);
        photo(one, Activity.RESULT_OK, PictureSelector.putIntentResult(media("proof1.jpg", "proof2.jpg")));
        one.agreeImage.performClick();
        one.submittext.performClick();

        RegistertwoActivity two = AppSupport.next(one, RegistertwoActivity.class);
        // Step two shows the prison area and relation chosen in step one, so both travel with it.
        assertEquals("一监区", two.fuxingqujiantext.getText().toString());
        assertEquals("配偶", two.fuxingguanxitext.getText().toString());
        two.nametext.setText("李梅");
        two.sextext.setText("女");
        two.idcardtext.setText("320102199202020021");
        two.adrsstext.setText("南京市玄武区示例路2号");
        two.getcodetext.performClick();
        // Also waiting for the countdown to drop below 60 ensures the code request was answered
        // and the resend timer started.
        AppSupport.await("the SMS code", () -> StubServer.smsCode(NEW_PHONE) != null && two.time < 60);
        two.codetext.setText(StubServer.smsCode(NEW_PHONE));
        two.submittext.performClick();
        AppSupport.await("the registration", () -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity again = AppSupport.next(two, LoginActivity.class);
        again.accountEdit.setText(NEW_PHONE);
        again.passwordEdit.setText("abc123");
        again.loginText.performClick();
        // The login screen finishing signals success; the saved user then holds a head photo path
        // under /uploads/, so the photo picked in step one was uploaded.
        AppSupport.await("the login", again::isFinishing);
        assertEquals(ShowTabbarActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new UserInformationBean().getuserbean().getData().getUs_pic().contains("/uploads/"));
    }

    @Test
    public void aMalformedPhoneNumberIsRefusedBeforeAnythingIsSent() throws Exception {
        RegisterActivity one = Robolectric.buildActivity(RegisterActivity.class, registerIntent()).setup().get();
        fillPrisoner(one, 0);
        // Seven digits: refused on the device with a toast, and step two never opens.
        one.phonetext.setText("1390000");
        one.submittext.performClick();
        AppSupport.await("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeAndARegisteredPhoneAreRefused() throws Exception {
        // AppSupport.PHONE is already registered, so the code request is refused and the server
        // issues no code for it.
        RegistertwoActivity taken = stepTwo(AppSupport.PHONE);
        taken.getcodetext.performClick();
        AppSupport.await("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.smsCode(AppSupport.PHONE));

        RegistertwoActivity two = stepTwo(NEW_PHONE);
        two.getcodetext.performClick();
        AppSupport.await("the SMS code", () -> StubServer.smsCode(NEW_PHONE) != null && two.time < 60);
        String code = StubServer.smsCode(NEW_PHONE);
        // Whatever code was sent, a different one is entered: 000000, unless that was the real
        // code, in which case 111111.
        two.codetext.setText(code.equals("000000") ? "111111" : "000000");
        two.submittext.performClick();
        AppSupport.await("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(two).getNextStartedActivity());
        // Logging in still fails with login-nouser, so the refused code left no account behind.
        assertTrue(AppSupport.post(new UserInformationBean().geturl(), "action", "login", "account", NEW_PHONE, "password", "abc123")
                .contains("login-nouser"));
    }

    private static Intent registerIntent() {
        // Step one expects the prison's info bean as the bean extra; it is taken from what
        // UserInformationBean holds.
        return new Intent().putExtra("bean", new UserInformationBean().getJyfwqinfBean());
    }

    /** Step two as step one opens it, with the seeded prisoner and a complete set of details. */
    private RegistertwoActivity stepTwo(String phone) throws Exception {
        Intent intent = new Intent();
        // Extras are listed as name and value pairs; the loop puts them in two at a time, so the
        // array must have even length.
        String[] extras = {"us_id", "", "pr_id", "1", "pr_name", "一监区", "us_mphone", phone, "us_code", "", "us_pw", "abc123",
                "us_rnamez", "王建国", "us_fident", "3201001", "us_sfznum", "320102199202020021", "us_rname", "李梅", "us_sex", "女",
                "us_addr", "南京市", "gx_index", "配偶", "gx_index_index", "2", "pro_code", "", "cit_code", "", "headurl", file("face.jpg"),
                "idcard", file("front.jpg")};
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // The relation proof list, empty here since media() is given no names.
        intent.putParcelableArrayListExtra("list", media());
        return Robolectric.buildActivity(RegistertwoActivity.class, intent).setup().get();
    }

    /** Picks item `which` in the choice dialog that is showing. */
    /** Waits for step 1's lists, then enters the prisoner, the first prison area and the relation. */
    private static void fillPrisoner(RegisterActivity one, int relation) throws InterruptedException {
        // The area and relation dialogs list what these requests returned, so both must have
        // answered before a choice is tapped.
        AppSupport.await("relations and prison areas", () -> one.versonBean != null && one.prisonAllListBean != null);
        one.fuxingbianhaotext.setText("3201001");
        one.fuxingmingzitext.setText("王建国");
        one.fuxingqujiantext.performClick();
        // Index 0 is the first prison area.
        choose(0);
        one.fuxingguanxitext.performClick();
        choose(relation);
    }

    private static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick runs the dialog list's item listener as a tap would, with position and
        // id both set to which.
        dialog.getListView().performItemClick(null, which, which);
    }

    /** Takes an ID card photo with IDCameraActivity on the host's shadow camera and hands its answer back. */
    private static void idPhoto(Activity from, View tap) {
        tap.performClick();
        // The started intent is only peeked at, so AppSupport.next can still find it, and this
        // request can be answered later.
        Intent opened = shadowOf(from).peekNextStartedActivity();
        IDCameraActivity camera = AppSupport.next(from, IDCameraActivity.class);
        // External storage reports mounted before the shot, since the result must name a file that
        // exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // What the system calls when the preview surface appears.
        camera.cameraView.surfaceCreated(camera.cameraView.getHolder());
        // The preview gets a surface size before the shutter is pressed, as the system reports one
        // after creating the surface.
        camera.cameraView.surfaceChanged(camera.cameraView.getHolder(), PixelFormat.RGBX_8888, 320, 470);
        camera.captureButton.performClick();
        // 1001 is the code this camera screen answers with after a capture; its result extra is
        // the path of the saved picture.
        assertEquals(1001, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("result")).isFile());
        shadowOf(from).receiveResult(opened, 1001, shadowOf(camera).getResultIntent());
    }

    /** Taps a view that opens PictureSelector, which ignores a tap within 0.8 s of its last one. */
    private static void pick(View view) throws InterruptedException {
        Thread.sleep(800);
        view.performClick();
    }

    /** The camera or picture screen the activity opened answers with result. */
    private static void photo(Activity activity, int resultCode, Intent result) {
        // Takes the intent, so the next call answers the next request started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was opened", opened);
        shadowOf(activity).receiveResult(opened, resultCode, result);
    }

    private static String file(String name) throws Exception {
        // Files go in the app's cache dir under the given name, overwriting any earlier file of
        // that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        return file.getPath();
    }

    private static ArrayList<LocalMedia> media(String... names) throws Exception {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String name : names) {
            LocalMedia media = new LocalMedia();
            media.setPath(file(name));
            list.add(media);
        }
        return list;
    }
}
