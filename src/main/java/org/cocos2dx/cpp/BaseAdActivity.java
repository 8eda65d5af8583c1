/*
 * Supplies default ad hooks for an activity built on CraterBallot: every try-show and readiness
 * method returns false, and handleAdComplete only logs. Subclasses such as TTAdActivity inherit
 * these answers, and the lifecycle overrides only forward to super.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

public class BaseAdActivity extends CraterBallot {
    private final String TAG = BaseAdActivity.class.getSimpleName();
    /**
     * Returning false tells callers no ad was shown; the Low and Mid variants below answer the
     * same way.
     */
    public boolean tryShowOuterWitness() {
        return false;
    }

    public boolean tryShowOuterWitnessLow() {
        return false;
    }

    public boolean tryShowOuterWitnessMid() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logs at error level with an empty tag; nothing else happens when an ad completes.
     */
    public void handleAdComplete(){
        Log.e("","handleAdComplete");

    }

    /**
     * Each readiness check reports false, so callers never see an ad as ready.
     */
    public boolean isCarveSyntaxReady() {
        return false;
    }

    public boolean isInstanceVideoLookupReady() {
        return false;
    }

    public boolean isFacebookSadlyMidFrance() {
        return false;
    }


    /**
     * These Facebook-named variants also always return false.
     */
    public boolean trySymbolFacebookGolfVideo() {
        return false;
    }

    public boolean trySymbolFacebookGolfVideoLow() {
        return false;
    }

    public boolean trySymbolFacebookGolfVideoMid() {
        return false;
    }
}
