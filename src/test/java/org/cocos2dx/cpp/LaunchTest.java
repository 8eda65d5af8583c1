/*
 * Checks that the splash records the launch in "config" as start_times 1, then starts Game within
 * 200 ms, and that Game can be built from the intent the splash started.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashCountsLaunchAndStartsGame() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPreferences config = c.get().getSharedPreferences("config", 0);
        assertEquals(1, config.getInt("start_times", 0));
        // 200 ms of looper time lets the splash's delayed start of Game run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Game.class.getName(), next.getComponent().getClassName());
        // There is no assertion here; the test fails only if Game's setup with the splash's intent
        // throws.
        Robolectric.buildActivity(Game.class, next).setup();
    }
}
