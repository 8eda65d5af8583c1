/*
 * Stand-in for the TalkingData analytics SDK: only the members this project calls; it logs the
 * events it is handed.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataSDK {
    private static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channelId, String custom) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    /** This device has no OAID. */
    public static String getOAID(Context context) {
        return null;
    }

    public static void onPay(String profileId, String orderId, int amount, String currencyType,
                             String paymentType, String itemId, int itemCount) {
        Log.i(TAG, "onPay " + orderId + " " + amount + " " + currencyType + " " + itemId + " x" + itemCount);
    }
}
