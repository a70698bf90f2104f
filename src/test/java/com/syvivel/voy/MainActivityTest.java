/*
 * Drives MainActivity under Robolectric: each test builds a fresh activity, calls its ad methods
 * or the static sendMessage, then drains the main looper and checks the banner views or the lines
 * logged under the tags "Ads" and "Unity". An interstitial load only finishes when its posted task
 * runs on the main looper, so whether idle() comes between two calls decides what each test sees.
 */
package com.syvivel.voy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewGroup layer;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views are attached
        // before any test looks at them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The test assumes the activity's content view is a ViewGroup whose children are the
        // banners, one per created Admob.
        layer = (ViewGroup) content.getChildAt(0);
    }

    private static void idle() {
        // Runs every task already posted to the main looper, including messages sent from other
        // threads and a pending interstitial finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logs(String start) {
        // Counts "Ads" log entries whose message starts with the given prefix, so a shorter prefix
        // matches more kinds of entry.
        return ShadowLog.getLogsForTag("Ads").stream().filter(item -> item.msg.startsWith(start)).count();
    }

    @Test
    public void startShowsOneLoadingBannerAtTopRightAndCreatesAnInterstitial() {
        assertEquals(1, layer.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layer.getChildAt(0).getLayoutParams();
        // 350 dp in pixels: at density 1.0 this is 350, at 2.0 it is 700.
        int width = Math.round(350 * activity.getResources().getDisplayMetrics().density);
        assertEquals(width, params.width);
        assertEquals(Gravity.RIGHT, params.gravity);
        // Admob's constructor loads the banner once, which gives the single log line.
        assertEquals(1, logs("banner load YOUR_ADMOB_BANNER_ID"));
        assertEquals("com.syvivel.voy", activity.getPackageName());
        assertNull(activity.getActionBar());
        activity.AdmobInterstitialLoad();
        idle();
        assertEquals(1, logs("interstitial loaded YOUR_ADMOB_INTERSTITIAL_ID"));
    }

    @Test
    public void hideAndShowTheBanner() {
        activity.AdmobHide();
        idle();
        assertEquals(View.GONE, layer.getChildAt(0).getVisibility());
        activity.AdmobShow();
        idle();
        assertEquals(View.VISIBLE, layer.getChildAt(0).getVisibility());
    }

    @Test
    public void refreshLoadsTheBannerAgain() {
        activity.AdmobRefresh();
        idle();
        // Two: the load made by Admob's constructor plus the one made by refresh.
        assertEquals(2, logs("banner load"));
    }

    @Test
    public void createAddsAnotherBanner() {
        activity.AdmobCreate();
        idle();
        assertEquals(2, layer.getChildCount());
    }

    @Test
    public void interstitialCreateReplacesTheOldOne() {
        AdmobInterstitial old = activity.mAdmobInterstitial;
        activity.AdmobInterstitialCreate();
        idle();
        assertNotSame(old, activity.mAdmobInterstitial);
    }

    @Test
    public void interstitialShowsOnlyOnceTheLoadHasFinished() {
        activity.AdmobInterstitialLoad();
        // Load and the first Show run before the looper drains, so the posted finish has not yet
        // set the ad ready and the show is dropped; after idle() the second show finds it ready.
        activity.AdmobInterstitialShow();
        idle();
        assertEquals(0, logs("interstitial shown"));
        activity.AdmobInterstitialShow();
        idle();
        assertEquals(1, logs("interstitial shown"));
    }

    @Test
    public void loadStopMakesALaterShowDrop() {
        activity.AdmobInterstitialLoad();
        // The stop is expected to remove the posted finish, so the ad never becomes ready and the
        // later show logs nothing.
        MainActivity.sendMessage(Contants.ADMOB_INTERSTITIAL_LOAD_STOP, 0, 0);
        idle();
        activity.AdmobInterstitialShow();
        idle();
        assertEquals(0, logs("interstitial shown"));
    }

    @Test
    public void sendMessageFromAnotherThreadRunsLaterOnTheMainThreadAndIgnoresCodesWithNoCase() throws Exception {
        Thread unity = new Thread(() -> {
            MainActivity.sendMessage(Contants.ADMOB_DESTROY, 0, 0);
            MainActivity.sendMessage(Contants.ADMOB_INTERSTITIAL_HIDE, 0, 0);
            MainActivity.sendMessage(Contants.ADMOB_HIDE, 0, 0);
        });
        unity.start();
        unity.join();
        // The calls from the other thread have not changed the banner yet, because their work
        // waits on the main looper until idle().
        assertEquals(View.VISIBLE, layer.getChildAt(0).getVisibility());
        idle();
        // Destroy and interstitial hide leave the single banner in place; only the hide takes
        // effect.
        assertEquals(1, layer.getChildCount());
        assertEquals(View.GONE, layer.getChildAt(0).getVisibility());
    }

    private JSONObject information() throws Exception {
        activity.getInformation("Player", "OnInfo");
        String msg = ShadowLog.getLogsForTag("Unity").get(0).msg;
        // The message sent to the game is the object name, the method name and a space, followed
        // by the JSON text.
        assertEquals("Player OnInfo ", msg.substring(0, msg.indexOf('{')));
        return new JSONObject(msg.substring(msg.indexOf('{')));
    }

    @Test
    public void informationHasTheAccountNameBeforeTheAtAndTheVersionCode() throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("alice@gmail.com", "com.google"));
        JSONObject info = information();
        assertEquals("alice", info.getString("id"));
        assertEquals(Build.MODEL, info.getString("device"));
        // The JSON holds exactly five keys.
        assertEquals(5, info.length());
        assertEquals(1, info.getInt("version"));
    }

    @Test
    public void informationIdIsNullTextWithoutAGoogleAccount() throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("bob@example.com", "com.example"));
        // With no account of type "com.google", the id comes back as the text "null".
        assertEquals("null", information().getString("id"));
    }
}
