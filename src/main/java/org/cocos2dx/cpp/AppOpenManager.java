/*
 * Shows an app-open ad from the Google Mobile Ads SDK each time the whole process comes back to
 * the foreground, and keeps one loaded ad cached between shows. The constructor registers the
 * instance for process lifecycle events and for activity callbacks. The activity callbacks track
 * which activity to show on, and the ON_START handler tries to show an ad and then records the
 * start time. Loading and showing are coordinated through static flags on CJni: appOpenAdReady
 * marks a cached ad and appOpenAdBlocked suppresses showing. When a shown ad is dismissed, the
 * cache is cleared and the next load begins.
 */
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

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  private static final String LOG_TAG = "fff";
  /**
   * Read once when the class initializes, so later changes to appOpenAdUnitId are not seen.
   */
  private static final String AD_UNIT_ID = exactly_queue.appOpenAdUnitId;

  /**
   * The cached ad: null until a load succeeds, and set back to null when a shown ad is dismissed.
   */
  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  /**
   * Wall-clock milliseconds of the last successful load, which isAdAvailable checks against a
   * four-hour window.
   */
  private long lastLoadTime = 0;



  /**
   * Static, so every instance shares it; it is true from the moment the ad appears on screen until
   * it is dismissed.
   */
  private static boolean adShowing = false;

  private final MyApplication application;
  /**
   * The activity passed to show(). It follows the last started or resumed activity and becomes
   * null when any activity is destroyed.
   */
  private Activity currentActivity;

  /**
   * Set in onStart after showAdIfAvailable has run, so isWithinSeconds measures from the latest
   * foregrounding.
   */
  private long lastStartTime=0;



  /**
   * Registration happens here, so constructing the object is enough to hook it into both the
   * process lifecycle and the activity lifecycle.
   */
  public AppOpenManager(MyApplication myApplication) {
    this.application = myApplication;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }


  @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {

      // Publishes this instance so that message 35, handled in Game, can call showAdIfAvailable on
      // it.
      CJni.appOpenManager=this;

      showAdIfAvailable();
      lastStartTime = new Date().getTime();
      Log.e(LOG_TAG, "onStart");


  }




  /**
   * True when fewer than nSeconds have passed since the last onStart. With 2.1 the limit is 2100
   * ms, so a load finishing 1500 ms after start qualifies and one finishing at 2500 ms does not.
   */
  private boolean isWithinSeconds(float nSeconds)
  {

    long dateDifference = (new Date()).getTime() - lastStartTime;
    Log.e(LOG_TAG,"#############dateDifference = "+dateDifference);


    return dateDifference < (nSeconds * 1000);

  }



  /**
   * Starts one asynchronous load unless a fresh ad is already cached. The result arrives only
   * through onAdLoaded, and no failure handler is overridden, so a failed load changes no state
   * here.
   */
  public void fetchAd() {



    if (isAdAvailable()) {
      return;
    }


    loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {

              @Override
              public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.lastLoadTime = (new Date()).getTime();
                Log.e(LOG_TAG, "#############fetchAd ad loaded");


                // If the load finishes within 2.1 s of foregrounding, appOpenAdBlocked is set to
                // 1 first, so the showAdIfAvailable call on the next line does not show the ad.
                if(isWithinSeconds(2.1f))
                {

                  CJni.appOpenAdBlocked=1;
                  Log.e(LOG_TAG,"#####1 appOpenAdBlocked ="+CJni.appOpenAdBlocked);
                  showAdIfAvailable();
                }


                // Set after the blocking step above, so native code sees appOpenAdReady as 1 even
                // when the show was suppressed.
                CJni.appOpenAdReady=1;
                Log.e(LOG_TAG,"#####1 appOpenAdReady ="+CJni.appOpenAdReady);

              }


            };
    AdRequest request = buildAdRequest();
    // A new callback object replaces loadCallback on every call, and the ad is requested in
    // landscape orientation.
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
    // 3,600,000 ms is one hour; with lastLoadTime 0 and no ad cached, isAdAvailable is false.
    return dateDifference < (numHours * 3600000);

  }


  /**
   * True only for a non-null ad loaded less than 4 × 3,600,000 = 14,400,000 ms ago.
   */
  public boolean isAdAvailable() {


    Log.e(LOG_TAG, "isAdAvailable appOpenAd= " + appOpenAd);
    Log.e(LOG_TAG, "isAdAvailable isLoadedWithinHours(4)= " + isLoadedWithinHours(4));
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

   /**
    * Clears the reference whichever activity is destroyed, so a later show needs a start or resume
    * to set it again.
    */
   @Override
  public void onActivityDestroyed(Activity activity) {

     currentActivity =null;

  }



  public void showAdIfAvailable() {

     Log.e(LOG_TAG,"showAdIfAvailable");



     Log.e(LOG_TAG,"adShowing = "+adShowing);

    // Shows only when no ad is on screen, a fresh ad is cached, and appOpenAdBlocked is 0.
    // Showing sets the hook to 1, so later calls will not show again until something resets it.
    if (!adShowing && isAdAvailable() && CJni.appOpenAdBlocked==0) {

      Log.e(LOG_TAG,"#####Will show ad.");

      // Cleared before showing, so native code stops treating the ad as available once it is about
      // to appear.
      CJni.appOpenAdReady=0;

      CJni.appOpenAdBlocked=1;

      FullScreenContentCallback fullScreenContentCallback =
              new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                  // Dropping the dismissed ad lets fetchAd pass its isAdAvailable check and load a
                  // replacement.
                  appOpenAd = null;
                  adShowing = false;
                  fetchAd();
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

      Log.e(LOG_TAG,"##################currentActivity " + currentActivity);


    } else {
      Log.e(LOG_TAG,"Can not show ad.");

      // Any case that does not show starts a load; fetchAd returns early if an ad is still fresh.
      fetchAd();
    }
  }

   @Override
  public void onActivityPaused(Activity activity) {}

   @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
