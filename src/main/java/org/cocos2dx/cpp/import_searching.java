package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target for the notification intent built in Game; it currently does nothing with received
 * broadcasts.
 */
public class import_searching extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
