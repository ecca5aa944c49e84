/*
 * Checks the login screen against a fresh stub server, with a prison already chosen. A right
 * password sends the push registration ID, saves the user locally and opens the tabs. An empty
 * field is refused on the device before any request. A wrong password shows the server's own
 * reason and saves nothing. The screen is built in setUp, and its startup permission request is
 * consumed there.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.talleria.jysj.bean.UserInformationBean;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        AppSupport.choosePrison("1");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Consumes the permission request started during setup, so later checks only see the
        // screen the login itself starts.
        shadowOf(activity).getNextStartedActivity(); // its permission request
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theRightPasswordSavesTheUserAndOpensTheTabs() throws Exception {
        activity.accountEdit.setText(AppSupport.PHONE);
        activity.passwordEdit.setText(AppSupport.PASSWORD);
        activity.loginText.performClick();
        AppSupport.await("the tab screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        // The stub records the parameters of every login post. The first one must carry this
        // device's push registration ID.
        assertEquals(JPushInterface.getRegistrationID(activity), StubServer.requests("login").get(0).get("regId"));
        // A successful login saves the user data locally.
        assertEquals(AppSupport.PHONE, new UserInformationBean().getuserbean().getData().getUs_mphone());
        AppSupport.next(activity, ShowTabbarActivity.class);
    }

    @Test
    public void anEmptyFieldSendsNothingAndAWrongPasswordShowsTheServersReason() throws Exception {
        activity.passwordEdit.setText(AppSupport.PASSWORD);
        activity.loginText.performClick();
        AppSupport.await("the phone toast", () -> "请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
        activity.accountEdit.setText(AppSupport.PHONE);
        activity.passwordEdit.setText("");
        activity.loginText.performClick();
        AppSupport.await("the password toast", () -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));

        activity.passwordEdit.setText("654321");
        activity.loginText.performClick();
        AppSupport.await("the server's reason", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The two empty-field attempts never reached the server, so only the wrong-password post
        // was recorded.
        assertEquals(1, StubServer.requests("login").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login must leave no saved user.
        assertNull(new UserInformationBean().getuserbean());
    }
}
