/*
 * Robolectric tests that drive Game through its cppMsgSendToJava command numbers and the main
 * looper's clock. They check results through started intents, SharedPreferences, "IronSource" log
 * lines named after the ad calls, and "cocos2dcpp" log lines, which record the calls handed to
 * native code. Setup resets the static no-ads and app-open flags because tests change them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private Game game;

    @Before
    public void startGame() {
        exactly_queue.ex_PayAudioTransactional = false;
        CJni.appOpenAdBlocked = 0;
        CJni.appOpenAdReady = 0;
        game = Robolectric.buildActivity(Game.class).setup().get();
    }

    private void seconds(int n) {
        // idleFor moves the looper clock forward and runs the delayed posts falling due, such as
        // the game's periodic tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    private void command(int what) {
        game.cppMsgSendToJava(what);
        // Idling runs whatever the command posted to the main thread before the test checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> natives() {
        return TestLogs.messages("cocos2dcpp");
    }

    private static int shown(String ad) {
        // Counts log lines equal to the IronSource call name, one per ad actually shown.
        return Collections.frequency(TestLogs.messages("IronSource"), ad);
    }

    @Test
    public void tickHidesSplashAndReportsAdStatusEveryThreeSeconds() throws Exception {
        java.lang.reflect.Field splash = Game.class.getDeclaredField("splashView");
        splash.setAccessible(true);
        // Timeline: at 3 s the splash is still visible and no status has been sent; by 5 s the
        // splash is gone and one video and one offerwall status have been sent; by 8 s a second
        // video status arrives, three seconds after the first.
        seconds(3);
        assertEquals(View.VISIBLE, ((View) splash.get(game)).getVisibility());
        assertFalse(natives().contains("sendVideoStatus 1"));
        seconds(2);
        assertEquals(View.GONE, ((View) splash.get(game)).getVisibility());
        assertEquals(1, Collections.frequency(natives(), "sendVideoStatus 1"));
        assertEquals(1, Collections.frequency(natives(), "sendOfferwallStatus 1"));
        seconds(3);
        assertEquals(2, Collections.frequency(natives(), "sendVideoStatus 1"));
    }

    @Test
    public void commandsReachTheirActions() {
        // Command 0 opens this game's store page, 1 a share chooser wrapping ACTION_SEND, 7 the
        // offerwall, 8 a rewarded video after a one-second delay, and 2 finishes the activity.
        command(0);
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=treasure.hunt.solitaire.match", rate.getDataString());
        command(1);
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        command(7);
        assertEquals(1, shown("showOfferwall"));
        command(8);
        // The expected native line is matched exactly, including its trailing space.
        assertFalse(natives().contains("sendVideoWatched "));
        seconds(1);
        assertEquals(1, shown("showRewardedVideo"));
        assertTrue(natives().contains("sendVideoWatched "));
        command(2);
        assertTrue(game.isFinishing());
    }

    @Test
    public void interstitialsShareATwentyTickCooldownAndStopAfterNoAdsBought() {
        // After the first five seconds, commands 3 and 9 both ask for an interstitial. The second
        // falls inside the shared cooldown, so only one shows. After 21 more seconds, command 9
        // shows a second one.
        seconds(5);
        command(3);
        command(9);
        assertEquals(1, shown("showInterstitial"));
        seconds(21);
        command(9);
        assertEquals(2, shown("showInterstitial"));
        // Once the no-ads flag is true, no interstitial shows even after the cooldown, because
        // showInterstitialAd returns early.
        exactly_queue.ex_PayAudioTransactional = true;
        seconds(21);
        command(3);
        assertEquals(2, shown("showInterstitial"));
    }

    @Test
    public void buyCommandsMapToItemsOneToFiftyNine() {
        // Each buy command maps to item what − 50, so 51 gives item 1 and 109 gives item 59.
        // Commands 110 and 50 fall outside that range and leave item 59 selected.
        for (int what = 51; what <= 109; what++) {
            command(what);
            assertEquals(what - 50, flower_loose.currentItem);
        }
        command(110);
        command(50);
        assertEquals(59, flower_loose.currentItem);
    }

    @Test
    public void purchaseIsConsumedReportedAndTurnsAdsOffOnNextLaunch() throws Exception {
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        game.onPurchasesUpdated(ok, Collections.singletonList(
                new Purchase("{\"productId\":\"cn7\",\"purchaseToken\":\"p\",\"purchaseState\":2}", "")));
        assertFalse(natives().contains("notifyItemBought 7"));
        assertEquals(0, game.getSharedPreferences("config", 0).getInt("no_ads", 0));

        game.onPurchasesUpdated(ok, Collections.singletonList(
                new Purchase("{\"productId\":\"cn7\",\"purchaseToken\":\"p\",\"purchaseState\":1}", "")));
        // Product cn7 is reported as item 7, and no_ads is stored as 10000.
        assertTrue(natives().contains("notifyItemBought 7"));
        assertEquals(10000, game.getSharedPreferences("config", 0).getInt("no_ads", 0));

        exactly_queue.ex_PayAudioTransactional = false;
        // The next splash launch reads no_ads from "config" and turns the flag on. The flag was
        // cleared first so the assertion proves the launch set it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(exactly_queue.ex_PayAudioTransactional);
    }

    @Test
    public void gameEntryPointsReachStoreAndNative() {
        game.openPlayPick("some.other.game");
        assertEquals("market://details?id=some.other.game", shadowOf(game).getNextStartedActivity().getDataString());
        Game.notifyMobileItem(3);
        assertTrue(natives().contains("notifyItemBought 3"));
        // The credits for this award, 50, reach native code as offerwall coins.
        game.onOfferwallAdCredited(50, 50, false);
        assertTrue(natives().contains("notifyOfferwallCoinsGot 50"));
    }

    @Test
    public void onlyKnownTrimLevelsReachNative() {
        // The log is cleared so that only the trim messages are compared. Levels 5, 10 and 15 are
        // passed on; 20, 40, 60 and 80 are not; onLowMemory arrives as level 15.
        ShadowLog.reset();
        for (int level : new int[] {5, 10, 15, 20, 40, 60, 80}) game.onTrimMemory(level);
        game.onLowMemory();
        assertEquals(java.util.Arrays.asList("nativeOnTrimMemory 5", "nativeOnTrimMemory 10",
                "nativeOnTrimMemory 15", "nativeOnTrimMemory 15"), natives());
    }
}
