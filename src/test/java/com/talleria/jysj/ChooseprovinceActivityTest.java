/*
 * Walks the province screen against the stub server. Tapping a province, a city and a prison saves
 * that prison's id and server URL and opens the login screen with that prison's logo.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.bean.UserInformationBean;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseprovinceActivityTest {

    private StubServer server;

    /**
     * Each test gets a fresh stub server with seed data on the portal's port, stopped again after
     * the test.
     */
    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void provinceCityAndPrisonSaveThePrisonsServerAndOpenItsLogin() throws Exception {
        ChooseprovinceActivity activity = Robolectric.buildActivity(ChooseprovinceActivity.class).setup().get();
        tap(activity.recyclerView, "江苏省");
        tap(activity.recyclerView, "南京市");
        // Prison rows load asynchronously; the title changing to the prison prompt marks when they
        // are shown.
        AppSupport.await("the city's prisons", () -> activity.titleText.getText().toString().equals("请选择监狱"));
        tap(activity.recyclerView, "南京监狱");
        AppSupport.await("the login screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        UserInformationBean saved = new UserInformationBean();
        assertEquals("1", saved.getuserProvinceBean().getJf_id());
        assertEquals(server.baseUrl() + "/api/app", saved.geturl());
        LoginActivity login = AppSupport.next(activity, LoginActivity.class);
        // The tag holds Glide's request for the logo view, whose text contains the model URL it
        // loads.
        assertTrue(String.valueOf(login.logoImage.getTag(R.id.glide_custom_view_target_tag))
                .contains("model=" + server.baseUrl() + "/static/img/logo-1.png"));
    }

    /** Taps the row of the list that shows text. */
    private static void tap(RecyclerView list, String text) {
        // Idling first lets the list bind rows from any answer already posted; only the rows
        // currently attached as children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
