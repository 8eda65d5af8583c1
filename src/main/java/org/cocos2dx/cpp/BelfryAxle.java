/*
 * Runs the game's main activity. It lays a full-screen placeholder image over the content, keeps
 * the system bars hidden, and picks an OpenGL ES 2 surface configuration. Requests arrive as
 * integer codes through bisonCulvert, which queues them on the AxleHandler created in onCreate,
 * and handleMessage turns each known code into one action: opening the store page, sharing,
 * closing, scheduling a reminder, or calling inherited methods. A self-repeating one-second tick
 * drives the counter-based work through the shared count and lastShowAd fields: hiding the
 * placeholder, a setup sequence, periodic status reports, and a minimum gap between codes 3 and 9.
 * Native methods carry results back to native code.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.util.d_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.a_2;
import com.ironsource.adapters.fyber.R;

import java.util.Calendar;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BelfryAxle extends dune_gadfly {
    /**
     * Placeholder image that hessianAnvil lays over the content and argilFettle hides later. It
     * stays null until hessianAnvil runs, which is why argilFettle checks it.
     */
    private ImageView eddyHarbor;

    /**
     * Hides the status and navigation bars. Runs from onCreate and again each time the window
     * regains focus, so the hidden state survives dialogs and returns from other apps.
     */
    private void applyImmersiveFullscreen() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Without a decor view the bars are left untouched; the next focus gain tries again.
        if (decorView == null) {
            return;
        }
        int apiLevel = Build.VERSION.SDK_INT;
        // API 30 and up use WindowInsetsController. Older versions fall back to the system UI
        // visibility flags, which API 30 deprecated.
        if (apiLevel >= 30) {
            // Lets the content draw where the bars were, so hiding them leaves no blank insets.
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController controller = decorView.getWindowInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
                // An edge swipe shows the bars for a moment, and they hide again by themselves.
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // The sticky immersive flags hide both bars. The LAYOUT_* flags keep the layout size
            // the same while the bars come and go.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Native entry points. Their bodies live in the loaded native library, so calling any of them
     * before that library is loaded throws UnsatisfiedLinkError.
     */
    public static native void notifyShowOurBigAd(int n);

    public static native void notifyItemBought(int n);

    public static native int fettleBramble();

    public static native void sendVideoWatched(String string);

    public static native void sendVideoNoFill();

    public native static void sendVideoStatus(int n);

    public native static void sendOfferwallStatus(int n);

    public static native void notifyOfferwallCoinsGot(int v);

    public static void apronKernel(String data) {
    }


    public void dikeDamask(int t) {
    }

    /**
     * Static wrapper, like ferrousDamask, that forwards its argument unchanged to the matching
     * native method, so callers need no instance.
     */
    public static void cottonGourd(int n) {
        notifyOfferwallCoinsGot(n);
    }

    /**
     * Divides the value by the display density and rounds by adding 0.5 and truncating. For
     * example, 30 at density 3.0 gives 30 / 3 + 0.5 = 10.5, which is cast to 10.
     */
    public static int gustKirtle(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * Decodes the bg drawable and adds it as an extra view the size of the window on top of the
     * content. FIT_XY stretches it to fill the window whatever its aspect ratio.
     */
    private void hessianAnvil() {
        eddyHarbor = new ImageView(this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension. A 1080x1920 image decodes to 540x960 and needs
        // a quarter of the pixel memory.
        options.inSampleSize = 2;
        eddyHarbor.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                treasure.hunt.solitaire.match.R.drawable.bg, options));
        eddyHarbor.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(eddyHarbor, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
    }

    public static void ferrousDamask(int type) {
        notifyItemBought(type);
    }

    /**
     * Number of one-second ticks handled since the first 20000 message. The gates for codes 3 and
     * 9 read it.
     */
    int count = 0;
    /**
     * Tick value at the last gated action that passed. While it is 0 the gate is open.
     */
    int lastShowAd = 0;
    /**
     * Set by code 8 and cleared by the next tick, which then calls geyserGirder. The work
     * therefore runs up to about a second after the request.
     */
    boolean showVideo = false;

    /**
     * Opens the store page of the given package id through the market: scheme. Unlike
     * gotoMarketRate it has no https fallback, so a device with no handler for that scheme makes
     * startActivity throw.
     */
    public void frostKirtle(String string) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + string));
        startActivity(intent);
    }

    /**
     * Runs three inherited steps in this fixed order. The tick calls it at count 5 and code 201
     * calls it again, so the steps can run more than once.
     */
    public void garnetCinder() {
        jackFennel();
        jackCurfew();
        gimletCistern();
    }


    private void gristEbon() {
        // Notification channels exist only from API 26, so older versions return here. The app
        // name string is passed as both of the first two arguments and is also set as the
        // description.
        if (Build.VERSION.SDK_INT < 26) return;
        String name = getString(R.string.app_name);
        String description = getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        d_2.a();
        NotificationChannel channel = com.google.android.gms.ads.internal.util.c_2.a(getString(R.string.app_name),
                name, importance);
        channel.setDescription(description);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Registering the same channel id again on later launches does not add a second channel;
        // the platform keeps one per id.
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 在下一个上午 10:00 或晚上 8:00 安排一次通知闹钟。
     * - 当目标时刻距现在不足一分钟时，自动顺延一天。
     */
    private void scheduleReturnNotification() {
        // Any exception is swallowed, so a failed schedule passes silently.
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager == null) return;

            // Explicit intent to the kiln_beetle receiver. Its action is
            // dervish_glen.crankKeystone followed by a fixed suffix.
            Intent intent = new Intent(getApplicationContext(), kiln_beetle.class);
            intent.setAction(dervish_glen.crankKeystone + "_NOTIFICATION_MESSAGE");

            // The fixed request code 2001 and the same intent yield the same PendingIntent on
            // every call, so only one reminder stays pending. API 31 and up require FLAG_IMMUTABLE
            // or FLAG_MUTABLE to be set.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    2001, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // 取消旧的 return 通知（request code 相同）
            alarmManager.cancel(pendingIntent);

            Calendar calendar = Calendar.getInstance();
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

            // Before 08:00 the target is 10:00 today, before 18:00 it is 20:00 today, and
            // otherwise it is 10:00 tomorrow. For example, at 17:30 the hour is 17, so 20:00
            // today; at 19:05 the target becomes 10:00 the next day.
            if (hourOfDay < 8) {
                calendar.set(Calendar.HOUR_OF_DAY, 10);
            } else if (hourOfDay < 18) {
                calendar.set(Calendar.HOUR_OF_DAY, 20);
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 10);
            }
            // Zeroing the smaller fields makes the alarm fire on the hour, not at the current
            // minute and second.
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long targetTime = calendar.getTimeInMillis();
            long nowRealtime = System.currentTimeMillis();
            if (targetTime <= nowRealtime + 60_000L) {
                // The shift is exactly 24 hours of milliseconds; for example, a target 30 s away
                // becomes 24 h and 30 s away.
                targetTime += 24 * 60 * 60 * 1000L;
            }

            // RTC_WAKEUP counts wall-clock time and wakes the device. setAndAllowWhileIdle lets
            // the alarm fire during Doze, but the system may defer it, so delivery is not exact.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent);
        } catch (Exception ignored) {
            ignored.toString();
        }
    }

    /**
     * Opens this app's own store listing. It tries the market: scheme first; if startActivity
     * throws, it tries the https store page, and if that fails too nothing happens.
     */
    private void gotoMarketRate() {
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(localIntent);
        } catch (Exception t) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Gets a task from manager.b() and handles its outcome asynchronously. On success the
     * ReviewInfo result goes to manager.a together with this activity. On failure, or if the setup
     * itself throws, the store page opens instead.
     */
    private void showInAppReview() {
        try {
            final s3.b_2 manager = a_2.a(BelfryAxle.this);
            Task request = manager.b();
            request.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                        // No result of this call is observed, so once this branch runs no store
                        // fallback follows.
                        manager.a(BelfryAxle.this, reviewInfo);
                    } else {
                        gotoMarketRate();
                    }
                }
            });
        } catch (Exception e) {
            gotoMarketRate();
        }
    }

    /**
     * GONE also removes the image from layout. Calling this again has no further effect, and the
     * tick calls it at counts 4 and 5.
     */
    public void argilFettle() {
        if (eddyHarbor != null) eddyHarbor.setVisibility(View.GONE);
    }

    /**
     * After the inherited handling, reports completion to native code with an empty string.
     */
    @Override
    public void ashenKelp() {
        super.ashenKelp();
        sendVideoWatched("");
    }

    /**
     * Wraps value as message.what and queues it on kelpLamp, so the work runs later on the
     * handler's thread rather than the caller's. kelpLamp is assigned in onCreate and must exist
     * before this is called.
     */
    public void bisonCulvert(int value) {
        Message message = new Message();
        message.what = value;
        kelpLamp.sendMessage(message);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     * onCreate creates it, so every message runs on the main thread in the order it was posted.
     */
    class AxleHandler extends Handler {
        public AxleHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case runs inside this try. Any exception, such as no activity for a market or
            // share intent, drops that message. Codes without a case are ignored.
            try {
                switch (msg.what) {
                    // Code 0 opens this app's market page. The catch below absorbs a missing
                    // handler, and there is no web fallback.
                    case 0: {
                        String pkname = getPackageName();
                        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + pkname));
                        startActivity(intent);
                    }
                    break;
                    // Code 1 shares plain text made of the content string, the app name and the
                    // https store link. A chooser titled with the title string offers the targets.
                    case 1: {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                getResources().getString(treasure.hunt.solitaire.match.R.string.subject));
                        StringBuilder temp = new StringBuilder();
                        temp.append(getResources().getString(treasure.hunt.solitaire.match.R.string.content)).append(" ");
                        temp.append(getResources().getString(R.string.app_name)).append(" ").append("\n").append(" https://play.google.com/store/apps/details?id=").append(getPackageName());
                        shareIntent.putExtra(Intent.EXTRA_TEXT, temp.toString());

                        startActivity(Intent.createChooser(shareIntent,
                                getResources().getString(treasure.hunt.solitaire.match.R.string.title)));
                    }
                    break;
                    case 2:
                        finish();
                        break;
                    // Code 3 passes only when more than 20 ticks have passed since the last gated
                    // action, or when none has passed yet; blocked attempts are logged with an
                    // event name and a reason. For example, with lastShowAd 30, count 45 gives 15
                    // and is blocked, while count 51 gives 21, passes and sets lastShowAd to 51.
                    case 3: {
                        int disc = count - lastShowAd;
                        if (disc > 20 || lastShowAd == 0) {
                            halterAuburn();
                            // If this passes before the first tick, count is 0, so lastShowAd
                            // stays 0 and the gate stays open.
                            lastShowAd = count;
                        } else {
                            acorn_fossil.arrowKeystone("ad_interstitial_block", "reason", "java_freq_gate");
                        }
                    }
                    break;
                    case 7:
                        glimmerApron();
                        break;
                    // Code 8 only sets the flag; the next tick does the work.
                    case 8:
                        showVideo = true;
                        break;
                    case 9:
                        // Same gate as code 3 and the same lastShowAd, so either code passing
                        // holds both back for the next 20 ticks. A blocked code 9 is not logged.
                        int disc = count - lastShowAd;
                        if (disc > 20 || lastShowAd == 0) {
                            hoardGarnet();
                            lastShowAd = count;
                        }
                        break;
                    case 30:
                        showInAppReview();
                        break;
                    case 35: {
                        // The request is skipped while this static field in CactusCoil is null.
                        bandit_inlet backAsylum = CactusCoil.ebonAttic;
                        if (backAsylum != null) {
                            backAsylum.ivoryBrook();
                        }
                    }
                    break;
                    case 201:
                        // Code 201 repeats the setup sequence the tick runs at count 5, then calls
                        // deltaDawn.
                        garnetCinder();
                        deltaDawn();

                        break;
                    case 203:
                        // Calling this again replaces any pending reminder, because the
                        // PendingIntent is the same.
                        scheduleReturnNotification();
                        break;
                    case 20000: {
                        // Each tick raises count and runs the count-based steps, then posts itself
                        // again 1 s ahead, so it repeats until onDestroy clears the queue.
                        // Handling time adds to each delay, so count only roughly tracks seconds.
                        count++;
                        // Hides the placeholder at counts 4 and 5, about 4 to 5 s after onCreate;
                        // the second call repeats the first.
                        if (count > 3 && count <= 5) {
                            argilFettle();
                        }
                        if (count == 5) {
                            garnetCinder();
                        }
                        // True at counts 5, 8, 11 and so on, every third tick. Each check sends 1
                        // or 0 to native code.
                        if (count % 3 == 2 && count >= 5) {
                            if (hopperDervish()) {
                                sendVideoStatus(1);
                            } else {
                                sendVideoStatus(0);
                            }
                            if (gravelBagel()) {
                                sendOfferwallStatus(1);
                            } else {
                                sendOfferwallStatus(0);
                            }
                        }
                        if (showVideo) {
                            // Clearing the flag first means any number of code 8 messages before a
                            // tick cause only one call.
                            showVideo = false;
                            geyserGirder();
                        }
                        // A fresh Message is built because the message now being handled is still
                        // in use and cannot be sent again.
                        Message message = new Message();
                        message.what = 20000;
                        kelpLamp.sendMessageDelayed(message, 1000);
                    }
                    break;
                    case 51:
                        // Codes 51 to 159 each call crosierGeyser with the code minus 50, so 51
                        // gives 1, 89 gives 39 and 159 gives 109.
                        crosierGeyser(1);
                        break;
                    case 52:
                        crosierGeyser(2);
                        break;
                    case 53:
                        crosierGeyser(3);
                        break;
                    case 54:
                        crosierGeyser(4);
                        break;
                    case 55:
                        crosierGeyser(5);
                        break;
                    case 56:
                        crosierGeyser(6);
                        break;
                    case 57:
                        crosierGeyser(7);
                        break;
                    case 58:
                        crosierGeyser(8);
                        break;
                    case 59:
                        crosierGeyser(9);
                        break;
                    case 60:
                        crosierGeyser(10);
                        break;
                    case 61:
                        crosierGeyser(11);
                        break;
                    case 62:
                        crosierGeyser(12);
                        break;
                    case 63:
                        crosierGeyser(13);
                        break;
                    case 64:
                        crosierGeyser(14);
                        break;
                    case 65:
                        crosierGeyser(15);
                        break;
                    case 66:
                        crosierGeyser(16);
                        break;
                    case 67:
                        crosierGeyser(17);
                        break;
                    case 68:
                        crosierGeyser(18);
                        break;
                    case 69:
                        crosierGeyser(19);
                        break;
                    case 70:
                        crosierGeyser(20);
                        break;
                    case 71:
                        crosierGeyser(21);
                        break;
                    case 72:
                        crosierGeyser(22);
                        break;
                    case 73:
                        crosierGeyser(23);
                        break;
                    case 74:
                        crosierGeyser(24);
                        break;
                    case 75:
                        crosierGeyser(25);
                        break;
                    case 76:
                        crosierGeyser(26);
                        break;
                    case 77:
                        crosierGeyser(27);
                        break;
                    case 78:
                        crosierGeyser(28);
                        break;
                    case 79:
                        crosierGeyser(29);
                        break;
                    case 80:
                        crosierGeyser(30);
                        break;
                    case 81:
                        crosierGeyser(31);
                        break;
                    case 82:
                        crosierGeyser(32);
                        break;
                    case 83:
                        crosierGeyser(33);
                        break;
                    case 84:
                        crosierGeyser(34);
                        break;
                    case 85:
                        crosierGeyser(35);
                        break;
                    case 86:
                        crosierGeyser(36);
                        break;

                    case 87:
                        crosierGeyser(37);
                        break;
                    case 88:
                        crosierGeyser(38);
                        break;
                    case 89:
                        crosierGeyser(39);
                        break;
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 96:
                    case 97:
                    case 98:
                    case 99:
                    case 100:
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 109:
                        // Same offset for the grouped codes: 90 gives 40 and 109 gives 59.
                        crosierGeyser(msg.what - 50);
                        break;
                    case 110:
                    case 111:
                    case 112:
                    case 113:
                    case 114:
                    case 115:
                    case 116:
                    case 117:
                    case 118:
                    case 119:
                    case 120:
                    case 121:
                    case 122:
                    case 123:
                    case 124:
                    case 125:
                    case 126:
                    case 127:
                    case 128:
                    case 129:
                    case 130:
                    case 131:
                    case 132:
                    case 133:
                    case 134:
                    case 135:
                    case 136:
                    case 137:
                    case 138:
                    case 139:
                    case 140:
                    case 141:
                    case 142:
                    case 143:
                    case 144:
                    case 145:
                    case 146:
                    case 147:
                    case 148:
                    case 149:
                    case 150:
                    case 151:
                    case 152:
                    case 153:
                    case 154:
                    case 155:
                    case 156:
                    case 157:
                    case 158:
                    case 159:
                        // 110 gives 60 and 159 gives 109. Codes of 160 and above match no case.
                        crosierGeyser(msg.what - 50);
                        break;
                }
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Receives every request code and the tick. Assigned in onCreate, emptied in onDestroy.
     */
    AxleHandler kelpLamp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags and the overlay image are set up before super.onCreate; immersive mode,
        // the tick, the static reference and the init check follow it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 28 and up, the window attributes pass through a_2.a and are set back before
        // anything is drawn.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            com.google.android.gms.ads.internal.overlay.a_2.a(lp, 1);
            getWindow().setAttributes(lp);
        }
        hessianAnvil();

        super.onCreate(savedInstanceState);
        applyImmersiveFullscreen();

        kelpLamp = new AxleHandler();
        Message message = new Message();
        message.what = 20000;
        // The first tick is due 1 s out, so count reaches 1 about a second after creation.
        kelpLamp.sendMessageDelayed(message, 1000);

        // Any code that reads CactusCoil.copperBevel from now on gets this instance.
        CactusCoil.copperBevel = this;
        {
            ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
            // init runs only when the content holds no child views; a null content view counts as
            // empty.
            if (content == null || content.getChildCount() == 0) {
                init();
            }
        }

        gristEbon();
        // Stores this launch's wall-clock start in the private config preferences, replacing the
        // previous value. apply writes asynchronously.
        long startTime = Calendar.getInstance().getTimeInMillis();
        SharedPreferences prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("start_time", startTime);
        editor.apply();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fulcrum_gasket.onResume();
    }

    @Override
    public void onDestroy() {
        if (kelpLamp != null) {
            // Removes every pending message, including the re-posted tick, so no handler work runs
            // after destruction.
            kelpLamp.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus re-applies the mode; losing focus leaves the bars as they are.
        if (hasFocus) {
            applyImmersiveFullscreen();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The view gets ConfigChooser, so the surface uses a config that has been shown to create
        // an ES 2 context.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setEGLConfigChooser(new ConfigChooser());

        return glSurfaceView;
    }

    //======================================================================
    //
    //======================================================================
    private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            final int EGL_OPENGL_ES2_BIT = 0x0004;

            final int glMajor = 2;
            // 默认配置
            final int[] defaultConfig = new int[]{
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_STENCIL_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

            // 稍差的配置
            final int[] lowConfig = new int[]{
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_STENCIL_SIZE, 0,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

            // RGBA8888 without depth and stencil buffers
            final int[] noDepthConfig = new int[]{
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 0,
                    EGL10.EGL_STENCIL_SIZE, 0,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

            // 更低的配置（最低要求）
            final int[] minConfig = new int[]{
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

            // RGB565 with a depth buffer
            final int[] rgb565Config = new int[]{
                    EGL10.EGL_RED_SIZE, 5,
                    EGL10.EGL_GREEN_SIZE, 6,
                    EGL10.EGL_BLUE_SIZE, 5,
                    EGL10.EGL_ALPHA_SIZE, 0,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_STENCIL_SIZE, 0,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

            // Array order is priority: a later list is tried only when no config from the earlier
            // ones passed isUsableConfig.
            final int[][] configs = new int[][]{
                    defaultConfig,
                    lowConfig,
                    noDepthConfig,
                    minConfig,
                    rgb565Config
            };

            // first config ever returned, used when none can create a context
            EGLConfig fallback = null;
            for (int i = 0; i < configs.length; ++i) {
                try {
                    int[] config = configs[i];
                    EGLConfig[] results = new EGLConfig[32];
                    int[] resultNum = new int[1];
                    // Skips this list when the query fails or finds nothing. resultNum is at most
                    // 32, the array size passed in.
                    if (!egl.eglChooseConfig(display, config, results, results.length, resultNum)
                            || resultNum[0] <= 0) {
                        continue;
                    }

                    if (fallback == null) {
                        fallback = results[0];
                    }

                    for (int j = 0; j < resultNum[0]; j++) {
                        EGLConfig e = results[j];
                        if (e == null) {
                            continue;
                        }

                        // Matching the attributes does not guarantee that a context can be
                        // created, so each candidate is tested with a real context.
                        if (!isUsableConfig(egl, display, e, glMajor)) {
                            continue;
                        }

                        return results[j];
                    }
                } catch (Throwable e) {
                    e.toString();
                    // Any exception ends the whole search, not just this list, and the fallback
                    // found so far is returned.
                    break;
                }
            }

            return fallback;
        }

        private static boolean isUsableConfig(EGL10 egl,
                                              EGLDisplay display, EGLConfig e, int glMajor) {
            EGLContext ctx = null;
            EGLContext ignore = EGL10.EGL_NO_CONTEXT;

            try {
                int[] attrs = new int[]{
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, glMajor,
                        EGL10.EGL_NONE
                };

                ctx = egl.eglCreateContext(display, e, ignore, attrs);
                if (ctx != null && ctx != ignore) {
                    return true;
                }

                // Reads, and so clears, the EGL error left by the failed creation, so a later EGL
                // call does not report it.
                egl.eglGetError();
            } catch (Throwable ignored) {

            } finally {
                // the test context is only needed for the check
                if (ctx != null && ctx != ignore) {
                    try {
                        egl.eglDestroyContext(display, ctx);
                    } catch (Throwable ignored) {
                    }
                }
                ctx = null;
            }

            return false;
        }
    }
}
