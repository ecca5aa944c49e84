/*
 * Drives two account-recovery flows through the real screens against a stub server started fresh
 * for every test: a forgotten password replaced by means of an SMS code, and a phone number
 * changed with one code sent to the old phone and one to the new phone. Each flow first submits a
 * code from wrong and waits for the refusal toast, then submits the real code read back from the
 * stub. The result is checked twice: a login on the screen with the new details, and a raw login
 * post with the old ones. AppSupport.next passes each screen on to the one it started.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talleria.jysj.bean.UserInformationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetAndModifyPhoneTest {

    private static final String NEW_PHONE = "13900000002";
    /**
     * Started before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        AppSupport.choosePrison("1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.forgetText.performClick();
        ForgetActivity forget = AppSupport.next(login, ForgetActivity.class);
        forget.phonetext.setText(AppSupport.PHONE);
        forget.getcodetext.performClick();
        // Waiting for both the send answer and a countdown tick makes sure the stub has produced a
        // code before smsCode reads it.
        AppSupport.await("the code", () -> forget.sendcodeBean != null && forget.countdown < 60);
        String code = StubServer.smsCode(AppSupport.PHONE);
        // A code that surely differs from the real one, so the refusal path is tested on the same
        // screen before the right code is accepted.
        forget.codetext.setText(wrong(code));
        forget.nextButton.performClick();
        AppSupport.await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        forget.codetext.setText(code);
        forget.nextButton.performClick();

        ForgettwoActivity two = AppSupport.next(forget, ForgettwoActivity.class);
        two.pwdtext.setText("new888");
        two.pwdtwotext.setText("new888");
        two.submitbtn.performClick();
        AppSupport.await("the new password", () -> "密码修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(logsIn(AppSupport.next(two, LoginActivity.class), AppSupport.PHONE, "new888"));
        // The old password must now be refused, and the raw answer carries the server's error code
        // for that.
        assertTrue(loginAnswer(AppSupport.PHONE, AppSupport.PASSWORD).contains("login-pwerr"));
    }

    @Test
    public void thePhoneNumberIsChangedWithCodesToTheOldAndTheNewPhone() throws Exception {
        AppSupport.login();
        ShowTabbarActivity tabs = Robolectric.buildActivity(ShowTabbarActivity.class).setup().get();
        tabs.findViewById(R.id.rl_my).performClick();
        AppSupport.await("the my page", () -> tabs.findViewById(R.id.update_password) != null);
        tabs.findViewById(R.id.update_password).performClick();
        SetActivity set = AppSupport.next(tabs, SetActivity.class);
        set.findViewById(R.id.personal_ly).performClick();
        PersonaldataActivity personal = AppSupport.next(set, PersonaldataActivity.class);
        personal.submittext.performClick();
        ModifyPhoneActivity modify = AppSupport.next(personal, ModifyPhoneActivity.class);
        // The screen fills the old phone from the user's data only after a load, so nothing is
        // tapped until it shows the logged-in number.
        AppSupport.await("the user's data", () -> AppSupport.PHONE.equals(modify.oldphone.getText().toString()));

        modify.getoldcodetext.performClick();
        AppSupport.await("the old phone's code", () -> modify.oldSendResult != null);
        String oldCode = StubServer.smsCode(AppSupport.PHONE);
        modify.newphone.setText(NEW_PHONE);
        modify.oldcodetext.setText(wrong(oldCode));
        modify.getnewcodetext.performClick();
        AppSupport.await("the refusal", () -> "原手机号验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old-phone code must stop the server before it sends anything to the new number.
        assertNull(StubServer.smsCode(NEW_PHONE));
        modify.oldcodetext.setText(oldCode);
        modify.getnewcodetext.performClick();
        AppSupport.await("the new phone's code", () -> "user_send_mess_re-ok".equals(modify.newSendResult.getCode()));
        String newCode = StubServer.smsCode(NEW_PHONE);
        modify.newcodetext.setText(wrong(newCode));
        modify.submittext.performClick();
        AppSupport.await("the refusal", () -> "新手机号验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        modify.newcodetext.setText(newCode);
        modify.submittext.performClick();
        AppSupport.await("the change", () -> "手机号修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(logsIn(AppSupport.next(modify, LoginActivity.class), NEW_PHONE, AppSupport.PASSWORD));
        // After the change, the old number no longer matches any user.
        assertTrue(loginAnswer(AppSupport.PHONE, AppSupport.PASSWORD).contains("login-nouser"));
    }

    /**
     * Gives a six-digit code unlike the given one: "000000" in general, or "111111" when the real
     * code happens to be "000000".
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Logs in on the login screen; whether it went on to the tab screen. */
    private static boolean logsIn(LoginActivity login, String phone, String password) throws Exception {
        // Login finishes itself when it moves on, so isFinishing marks the end of the attempt and
        // the started screen tells whether it succeeded.
        login.accountEdit.setText(phone);
        login.passwordEdit.setText(password);
        login.loginText.performClick();
        AppSupport.await("the login", login::isFinishing);
        return ShowTabbarActivity.class.getName().equals(shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Posts straight to the user API URL the app uses, bypassing the screens, and returns the raw
     * answer body.
     */
    private static String loginAnswer(String phone, String password) throws Exception {
        return AppSupport.post(new UserInformationBean().geturl(), "action", "login", "account", phone, "password", password);
    }
}
