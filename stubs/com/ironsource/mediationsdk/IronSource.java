/*
 * Stand-in for the IronSource mediation SDK: only the members this project calls. The ad units
 * named at init load at once; a shown interstitial or video reports itself watched and closed,
 * and an offerwall that is shown and closed credits nothing until an offer is completed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.List;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, OFFERWALL }

    private static final String TAG = "IronSource";
    private static List<AD_UNIT> units = Arrays.asList();
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        units = Arrays.asList(adUnits);
        interstitialReady = false;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
    }

    public static void loadInterstitial() {
        interstitialReady = units.contains(AD_UNIT.INTERSTITIAL);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) return;
        interstitialReady = false;
        Log.i(TAG, "showInterstitial");
        interstitialListener.onInterstitialAdClosed();
    }

    public static boolean isRewardedVideoAvailable() {
        return units.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo() {
        if (!isRewardedVideoAvailable()) return;
        Log.i(TAG, "showRewardedVideo");
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
    }

    public static boolean isOfferwallAvailable() {
        return units.contains(AD_UNIT.OFFERWALL);
    }

    public static void showOfferwall() {
        if (isOfferwallAvailable()) Log.i(TAG, "showOfferwall");
    }
}
