package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import treasure.hunt.solitaire.match.R;

/**
 * Target for the return-reminder alarm set in Game; posts the reminder notification on the
 * app_name channel, and a tap on it opens the launcher.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, context.getString(com.bytedance.R.string.app_name))
                .setSmallIcon(R.drawable.bg)
                .setContentTitle(context.getString(com.bytedance.R.string.app_name))
                .setContentText(context.getString(R.string.content))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        context.getSystemService(NotificationManager.class).notify(2001, notification);
    }
}
