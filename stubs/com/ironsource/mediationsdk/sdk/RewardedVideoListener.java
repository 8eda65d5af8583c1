/*
 * Stand-in for the IronSource mediation SDK: only the members this project calls. The ad units
 * named at init load at once; a shown interstitial or video reports itself watched and closed,
 * and an offerwall that is shown and closed credits nothing until an offer is completed.
 */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.model.Placement;

public interface RewardedVideoListener {
    void onRewardedVideoAdRewarded(Placement placement);
}
