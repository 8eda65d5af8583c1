/*
 * Registers this activity as the listener for all three ad units before starting IronSource, so ad
 * callbacks reach the overrides below. Then it asks for the first interstitial. App key and
 * TalkingData id come from exactly_queue statics. Each show method checks availability first and
 * does nothing when no ad is ready. Interstitials are reloaded from the close callback.
 */
package org.cocos2dx.cpp;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.tendcloud.tenddata.TalkingDataSDK;

/**
 * Ad layer over IronSource (interstitial, rewarded video, offerwall) and TalkingData analytics.
 * Interstitials are skipped once no-ads is bought; a watched video ends in handleAdComplete and
 * offerwall credits go to native code.
 */
public class IronSourceActivity extends TTAdActivity implements InterstitialListener, RewardedVideoListener, OfferwallListener {

    public void init() {
        IronSource.setInterstitialListener(this);
        IronSource.setRewardedVideoListener(this);
        IronSource.setOfferwallListener(this);
        // The ad units named here are the ones IronSource initialises, and the matching listeners
        // were set just above.
        IronSource.init(this, exactly_queue.ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.OFFERWALL);
        IronSource.loadInterstitial();
        TalkingDataSDK.init(this, exactly_queue.talkingDataAppId, "google play", "");
    }

    public boolean isVideoAdReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean isOfferwallReady() {
        return IronSource.isOfferwallAvailable();
    }

    public void showVideoAd() {
        if (IronSource.isRewardedVideoAvailable()) IronSource.showRewardedVideo();
    }

    /**
     * Delegates to showInterstitialAd so this entry point also passes the no-ads check.
     */
    public void PeTapAd() {
        showInterstitialAd();
    }

    public void showInterstitialAd() {
        // Returns before the readiness check, so a loaded interstitial stays unshown while
        // ex_PayAudioTransactional is true.
        if (exactly_queue.ex_PayAudioTransactional) return;
        if (IronSource.isInterstitialReady()) IronSource.showInterstitial();
    }

    public void showOfferwall() {
        if (IronSource.isOfferwallAvailable()) IronSource.showOfferwall();
    }

    @Override
    public void onInterstitialAdClosed() {
        // init loads only the first interstitial, so each later one is requested here once the
        // previous one closes.
        IronSource.loadInterstitial();
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // handleAdComplete is inherited from TTAdActivity; GameTest sees its result as a
        // "sendVideoWatched " native call about a second after the video is shown.
        handleAdComplete();
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Passes only this award's credits, not totalCredits. Returning true tells IronSource the
        // credits were granted.
        Game.notifyGameTallWedding(credits);
        return true;
    }
}
