// Plain stand-in for the AdMob SDK's InterstitialAd, with no network: a load finishes later on the main
// thread, and loads, finished loads, stops and shows are logged under the tag "Ads".
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean ready;
    private final Runnable finishLoad = () -> {
        ready = true;
        Log.i("Ads", "interstitial loaded " + adUnitId);
        if (listener != null) listener.onReceiveAd(this);
    };

    public InterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial load " + adUnitId);
        handler.removeCallbacks(finishLoad);
        handler.post(finishLoad);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        Log.i("Ads", "interstitial shown " + adUnitId);
        if (listener != null) listener.onPresentScreen(this);
    }

    public void stopLoading() {
        handler.removeCallbacks(finishLoad);
        Log.i("Ads", "interstitial load stopped " + adUnitId);
    }
}
