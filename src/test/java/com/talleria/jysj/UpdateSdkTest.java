/*
 * Checks four pieces of an update library in isolation: a request builder's parameter map, a
 * factory that builds reply beans from a class registered per method name, a broadcast receiver
 * that passes a wrapped intent on to its subclass, and a guard that answers whether an unlock
 * counts as recent. The unlock test runs on Robolectric's shadow clock, and each of the guard's
 * answers depends on when it last answered false.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.RequestParams;
import unnamed.ResponseBean;
import unnamed.ResponseBeanFactory;
import unnamed.SafeIntent;
import unnamed.UnlockGuard;

/** The update SDK's pieces: request parameters, reply beans, its receiver, and the unlock window. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSdkTest {

    /**
     * Empty subclass, so the factory test can tell by exact class that the registered type was
     * instantiated.
     */
    public static class VersionBean extends ResponseBean {
    }

    @Test
    public void requestParamsHoldWhatTheBuilderAdded() {
        // "method" is added twice and the expected map keeps only the second value, so a repeated
        // key overwrites the earlier one.
        RequestParams params = new RequestParams.Builder().addParam("method", "version").addParam("method", "check").addParam("pkg", "app").build();
        Map<String, String> expected = new HashMap<>();
        expected.put("method", "check");
        expected.put("pkg", "app");
        assertEquals(expected, params.getParams());
    }

    @Test
    public void replyBeansComeFromTheClassRegisteredForTheirMethod() throws Exception {
        ResponseBeanFactory.registerResponseBean("client.version", VersionBean.class);
        assertEquals(VersionBean.class, ResponseBeanFactory.createResponseBean("client.version").getClass());
        try {
            // Nothing is registered under this name, so the factory throws InstantiationException
            // with a message ending in the method name.
            ResponseBeanFactory.createResponseBean("client.unknown");
            throw new AssertionError("an unregistered method made a bean");
        } catch (InstantiationException expected) {
            assertTrue(expected.getMessage().endsWith("client.unknown"));
        }
    }

    @Test
    public void receiverHandsItsSubclassAWrappedCopyOfTheIntent() {
        Intent[] handed = new Intent[1];
        com.huawei.updatesdk.a.b.c.a receiver = new com.huawei.updatesdk.a.b.c.a() {
            @Override
            public void a(Context context, SafeIntent intent) {
                handed[0] = intent;
            }
        };
        Intent sent = new Intent("update.DOWNLOAD_DONE").putExtra("progress", 100);
        receiver.onReceive(RuntimeEnvironment.getApplication(), sent);
        // The action and the int extra below come through, but the object handed on is not the one
        // broadcast.
        assertNotSame(sent, handed[0]);
        assertEquals("update.DOWNLOAD_DONE", handed[0].getAction());
        assertEquals(100, handed[0].getIntExtra("progress", 0));
    }

    @Test
    public void unlockCountsAsRecentForThreeSecondsFromTheLastFalseAnswer() {
        UnlockGuard guard = UnlockGuard.getInstance();
        // Moving the clock three seconds first lets any earlier window run out, so the first
        // answer is false.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertFalse(guard.isRecentlyUnlocked());
        ShadowSystemClock.advanceBy(Duration.ofMillis(2999));
        // 2999 ms after the false answer the unlock still counts as recent. At 3000 ms it does
        // not, and that false answer opens a new window, so the call right after it is true again.
        assertTrue(guard.isRecentlyUnlocked());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(guard.isRecentlyUnlocked());
        assertTrue(guard.isRecentlyUnlocked());
    }
}
