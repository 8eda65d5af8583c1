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
        CJni.ex_EvidenceAdHook = 0;
        CJni.ex_OnewayTextReady = 0;
        CJni.ex_ProgrammerLess = null;
        controller = Robolectric.buildActivity(Game.class).setup();
    }

    private static int shows() {
        return Collections.frequency(TestLogs.messages("fff"), "#####Will show ad.");
    }

    private void requestAd() {
        controller.get().cppMsgSendToJava(35);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(String name) throws Exception {
        Field field = AppOpenManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void loadsOnForegroundShowsOnNextForegroundAndReloadsAfterDismiss() {
        assertNotNull(CJni.ex_ProgrammerLess);
        assertEquals(1, CJni.ex_OnewayTextReady);
        assertEquals(0, shows());

        controller.pause().stop().start();
        assertEquals(1, shows());
        assertEquals(0, CJni.ex_OnewayTextReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CJni.ex_OnewayTextReady);
    }

    @Test
    public void notShownWhileBlockedShowingOrStale() throws Exception {
        CJni.ex_EvidenceAdHook = 1;
        requestAd();
        CJni.ex_EvidenceAdHook = 0;
        field("adShowing").set(null, true);
        requestAd();
        field("adShowing").set(null, false);
        field("lastLoadTime").set(CJni.ex_ProgrammerLess, System.currentTimeMillis() - 5 * 3600000L);
        requestAd();
        assertEquals(0, shows());

        CJni.ex_EvidenceAdHook = 0;
        requestAd();
        assertEquals(1, shows());
    }
}
