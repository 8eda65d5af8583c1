/*
 * Runs the rewarded-video and interstitial ads for a Cocos2d-x game activity across AppLovin,
 * Chartboost and AdMob, using whichever network has an ad ready in a per-type order. onCreate
 * starts each SDK, begins preloading, and registers this activity with NewAdCtrl.checkAdNew as its
 * NewAdNotify. When notify is called it copies the remote ad types into AD's static fields and
 * into videoAdType, interstitialAdType and moreAdType, which the showBetter methods read to pick a
 * network order. A finished rewarded video from any of the three networks ends in videoAdComplete,
 * which records a Umeng bonus. The lifecycle overrides forward each event to Chartboost, and
 * resume and pause also go to Umeng.
 */
package treasure.hunt.solitaire.match;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lansalix.adstatistics.MoveActivity;
import com.lansalix.adstatistics.NewAdCtrl;
import com.lansalix.adstatistics.NewAdNotify;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Works as both the NewAdNotify that receives the remote ad settings and the AdMob rewarded-video
 * listener, so all ad callbacks land on this activity.
 */
public class AdAllActivity extends Cocos2dxActivity implements  NewAdNotify, RewardedVideoAdListener {
    /**
     * Static, so each onCreate replaces the one logger shared by every instance. showBetterVideoAd
     * logs through it after choosing AppLovin or Chartboost.
     */
    static AppEventsLogger logger;
    /**
     * Held by each activity instance, so it is freed with a recreated activity.
     */
    InterstitialAd interstitial = null;

    // Obtain an instance of the AppLovin Incentivized Interstitial, which will cache a video
    AppLovinIncentivizedInterstitial myIncent;
    /**
     * Chooses the rewarded-video fallback order in showBetterVideoAd. It stays 0 until notify sets
     * it, and values other than 0 to 3 fall through to the same order as 0.
     */
    int videoAdType = 0;
    /**
     * Chooses the interstitial order in showBetterInterstitialAd and showBetterOtherAd. Values
     * other than 0 to 2 take each method's final else branch.
     */
    int interstitialAdType = 0;
    /**
     * Written by notify but not read anywhere in this class.
     */
    int moreAdType = 0;

    /**
     * Stays null until the try block in onCreate assigns it.
     */
    private RewardedVideoAd mAd = null;
    /**
     * Stops overlapping AdMob rewarded loads. It is set when a load starts and cleared by the
     * loaded or failed callback, always under mLock.
     */
    private boolean mIsRewardedVideoLoading;
    private final Object mLock = new Object();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, once as the Context and once as the NewAdNotify whose
        // notify receives the ad settings.
        NewAdCtrl.checkAdNew(this, this,"http://www.adserver.example/ad/get_new_ad2017.php?package=");

        // This first call loads only if AD.adType is already 0 and AD.inId is already longer than
        // 5 characters before notify has run. Otherwise it only logs.
        loadAdmobInterstitial();
        // Initialize the AppLovin SDK
        AppLovinSdk.initializeSdk( this );

