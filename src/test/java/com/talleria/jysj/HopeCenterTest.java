/*
 * Checks the help centre screen against the stub server. It checks the full list, then a keyword
 * search. It then checks that a server entry opens the detail page with its help URL, while the
 * built-in entry opens a WebView screen. The server is started and the user logged in before the
 * test, and the server is stopped after it.
 */
package com.talleria.jysj;

import static com.talleria.jysj.AppSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The help centre: the server's entries and the fixed troubleshooting entry, the search, each kind of page. */
@RunWith(RobolectricTestRunner.class)
public class HopeCenterTest {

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
    public void listsSearchesAndOpensEachKindOfEntry() throws Exception {
        HopeCenterActivity help = Robolectric.buildActivity(HopeCenterActivity.class).setup().get();
        // Four entries in all, with the built-in troubleshooting entry at the end.
        await("the help list", () -> help.helpBeans.size() == 4);
        assertEquals("总是显示准备失败？", help.helpBeans.get(3).getHelp_tit());

        help.searchtext.setText("退款");
        help.searchbtn.performClick();
        // The search leaves one server match plus the built-in entry.
        await("the search", () -> help.helpBeans.size() == 2);
        assertEquals("预约后可以退款吗？", help.helpBeans.get(0).getHelp_tit());

        RecyclerView list = help.findViewById(R.id.gridview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        HopedetailsActivity page = AppSupport.next(help, HopedetailsActivity.class);
        String url = page.getIntent().getStringExtra("key");
        // The detail URL is built from the server's base URL and the entry's help_id. Posting to
        // it checks that the page really holds the answer text.
        assertEquals(server.baseUrl() + "/pages/help.html?help_id=43", url);
        assertTrue(AppSupport.post(url).contains("原路退回"));

        // The second row of the search results is the built-in entry, which opens its own WebView
        // screen rather than the detail page.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        NeiHeiActivity troubleshooting = AppSupport.next(help, NeiHeiActivity.class);
        assertEquals("http://debugtbs.qq.com", troubleshooting.webView.getUrl());
    }
}
