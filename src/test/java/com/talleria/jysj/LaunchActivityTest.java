/*
 * Checks where the splash screen leads, depending on what is saved: nothing saved, only a prison
 * chosen, or a user logged in. The splash starts the next screen from a timer. The first test
 * waits for that timer in real time, while the others poll for the started screen through
 * splash(). A fresh stub server serves every test.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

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
    public void withNothingSavedTheSplashOpensTheProvinceChoiceAfterOneSecond() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The sleep lets the splash's one-second delay pass. Running the main looper afterwards
        // then delivers the delayed start.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseprovinceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withOnlyThePrisonSavedASecondStartOpensTheLogin() throws Exception {
        // Saves the prison only, without any user.
        AppSupport.choosePrison("1");
        AppSupport.next(splash(), LoginActivity.class);
    }

    @Test
    public void withAUserSavedASecondStartSkipsToTheTabs() throws Exception {
        AppSupport.login();
        AppSupport.next(splash(), ShowTabbarActivity.class);
    }

    /** The splash, once its timer has opened the next screen. */
    private static LaunchActivity splash() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Peeking leaves the started intent in place, so AppSupport.next can still take it and
        // check its target.
        AppSupport.await("the splash's timer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }
}
