/*
 * Adds load and show entry points for several ad formats on top of BaseAdActivity, whose try-show
 * and readiness answers stay unchanged and therefore false.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * All ad hooks here have empty bodies; lifecycle methods only forward to BaseAdActivity.
 */
public class TTAdActivity extends BaseAdActivity {
    public String TAG = "fff";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void loadTTExpressAd() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void loadTTFullScreenVideoAd() {
    }

    /**
     * Delegates to the private loader, whose body is empty, so the call has no effect.
     */
    public void loadTTRewardVideoAd() {
        loadRewardVideoAd();
    }

    private void loadRewardVideoAd() {
    }

    public void showFullScreenVideoAd() {

    }

    public void DustbinTTRewardAd() {
    }

    /**
     * Package-private, so only classes in org.cocos2dx.cpp can call it.
     */
    void LoadTTInAd() {


    }

    public void showPresentAd() {

    }
}