        // Must run before showBetterVideoAd or isVideoAdReady, which both call methods on myIncent
        // without a null check.
        myIncent = AppLovinIncentivizedInterstitial.create(this);
        // Preload an ad, just like an interstitial
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });

        Chartboost.startWithAppId(this, AD.cbId, AD.cbSignature);
        // The delegate is set before Chartboost.onCreate so its caching and reward callbacks reach
        // this activity.
        Chartboost.setDelegate(delegate);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.onCreate(this);
        // The Handler is built on the UI thread, so the cache calls in LoadChartBoostHandler run
        // on the main looper about 100 ms after onCreate.
        final Handler handler =new LoadChartBoostHandler();

        Message msg = new Message();
        handler.sendMessageDelayed(msg,100);

        UMGameAgent.init(this);
        UMGameAgent.setPlayerLevel(1);
        UMGameAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_GAME);
        // Umeng is configured after the game agent is set up, and encryption and logging are
        // switched on after init.
        UMConfigure.init(this, 1, "");

        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(true);

        try{
            // Registers this activity as the listener before loadRewardedVideoAd, so the loaded or
            // failed callback can clear mIsRewardedVideoLoading.
            mAd = MobileAds.getRewardedVideoAdInstance(this);
            mAd.setRewardedVideoAdListener(this);
        }catch(Exception E)
        {

        }
        // Starts the first AdMob rewarded load. Later loads come from onRewardedVideoAdClosed.
        loadRewardedVideoAd();
        // Initialize the Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);
        // Creates the logger that showBetterVideoAd uses for its showVideo events.
        logger = AppEventsLogger.newLogger(this, "YOUR_FACEBOOK_APP_ID");
    }

    /**
     * Checks the flag and sets it under one lock, so only the first of two calls made before any
     * callback starts a request. The second is ignored until the flag clears.
     */
    private void loadRewardedVideoAd() {
        synchronized (mLock) {
            if (!mIsRewardedVideoLoading) {
                mIsRewardedVideoLoading = true;

                Bundle extras = new Bundle();
                // Passed to the AdMob adapter as network extras for this rewarded request only.
                extras.putBoolean("_noRefresh", true);
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();


                // Uses the rewarded unit id AD.rewardId. The flag stays true until one of the load
                // callbacks clears it.
                mAd.loadAd(AD.rewardId, adRequest);
            }
        }

    }


    /**
     * The AdMob reward path grants the bonus through videoAdComplete. onRewardedVideoAdClosed starts
     * the next load.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        // A reward from AdMob goes through the same bonus path as AppLovin and Chartboost.
        videoAdComplete();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The earlier onRewardedVideoAdLoaded has cleared the flag, so this load goes ahead and
        // readies the next video.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        synchronized (mLock) {
            // Clearing the flag on failure lets the next loadRewardedVideoAd call retry. No retry
            // is started here.
            mIsRewardedVideoLoading = false;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        synchronized (mLock) {
            // Clears the flag so a later close can start a new load.
            mIsRewardedVideoLoading = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }



    /**
     * Every rewarded path ends here. It records a Umeng bonus of 1.0 with source value 1.
     */
    public void videoAdComplete() {
        Log.e("", "videoAdComplete");
        UMGameAgent.bonus(1.0, 1);
    }

    // Applovin stuff
    AppLovinAdDisplayListener appLovinListener = new AppLovinAdDisplayListener() {
        public void adDisplayed(final AppLovinAd appLovinAd) {

        }

        // The bonus is granted when the AppLovin video is hidden, then the next incentivized ad is
        // preloaded with no listener.
        public void adHidden(final AppLovinAd appLovinAd) {
            videoAdComplete();
            myIncent.preload(null);
        }
    };

    /**
     * Shows the first ready rewarded video in the order set by videoAdType. Types 0, 1 and any
     * unlisted value try AppLovin, then Chartboost, then AdMob. Type 2 tries Chartboost, AppLovin,
     * AdMob, and type 3 tries AdMob, Chartboost, AppLovin. For example, with type 2, no cached
     * Chartboost video and a ready AppLovin ad, AppLovin plays. If none is ready nothing is shown,
     * and only the AppLovin and Chartboost branches log an event.
     */
    public void showBetterVideoAd(){

        if(AD.adType!=0)
        {

        }

        if(videoAdType==0)
        {
            if(myIncent.isAdReadyToDisplay()){
                myIncent.show( this, null, null, appLovinListener );
                logger.logEvent("showVideoAppLovin");
            }else if(Chartboost.hasRewardedVideo("Default")){

                Chartboost.showRewardedVideo("Default");
                logger.logEvent("showVideoChartboost");
            }
            else if(mAd.isLoaded()){
                mAd.show();
            }
        }else if(videoAdType==1){
            if(myIncent.isAdReadyToDisplay()){
                logger.logEvent("showVideoAppLovin");
                myIncent.show( this, null, null, appLovinListener );
            }
            else if(Chartboost.hasRewardedVideo("Default")){
                logger.logEvent("showVideoChartboost");
                Chartboost.showRewardedVideo("Default");
            }
            else if(mAd.isLoaded()){

                mAd.show();

            }

        }else if(videoAdType==2){
            if(Chartboost.hasRewardedVideo("Default")){

                Chartboost.showRewardedVideo("Default");
                logger.logEvent("showVideoChartboost");
            }
            else if(myIncent.isAdReadyToDisplay()){
                myIncent.show( this, null, null, appLovinListener );
                logger.logEvent("showVideoAppLovin");
            }
            else if(mAd.isLoaded()){

                mAd.show();

            }
        }
        else if(videoAdType==3){
            if(mAd.isLoaded()){
                mAd.show();
            }
            else if(Chartboost.hasRewardedVideo("Default")){
                Chartboost.showRewardedVideo("Default");
                logger.logEvent("showVideoChartboost");
            }
            else if(myIncent.isAdReadyToDisplay()){
                myIncent.show( this, null, null, appLovinListener );
                logger.logEvent("showVideoAppLovin");
            }
            else if(mAd.isLoaded()){
                mAd.show();
            }

        }
        else{
            if(myIncent.isAdReadyToDisplay()){
                myIncent.show( this, null, null, appLovinListener );
                logger.logEvent("showVideoAppLovin");
            }
            else if(Chartboost.hasRewardedVideo("Default")){
                Chartboost.showRewardedVideo("Default");
                logger.logEvent("showVideoChartboost");
            }
            else if(mAd.isLoaded()){
                mAd.show();
            }
        }
    }

    /**
     * Counts every call that gets past the isShowAd and hasPayNoAds check, whichever network then
     * shows or none.
     */
    int interstitialCount = 0;
    public void showBetterInterstitialAd(){

        // With ads turned off or paid removal, nothing is shown, reloaded or counted.
        if(AD.isShowAd == false || AD.hasPayNoAds)
            return;
        // Starts a fresh AdMob load when an existing interstitial is neither loaded nor loading.
        // When interstitial is still null, nothing loads here.
        if(interstitial!=null&&!interstitial.isLoaded()&&!interstitial.isLoading())
            loadAdmobInterstitial();
        if( interstitialAdType==0)
        {
            // Every fourth call prefers Chartboost over AdMob
            if(interstitialCount % 4 == 3 && Chartboost.hasInterstitial("Default"))
            {
                Log.e("", "show1 in chartboost");
                Chartboost.showInterstitial("Default");
            }
            else if (interstitial != null && interstitial.isLoaded()) {
                showAdmobInterstitial();
            } else if (Chartboost.hasInterstitial("Default")) {
                Log.e("", "show1 in chartboost");
                Chartboost.showInterstitial("Default");
            } else if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                Log.e("", "show1 in aaplovin");
                AppLovinInterstitialAd.show(this);
            }
        }
        else if( interstitialAdType ==1)
        {
            if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                Log.e("", "show1 in aaplovin");
                AppLovinInterstitialAd.show(this);
            } else if(Chartboost.hasInterstitial("Default")) {
                Log.e("", "show1 in chartboost");
                Chartboost.showInterstitial("Default");
            } else {

                // The last fallback for types 1 and 2 goes to showAdmobInterstitial, which either
                // shows a loaded ad or starts a new load.
                showAdmobInterstitial();
            }
        }
        else if( interstitialAdType ==2) {
            if(Chartboost.hasInterstitial("Default")) {
                Log.e("", "show2 in chartboost");
                Chartboost.showInterstitial("Default");
            } else if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                Log.e("", "show2 in aaplovin");
                AppLovinInterstitialAd.show(this);

            } else {
                showAdmobInterstitial();
            }
        }
        else
        {
            showAdmobInterstitial();
        }

        // Increments even when no network had an ad, so the four-call rotation follows calls, not
        // impressions.
        interstitialCount++;
    }

    /**
     * Like showBetterInterstitialAd but never uses AdMob and leaves interstitialCount unchanged.
     * Types 0 and 1 try AppLovin then Chartboost, while type 2 and any other value try Chartboost
     * then AppLovin, and nothing shows when neither is ready.
     */
    public void showBetterOtherAd(){
        if(AD.isShowAd == false || AD.hasPayNoAds)
            return;
        if( interstitialAdType ==0)
        {
            if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                Log.e("", "show1 in aaplovin");
                AppLovinInterstitialAd.show(this);
            }
            else if (Chartboost.hasInterstitial("Default")) {
                Log.e("", "show1 in chartboost");
                Chartboost.showInterstitial("Default");
            }

        }
        else if( interstitialAdType ==1)
        {
            if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                Log.e("", "show1 in aaplovin");
                AppLovinInterstitialAd.show(this);
            }else if (Chartboost.hasInterstitial("Default")) {
                Log.e("", "show1 in chartboost");
                Chartboost.showInterstitial("Default");
            }
        }
        else if( interstitialAdType ==2) {
            if(Chartboost.hasInterstitial("Default")) {
                Log.e("", "show2 in chartboost");
                Chartboost.showInterstitial("Default");
            } else if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                Log.e("", "show2 in aaplovin");
                AppLovinInterstitialAd.show(this);
            }
        }
        else
        {
            if(Chartboost.hasInterstitial("Default")) {
                Log.e("", "show2 in chartboost");
                Chartboost.showInterstitial("Default");
            } else if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                Log.e("", "show2 in aaplovin");
                AppLovinInterstitialAd.show(this);
            }
        }

    }


    /**
     * Opens MoveActivity directly and does not read moreAdType.
     */
    public void showBetterMore(){

        Intent i = new Intent(this, MoveActivity.class);
        startActivity(i);
    }




    /**
     * Forwards to showAdmobBannerAd, whose body is empty, so no banner is shown.
     */
    public void showBetterBannerAd(){
        showAdmobBannerAd();

    }



    public void showAdmobBannerAd(){
    }


    /**
     * Acts only when AD.adType is 0. It shows a loaded ad, or else starts a new load, and does
     * nothing while interstitial is still null.
     */
    public void showAdmobInterstitial(){
        Log.e("", "showAdmobInterstitial");

        if(AD.adType==0)
        {
            if(interstitial!=null&&interstitial.isLoaded())
            {

                interstitial.show();
            }
            else if(interstitial!=null)
                loadAdmobInterstitial();
        }


    }
    /**
     * A load runs only when adType is 0 and the unit id is longer than 5 characters. Each
     * successful call replaces this activity's interstitial with a new object.
     */
    public void loadAdmobInterstitial(){
        Log.e("", "####################### admob loadAdmobInterstitial"+AD.adType+AD.inId);

        if(AD.adType==0&&AD.inId!=null&&AD.inId.length()>5)
        {
            Log.e("", "####################### admob loadAdmobInterstitial1");

            // A new object is made on each call, so a closed ad is never shown again and the
            // listener below is attached to the new instance.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(AD.inId);
            AdRequest adRequestIn = new AdRequest.Builder().build();
            interstitial.loadAd(adRequestIn);
            // The listener is attached after loadAd is called on the same object.
            interstitial.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    Log.e("", "####################### admob onAdLoaded");

                }

                @Override
                public void onAdFailedToLoad(int i)
                {

                }
                @Override
                public void onAdClosed()
                {
                    super.onAdClosed();
                    // Reloading on close replaces the shown ad with a new loaded one, ready for
                    // the next showBetterInterstitialAd call.
                    loadAdmobInterstitial();
                }
            });

        }

    }





    /**
     * A ready AppLovin or Chartboost video, or a loaded AdMob rewarded video, makes this return
     * true.
     */
    public boolean isVideoAdReady(){
        // All three checks run without stopping at the first hit, so each ready network gets
        // logged. videoAdType is not consulted, so true here does not mean the preferred network
        // is ready.
        boolean ret=false;

        if(myIncent.isAdReadyToDisplay())
        {
            Log.e("", "AppLovin is Ready");
            ret=true;
        }
        if(Chartboost.hasRewardedVideo("Default"))
        {
            Log.e("", "chartboost is Ready");
            ret = true;
        }
        if(mAd.isLoaded())
        {
            ret = true;
        }

        return ret;

    }







    /**
     * Handles the one delayed message sent from onCreate.
     */
    class LoadChartBoostHandler extends Handler
    {
        public LoadChartBoostHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Caches one interstitial and one rewarded video at the "Default" location, then
                // enables auto-caching so Chartboost refills them. Any exception is dropped.
                Chartboost.cacheInterstitial("Default");
                Chartboost.cacheRewardedVideo("Default");
                Chartboost.setAutoCacheAds(true);
            }catch(Exception E)
            {

            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Chartboost needs each lifecycle event forwarded. The matching calls appear in onResume,
        // onPause, onStop and onDestroy.
        Chartboost.onStart(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
        // Umeng session timing pairs this call with UMGameAgent.onPause in onPause.
        UMGameAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
        UMGameAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it.
        if (Chartboost.onBackPressed()) {
            // Chartboost returns true when it consumed the back press, so the activity stays open.
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies the remote settings into AD and into this activity's type fields. The test flags then
     * run after the copy, so they override isShowAd.
     */
    @Override
    public void notify(boolean isShowAd, int inType, int videoType, int moreType,
                       String id, String inId) {
        AD.inType = inType;
        AD.videoType = videoType;
        AD.moreType = moreType;
        AD.isShowAd = isShowAd;


        videoAdType = videoType;
        moreAdType = moreType;
        interstitialAdType = inType;

        if(AD.doBigTest==true)
        {
            // doBigTest and splashTest each force isShowAd true, whatever the remote value was.
            AD.isShowAd = true;
        }
        if(AD.splashTest==true)
            AD.isShowAd = true;

        // With doAdTest set, the ids are kept, nothing is saved, and the banner and interstitial
        // steps below are skipped.
        if(!AD.doAdTest)
        {
            AD.id = id;
            AD.inId = inId;
            Log.e("", "inType = "+AD.inType);
            Log.e("", "videoType = "+AD.videoType);
            Log.e("", "moreType = "+AD.moreType);
            Log.e("", "isShowAd = "+AD.isShowAd);
            Log.e("", "AD.id = "+AD.id+";show ad = "+AD.isShowAd);
            Log.e("", "AD.inId = "+AD.inId+";show ad = "+AD.isShowAd);

            // The ids are saved only when inType is 0, to preferences named after the package.
            // commit writes them synchronously.
            if(AD.inType==0)
            {
                SharedPreferences mSharedPreferences= getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("inId",AD.inId);
                Log.e("save inid ",AD.inId);
                editor.putString("id",AD.id);
                Log.e("save id ",AD.id);

                editor.commit();
            }

            showBetterBannerAd();
            // Loads only when no interstitial object exists yet, so an ad already created by
            // onCreate is not replaced. AD.spShown also blocks this load.
            if(AD.adType ==0&&AD.isShowAd&&!AD.spShown)
            {
                if(interstitial==null)
                    loadAdmobInterstitial();
            }
        }

    }


    /**
     * Chartboost callbacks. Only the rewarded-video completion changes game state, and the should
     * methods approve every request and display.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {
        /*
         * Called when a rewarded video is clicked.
         */
        public void didClickRewardedVideo(String location) {
            super.didClickRewardedVideo("Default");

        }




        /*

         * Called when a rewarded video has been viewed completely and the user is eligible for a reward.
         */
        public void didCompleteRewardedVideo(String location,int reward) {
            // A completed Chartboost video grants the bonus and then caches the next rewarded
            // video at "Default".
            super.didCompleteRewardedVideo(location, reward);
            videoAdComplete();
            Chartboost.cacheRewardedVideo("Default");
            Log.e("ChartboostDelegate","didCompleteRewardedVideo");

        }

        /*
         * Used to display or hide interstitial based on location.
         */
        public boolean shouldDisplayInterstitial(String location) {
            Log.e("TAG", "SHOULD Display Interstitial: " + (location == null ? "null" : location));
            // Returning true allows every interstitial display. Returning false would block
            // Chartboost.showInterstitial from showing anything.
            return true;
        }

        /*

         * Called after an interstitial has been displayed on the screen.
         */
        public void didDisplayInterstitial(String location) {
            super.didDisplayInterstitial(location);

        }

        public void didCacheInterstitial(String location) {
            super.didCacheInterstitial(location);
            Log.e("didCacheInterstitial","didCacheInterstitial");

        }


        /*

         * Called before the rewarded video UI is displayed on the screen. Override this to mute any audio
         * and pause any action while the video is visible.
         */
        public void willDisplayVideo(String location) {
            super.willDisplayVideo(location);

        }

        public void didCacheRewardedVideo(String location) {
            Log.e("TAG", "didCacheRewardedVideo: " + (location != null ? location : "null"));
            super.didCacheRewardedVideo(location);

        }

        public boolean shouldRequestMoreApps(String location) {
            Log.e("TAG", "SHOULD REQUEST MORE APPS: " + (location == null ? "null" : location));
            // Approves every More Apps request and display, and logs the location or "null".
            return true;
        }

        public boolean shouldDisplayMoreApps(String location) {
            Log.e("TAG", "SHOULD DISPLAY MORE APPS: " + (location == null ? "null" : location));
            return true;
        }

        public void didCacheMoreApps(String location) {
            Log.e("TAG", "DID CACHE MORE APPS: " + (location == null ? "null" : location));
        }

        public boolean shouldRequestInterstitial(String location) {
            Log.e("TAG", "SHOULD REQUEST Interstitial: " + (location == null ? "null" : location));
            // Approves every interstitial request, so caching is never blocked by the delegate.
            return true;
        }
        @Override
        public boolean shouldDisplayRewardedVideo(String location){
            // Approves every rewarded display, so showRewardedVideo in showBetterVideoAd is never
            // vetoed here.
            return true;
        }

    };

}
