/*
 * Sets up app-wide work at process start: ad SDK initialization on a background thread after a
 * three-second delay, a background warm-up of the default WebView user agent, plus creation of the
 * app-open ad manager and a scheduled warm-up call. A volatile ready flag and a pending-task list, both
 * guarded by the list's monitor, let callers queue Runnables that run on the main thread once the
 * ads SDK reports completion. A persistent player id is also kept in shared preferences.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MyApplication extends Application {

    /**
     * Replaced each time onCreate runs.
     */
    private static AppOpenManager appOpenManager;

    /** Returns the stored player id, creating it and the first-launch timestamp if missing. */
    public static String getPlayerId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String playerId = prefs.getString("player_id", null);
        if (playerId == null) {
            playerId = UUID.randomUUID().toString();
            prefs.edit().putString("player_id", playerId).apply();
        }
        // Checked on its own, so a stored id that lacks a timestamp still gets one on the next
        // call.
        if (!prefs.contains("first_launch_ts")) {
            prefs.edit().putLong("first_launch_ts", System.currentTimeMillis()).apply();
        }
        return playerId;
    }

    /** === Mobile Ads init state === */
    private static volatile boolean mobileAdsReady = false;
    /**
     * Guarded by its own monitor; the completion callback drains it exactly once.
     */
    private static final List<Runnable> pendingAfterAdsInit = new ArrayList<>();

    static boolean isMobileAdsReady() {
        return mobileAdsReady;
    }

    /** Регистрируем задачу, которая выполнится только после завершения MobileAds.initialize(...) */
    static void whenMobileAdsReady(Runnable r) {
        if (r == null) return;
        boolean ready;
        // Reading the flag and enqueuing under the same lock as the drain means a task cannot be
        // added after the list was emptied and then never run.
        synchronized (pendingAfterAdsInit) {
            ready = mobileAdsReady;
            if (!ready) pendingAfterAdsInit.add(r);
        }
        if (ready) {
            // Already initialized, so the task is posted straight to the main thread.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Отложенная инициализация SDK рекламы в фоне, через 3 секунды после старта
        final Context appCtx = this;
        new Thread(new Runnable() {
            @Override public void run() {
                // An interrupt just shortens the delay; initialization still proceeds.
                try { Thread.sleep(3000); } catch (InterruptedException ignored) {}
                try {
                    MobileAds.initialize(appCtx, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus status) {
                            ArrayList<Runnable> toRun;
                            synchronized (pendingAfterAdsInit) {
                                mobileAdsReady = true;
                                // The copy lets posting happen outside the lock.
                                toRun = new ArrayList<>(pendingAfterAdsInit);
                                pendingAfterAdsInit.clear();
                            }
                            Handler h = new Handler(Looper.getMainLooper());
                            for (Runnable r : toRun) {
                                // Posting each task separately keeps one failure from stopping the
                                // rest.
                                try { h.post(r); } catch (Throwable ignored) {}
                            }
                        }
                    });
                } catch (Throwable ignored) {}
            }
        }).start();

        // Фоновый прогрев WebSettings.getDefaultUserAgent(...) — НЕ СОЗДАЁМ WebView вручную
        new Thread(new Runnable() {
            @Override public void run() {
                try { WebSettings.getDefaultUserAgent(appCtx); } catch (Throwable ignored) {}
            }
        }).start();

        appOpenManager = new AppOpenManager(this);
        AppOpenAdWarmUp.scheduleWarmUp(this);
    }
}
