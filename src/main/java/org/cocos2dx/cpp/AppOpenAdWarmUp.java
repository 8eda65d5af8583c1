package org.cocos2dx.cpp;

import android.content.Context;

/**
 * Warm-up of the app-open ad: once the ads SDK is ready, the app-open manager starts its load.
 */
public final class AppOpenAdWarmUp {
    public static void scheduleWarmUp(Context context) {
        MyApplication.whenMobileAdsReady(new Runnable() {
            @Override
            public void run() {
                if (CJni.appOpenManager != null) CJni.appOpenManager.fetchAd();
            }
        });
    }
}
