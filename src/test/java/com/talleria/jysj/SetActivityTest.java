/*
 * Checks three things on the settings screen: its navigation, its wake lock across the activity
 * lifecycle, and logout. Each test runs with a fresh stub server and a logged-in user. Navigation
 * is checked by the intent each row starts rather than by running the next screen. The about page
 * is the exception and is followed one step further.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;

import com.talleria.jysj.bean.UserInformationBean;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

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
    public void settingsReachEachScreenAndAboutOpensTheFeaturePage() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Map.of iterates in no fixed order, which does not matter since each click is checked
        // against its own row.
        Map<Integer, Class<?>> rows = Map.of(R.id.personal_ly, PersonaldataActivity.class, R.id.fxpersonal_ly, FXPersonaldataActivity.class,
                R.id.problem_back_ly, ProblemBackActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            settings.findViewById(row.getKey()).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // its own row's start.
            assertEquals(row.getValue().getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.findViewById(R.id.about_ly).performClick();
        AboutActivty about = AppSupport.next(settings, AboutActivty.class);
        about.findViewById(R.id.function_ly).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), page.getComponent().getClassName());
        // The feature row opens the announcement page with a url ending at the feature page's
        // path.
        assertTrue(page.getStringExtra("url").endsWith("/jy/gongneng_inf.html"));
    }

    @Test
    public void aScreenKeepsTheDeviceAwakeOnlyWhileInTheBackground() {
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class).setup();
        settings.pause().stop();
        // Stopping the screen takes a wake lock that stays held while it is in the background.
        PowerManager.WakeLock awake = ShadowPowerManager.getLatestWakeLock();
        assertTrue(awake.isHeld());
        // Coming back to the foreground releases that same lock, and destroying the screen after
        // another stop must not leave any lock held.
        settings.restart().start().resume();
        assertFalse(awake.isHeld());
        settings.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void logoutClearsTheUserClosesTheScreensAndOpensLogin() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.logout_ly).performClick();
        // Logout clears the saved user, so the bean returns null for it.
        assertNull(new UserInformationBean().getuserbean());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
