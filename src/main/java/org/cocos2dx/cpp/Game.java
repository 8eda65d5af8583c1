/*
 * Main game activity. It hosts the Cocos2d-x surface, covers it with a splash image at startup,
 * schedules a reminder alarm, and turns integer codes into ad, store, share and purchase actions.
 * All of this work goes through one CheckJniHandler. onCreate posts message 20000, which re-posts
 * itself every second, and a growing tick count drives the startup steps. At tick 3 the SDKs are
 * initialised, at ticks 4 and 5 the splash is hidden, at tick 5 the ads load, and from tick 5
 * onward ad status is reported every third tick. cppMsgSendToJava posts any other code to the same
 * handler, where a switch dispatches it. Static native methods carry purchases, rewards and ad
 * availability back to the C++ side.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import treasure.hunt.solitaire.match.R;

public class Game extends flower_loose {

    private ImageView splashView = null;

    /**
     * Only writes the key to the log; nothing is sent anywhere else.
     */
    public static void sendStatistics(String key)
    {
        Log.e("fff","sendStatistics"+key);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        showSplash();
        super.onCreate(savedInstanceState);
        // The handler must exist before the first tick is posted. The first 20000 message arrives
        // about one second later, and each tick posts the next.
        handler = new CheckJniHandler();
        Message msg = new Message();
        msg.what = 20000;
        handler.sendMessageDelayed(msg, 1000);
        // Must be set before tick 3, which passes CJni.game to Cocos2dxHelper.init.
        CJni.game = this;
        init();
        createNotificationChannel();



        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = calendar.getTimeInMillis();
        // Records this launch under start_time in the config preferences, the same key that
        // SplashActivity writes.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("start_time", currentTimeMillis);
        editor.commit();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Before 08:00 the target is 10:00 today, otherwise 20:00 today; for example, 07:30 gives
        // 10:00:00 and 09:15 gives 20:00:00.
        if (hour < 8) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 00);
            calendar.set(Calendar.SECOND, 00);

        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 00);
            calendar.set(Calendar.SECOND, 00);
        }

        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        // The action string is notificationActionPrefix plus a suffix, for example
        // "125_NOTIFICATION_MESSAGE".
        intent.setAction(exactly_queue.notificationActionPrefix + "_NOTIFICATION_MESSAGE");
        // The fixed request code 2001 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // launches. AlarmManager replaces an existing alarm for an equal intent, so each launch
        // moves the single reminder instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 2001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);

    }


    CheckJniHandler handler;

    /**
     * The image stretches to fill the window over the game view until hideTwentyfirst sets it to
     * GONE.
     */
    private void showSplash() {
        splashView = new ImageView(this);
        splashView.setImageResource(R.drawable.bg);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(splashView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }


    /**
     * Created in onCreate, so it runs on that thread's looper. An exception in any branch is
     * caught and dropped; for code 20000 the catch skips the re-post at the end, so no further
     * ticks are scheduled.
     */
    class CheckJniHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 20000) {
                    // count is the number of ticks so far, roughly seconds since onCreate.
                    // lastShowAd stores the tick of the last interstitial or code-9 ad.
                    count++;

                    // Runs at ticks 4 and 5; the second call just repeats the GONE state.
                    if (count > 3 && count <= 5) hideTwentyfirst();

                    // Failures during init at tick 3 are swallowed by the inner catch, so the tick
                    // still reaches its re-post.
                    if (count == 3) {
                        try {
                            Cocos2dxHelper.init(CJni.game);
                            TalkingDataSDK.getOAID(Game.this);
                        } catch (Exception e) {

                        }
                    }

                    if (count == 5) {
                        OptionTTAds();
                    }
                    // True at ticks 5, 8, 11 and so on, so native code gets video and offerwall
                    // readiness every three seconds once the loads have started.
                    if (count % 3 == 2 && count >= 5) {
                        if (isVideoAdReady())
                            sendVideoStatus(1);
                        else
                            sendVideoStatus(0);
                        if (isOfferwallReady()) {
                            sendOfferwallStatus(1);
                        } else {
                            sendOfferwallStatus(0);
                        }
                    }

                    // Case 8 only sets showVideo. The video is shown here on the next tick, up to
                    // a second later.
                    if (showVideo == true) {
                        showVideo = false;
                        showVideoAd();
                    }


                    Message msg1 = new Message();
                    msg1.what = 20000;
                    handler.sendMessageDelayed(msg1, 1000);
                } else {
                    switch (msg.what) {
                        case 10:

                            Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");

                            break;
                        case 9:

                            // Throttle shared with case 3: a show is allowed when no ad has been
                            // shown yet or more than 20 ticks have passed. For example, a show at
                            // tick 10 blocks further shows until tick 31.
                            if (count - lastShowAd > 20 || lastShowAd == 0) {
                                PeTapAd();
                                lastShowAd = count;
                            }
                            break;

                        case 8:
                            Log.e("fff", "##### show video ad");

                            showVideo = true;

                            break;

                        case 0:
                            Log.e("fff", "##### show good");
                            // Opens the store details page for this app's own package name.
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent1);
                            break;
                        case 6:
                            Log.e("fff", "##### show rate");
                            break;
                        case 7:
                            Log.e("fff", "##### show more");
                            showOfferwall();
                            break;
                        case 35:
                            Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");

                            // appOpenManager is assigned only on the first process ON_START, hence
                            // the null check.
                            if (CJni.appOpenManager != null)
                                CJni.appOpenManager.showAdIfAvailable();
                            break;
                        case 3:
                            Log.e("fff", "##### show ad");
                            if (count - lastShowAd > 20 || lastShowAd == 0) {
                                showInterstitialAd();
                                lastShowAd = count;

                            }
                            break;

                        case 1:
                            // Builds a plain-text share whose body joins the content string, the
                            // app name and a store link ending in this package name.
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
                            intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.content) + " " + getResources().getString(com.bytedance.R.string.app_name) + " \n https://play.google.com/store/apps/details?id=" + getPackageName());
                            startActivity(Intent.createChooser(intent, getResources().getString(R.string.title)));
                            break;

                        case 2:
                            finish();
                            break;

                        case 201:

                            // Restarts the full-screen, rewarded and express loads, and requests
                            // an interstitial only when none is ready.
                            OptionTTAds();
                            Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");

                            if (!IronSource.isInterstitialReady()) {
                                IronSource.loadInterstitial();
                            }

                            break;


                        case 30:
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent2);
                            break;


                        // Codes 51 to 89 map to item msg.what − 50, giving items 1 to 39.
                        case 51:
                            buyItem(1);
                            break;
                        case 52:
                            buyItem(2);
                            break;
                        case 53:
                            buyItem(3);
                            break;
                        case 54:
                            buyItem(4);
                            break;

                        case 55:
                            buyItem(5);
                            break;
                        case 56:
                            buyItem(6);
                            break;
                        case 57:
                            buyItem(7);
                            break;
                        case 58:
                            buyItem(8);
                            break;
                        case 59:
                            buyItem(9);
                            break;
                        case 60:
                            buyItem(10);
                            break;
                        case 61:
                            buyItem(11);
                            break;
                        case 62:
                            buyItem(12);
                            break;
                        case 63:
                            buyItem(13);
                            break;
                        case 64:
                            buyItem(14);
                            break;
                        case 65:
                            buyItem(15);
                            break;
                        case 66:
                            buyItem(16);
                            break;
                        case 67:
                            buyItem(17);
                            break;
                        case 68:
                            buyItem(18);
                            break;
                        case 69:
                            buyItem(19);
                            break;
                        case 70:
                            buyItem(20);
                            break;
                        case 71:
                            buyItem(21);
                            break;
                        case 72:
                            buyItem(22);
                            break;
                        case 73:
                            buyItem(23);
                            break;
                        case 74:
                            buyItem(24);
                            break;
                        case 75:
                            buyItem(25);
                            break;
                        case 76:
                            buyItem(26);
                            break;
                        case 77:
                            buyItem(27);
                            break;
                        case 78:
                            buyItem(28);
                            break;
                        case 79:
                            buyItem(29);
                            break;
                        case 80:
                            buyItem(30);
                            break;
                        case 81:
                            buyItem(31);
                            break;
                        case 82:
                            buyItem(32);
                            break;
                        case 83:
                            buyItem(33);
                            break;
                        case 84:
                            buyItem(34);
                            break;
                        case 85:
                            buyItem(35);
                            break;
                        case 86:
                            buyItem(36);
                            break;
                        case 87:
                            buyItem(37);
                            break;
                        case 88:
                            buyItem(38);
                            break;
                        case 89:
                            buyItem(39);
                            break;

                        default: // 90-> 40
                            // Codes 90 to 109 continue that sequence as items 40 to 59 (109 gives
                            // 59). Any other unmatched code is ignored.
                            if (msg.what >= 90 && msg.what <= 109) {
                                buyItem(msg.what + 40 - 90);
                            }

                            break;

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Channels exist only from API 26. The channel id, name and description all use the app_name
     * string, and NotificationReceiver posts on that same id.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(com.bytedance.R.string.app_name);
            String description = getString(com.bytedance.R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(com.bytedance.R.string.app_name), name, importance);
            channel.setDescription(description);


            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Called by ticks 4 and 5. It does nothing if the splash was never created.
     */
    public void  hideTwentyfirst()
    {
        if (splashView != null) splashView.setVisibility(View.GONE);
    }

    public void BlouseSeemAdMid() {

    }


    public void winLevel(int level) {
    }

    /**
     * After the parent handles completion, native code is told a video was watched; the argument
     * is an empty string.
     */
    @Override
    public void handleAdComplete() {
        super.handleAdComplete();
        Log.e("handleAdComplete", "handleAdComplete");
        sendVideoWatched("");
    }

    public void hideBeeperMid() {
        Log.e("fff", "############# hideNative ");
    }

    public void showSonMid()
    {

    }

    /**
     * Called at tick 5 and on message 201, so these loads can be requested more than once.
     */
    public void OptionTTAds() {

        Log.e("fff","#############################OptionTTAds#######################");

        loadTTFullScreenVideoAd(); //全屏插屏
        loadTTRewardVideoAd();
        loadTTExpressAd();

    }


    public void openPlayPick(String id) {

        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +id));
        startActivity(intent2);
    }

    /**
     * Logs the id and passes it unchanged to the native notifyItemBought.
     */
    public static void notifyMobileItem(int id) {
        Log.e("fff", "#####notifyMobileItem = " + id);
        notifyItemBought(id);
    }


    public static void notifyGameTallWedding(int us) {
        Log.e("fff", "#####notifyGameTallWedding = " + us);
        notifyOfferwallCoinsGot(us);
    }

    public static native void notifyItemBought(int id);

    public static native void notifyOfferwallCoinsGot(int coinAmount);

    /**
     * The status methods receive 1 for ready and 0 for not ready, as the tick loop sends them.
     */
    public static native void sendVideoStatus(int value);

    public static native void sendVideoWatched(String x);

    public static native void sendOfferwallStatus(int value);

    public static native void notifyShowOurBigAd(int value);

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5/6/5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Removing every pending message stops the one-second tick loop, so it does not run after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }


    /**
     * Posts the code to the handler, so the switch runs on the handler's looper thread rather than
     * on the calling thread.
     */
    public void cppMsgSendToJava(int msg) {
        Message msg1 = new Message();
        msg1.what = msg;
        handler.sendMessage(msg1);
    }


    /**
     * Read and written only inside CheckJniHandler, so all access stays on its thread.
     */
    int count = 0;
    int lastShowAd = 0;
    boolean showVideo = false;


    /**
     * Divides dpValue by the display density and rounds by adding 0.5 before truncating; for
     * example, 30 at density 2.0 gives 15.5, which becomes 15.
     */
    public static int Ring(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale + 0.5f);
    }

}
