package com.syvivel.voy;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Wraps one banner ad view. The banner starts loading as soon as it is created, and refresh()
 * loads it again with the same request.
 */
public class Admob {
    private Activity activity;
    private AdView adView;
    AdRequest adRequest;

    public Admob(Activity pActivity, String bannerID){
        this.activity = pActivity;
        this.adView = new AdView(this.activity, AdSize.BANNER, bannerID);
        this.adRequest = new AdRequest();
        // Requests from the devices listed here are served test ads.
        this.adRequest.addTestDevice("253445F880086E72D97CD0A64A300E05");
        this.adRequest.addTestDevice("00E283A03923375DBF298BAC09E6DC54");
        this.adView.loadAd(this.adRequest);
    }

    public AdView getAdView(){
        return this.adView;
    }

    public void refresh(){
        this.adView.loadAd(this.adRequest);
    }
}
