/*
 * Checks the reminder chain end to end. Game's setup schedules an RTC_WAKEUP alarm whose
 * PendingIntent is a broadcast to NotificationReceiver. Firing that intent makes the receiver post
 * notification 2001.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Test
    public void gameSetsTheReminderAndTheReceiverPostsIt() throws Exception {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(game.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm must carry a broadcast, not an activity start, for NotificationReceiver to get
        // it.
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the PendingIntent delivers the broadcast, and idling lets the receiver run on
        // the main thread before the notification is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(game.getSystemService(NotificationManager.class)).getNotification(2001);
        String appName = game.getString(com.bytedance.R.string.app_name);
        // The channel id and the title are both the app_name string, and tapping the notification
        // opens SplashActivity.
        assertEquals(appName, notification.getChannelId());
        assertEquals(appName, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
