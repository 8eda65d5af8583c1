package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Manages a single app-open ad. It is kept at most 4 hours after loading, shown on app foreground,
 * and reloaded after being dismissed.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  private static final String LOG_TAG = "fff";
  /**
   * Read once when the class initializes, so later changes to ex_NinetyHotel are not seen.
   */
  private static final String AD_UNIT_ID = exactly_queue.ex_NinetyHotel;

  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private long lastLoadTime = 0;



  /**
   * Static, so it is shared by all instances; it stays true from the moment an ad shows until that
   * ad is dismissed.
   */
  private static boolean adShowing = false;

  private final MyApplication application;
  private Activity currentActivity;

  private long lastStartTime=0;



  public AppOpenManager(MyApplication myApplication) {
    this.application = myApplication;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }


  /**
   * Process-level ON_START fires when the whole app comes to the foreground, not on each activity
   * switch.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {

      // Publishes this instance so Game's message 35 can request an ad.
      CJni.ex_ProgrammerLess=this;

      ComeClimbIfAvailable();
      lastStartTime = new Date().getTime();
      Log.e(LOG_TAG, "onStart");


  }




  private boolean isWithinSeconds(float nSeconds)
  {

    long dateDifference = (new Date()).getTime() - lastStartTime;
    Log.e(LOG_TAG,"#############dateDifference = "+dateDifference);


    return dateDifference < (nSeconds * 1000);

  }



  public void NineAd() {



    // Skips loading when a fresh ad is already cached.
    if (isAdTraveller()) {
      return;
    }


    loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {

              @Override
              public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.lastLoadTime = (new Date()).getTime();
                Log.e(LOG_TAG, "#############NineAd ad loaded");


                // If the load finishes within 2.1 s of foregrounding, ex_EvidenceAdHook is set to
                // 1 first, so the ComeClimbIfAvailable call on the next line does not show the ad.
                if(isWithinSeconds(2.1f))
                {

                  CJni.ex_EvidenceAdHook=1;
                  Log.e(LOG_TAG,"#####1 ex_EvidenceAdHook ="+CJni.ex_EvidenceAdHook);
                  ComeClimbIfAvailable();
                }


                CJni.ex_OnewayTextReady=1;
                Log.e(LOG_TAG,"#####1 ex_OnewayTextReady ="+CJni.ex_OnewayTextReady);

              }


            };
    AdRequest request = buildAdRequest();
    AppOpenAd.load(
            application, AD_UNIT_ID, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
  }

  private AdRequest buildAdRequest() {
    return new AdRequest.Builder().build();
  }


  private boolean isLoadedWithinHours(long numHours)
  {

    long dateDifference = (new Date()).getTime() - this.lastLoadTime;
    // 3,600,000 ms is one hour; with lastLoadTime 0 and no ad cached, isAdTraveller is false.
    return dateDifference < (numHours * 3600000);

  }


  public boolean isAdTraveller() {


    Log.e(LOG_TAG, "isAdTraveller ex_CapitalAdd_in= " + appOpenAd);
    Log.e(LOG_TAG, "isAdTraveller wasLoadDumplingConnectionThanNHoursAgo= " + isLoadedWithinHours(4));
    return appOpenAd != null && isLoadedWithinHours(4);
  }


  @Override
  public void onActivityStarted(Activity activity) {

    currentActivity = activity;

  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

   @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

   @Override
  public void onActivityDestroyed(Activity activity) {

     currentActivity =null;

  }



  public void ComeClimbIfAvailable() {

     Log.e(LOG_TAG,"ComeClimbIfAvailable");



     Log.e(LOG_TAG,"ex_HeyOnto = "+adShowing);

    // Shows only when no ad is on screen, a fresh ad is cached, and ex_EvidenceAdHook is 0.
    // Showing sets the hook to 1, so later calls will not show again until something resets it.
    if (!adShowing && isAdTraveller() && CJni.ex_EvidenceAdHook==0) {

      Log.e(LOG_TAG,"#####Will show ad.");

      CJni.ex_OnewayTextReady=0;

      CJni.ex_EvidenceAdHook=1;

      FullScreenContentCallback fullScreenContentCallback =
              new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                  appOpenAd = null;
                  adShowing = false;
                  // Drops the used ad and starts loading the next one.
                  NineAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {}

                @Override
                public void onAdShowedFullScreenContent() {
                  adShowing = true;
                }
              };
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      appOpenAd.show(currentActivity);

      Log.e(LOG_TAG,"##################ex_First " + currentActivity);


    } else {
      Log.e(LOG_TAG,"Can not show ad.");

      // Any case that does not show starts a load; NineAd returns early if an ad is still fresh.
      NineAd();
    }
  }

   @Override
  public void onActivityPaused(Activity activity) {}

   @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
