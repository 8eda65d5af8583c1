/*
 * Robolectric tests of the app-open ad: it loads when Game starts, shows on the next return to the
 * foreground, reloads after it is dismissed, and is withheld while blocked, already showing or
 * stale. Each test clears the CJni statics before building Game so one test's flags cannot carry
 * into the next.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private ActivityController<Game> controller;

    @Before
    public void startGame() {
        CJni.appOpenAdBlocked = 0;
        CJni.appOpenAdReady = 0;
        CJni.appOpenManager = null;
        controller = Robolectric.buildActivity(Game.class).setup();
    }

    private static int shows() {
        // One matching "fff" log line is counted per ad the manager decided to show.
        return Collections.frequency(TestLogs.messages("fff"), "#####Will show ad.");
    }

    private void requestAd() {
        // Command 35 asks Game for an app-open ad. Idling the main looper runs the work it posted
        // before the count is read.
        controller.get().cppMsgSendToJava(35);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reflection reaches private AppOpenManager fields. adShowing is static, so it is set with a
     * null target, while lastLoadTime is set on the instance.
     */
    private static Field field(String name) throws Exception {
        Field field = AppOpenManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void loadsOnForegroundShowsOnNextForegroundAndReloadsAfterDismiss() {
        assertNotNull(CJni.appOpenManager);
        assertEquals(1, CJni.appOpenAdReady);
        assertEquals(0, shows());

        // Pausing, stopping and starting again acts as a return to the foreground, which shows the
        // ad and clears the ready flag until idling lets the reload finish.
        controller.pause().stop().start();
        assertEquals(1, shows());
        assertEquals(0, CJni.appOpenAdReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CJni.appOpenAdReady);
    }

    @Test
    public void notShownWhileBlockedShowingOrStale() throws Exception {
        CJni.appOpenAdBlocked = 1;
        requestAd();
        CJni.appOpenAdBlocked = 0;
        field("adShowing").set(null, true);
        requestAd();
        field("adShowing").set(null, false);
        // 5 × 3600000 ms makes the loaded ad five hours old, which the manager treats as too old
        // to show.
        field("lastLoadTime").set(CJni.appOpenManager, System.currentTimeMillis() - 5 * 3600000L);
        requestAd();
        assertEquals(0, shows());

        CJni.appOpenAdBlocked = 0;
        // lastLoadTime is not reset here, yet one ad shows, so the stale request must have
        // reloaded the ad while the looper idled.
        requestAd();
        assertEquals(1, shows());
    }
}
