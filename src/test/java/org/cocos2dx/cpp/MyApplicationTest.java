/*
 * Robolectric tests of MyApplication. A task queued before the ads SDK is ready runs once, on the
 * main thread, after readiness. The player id stays the same across calls, and the first launch
 * time is stored in "app_prefs".
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void queuedTaskRunsOnMainThreadOnceAdsAreReady() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        final List<Thread> ranOn = new ArrayList<>();
        MyApplication.whenMobileAdsReady(new Runnable() {
            @Override
            public void run() {
                ranOn.add(Thread.currentThread());
            }
        });
        // Readiness comes from another thread, so the test polls up to 100 × 100 ms, ten seconds
        // in all, then idles the main looper to run the queued task.
        for (int i = 0; i < 100 && !MyApplication.isMobileAdsReady(); i++) Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ranOn.size());
        // Comparing threads proves the task was posted to the main looper rather than run on the
        // thread that reported readiness.
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get(0));
    }

    @Test
    public void playerIdIsKeptAcrossCalls() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Both calls must return the same id, so the first call's id is stored and reused.
        assertEquals(MyApplication.getPlayerId(app), MyApplication.getPlayerId(app));
        assertTrue(app.getSharedPreferences("app_prefs", 0).contains("first_launch_ts"));
    }
}
