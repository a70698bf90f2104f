/*
 * Wraps one interstitial ad. The constructor builds the ad and a single request, and registers
 * itself as the ad's listener. loadAD starts a load with that request, and show displays the ad
 * once it reports ready.
 */
package com.syvivel.voy;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AdmobInterstitial implements AdListener {
    private Activity activity;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;
    private int mServerFlag;

    /**
     * The request built here is reused by every later loadAD call, so its test-device list applies
     * to each load.
     */
    public AdmobInterstitial(Activity pActivity, String clientID){
        this.activity = pActivity;
        this.interstitialAd = new InterstitialAd(this.activity, clientID);
        // test device id
        this.adRequest = new AdRequest();
        this.adRequest.addTestDevice("25AF452D246AB38F57588ED89A43E810");
        this.adRequest.addTestDevice("006B969C82BB64A114FADA0AB62BC503");
        this.interstitialAd.setAdListener(this);
    }

    public void destroy(){
        if(this.interstitialAd != null){
            this.interstitialAd.stopLoading();
        }
    }

    @Override
    public void onDismissScreen(Ad ad) {
        if ((this.mServerFlag & 0x10) == 0x10) {
            this.interstitialAd.stopLoading();
        }
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
        if ((this.mServerFlag & 0x10) == 0x10) {
            this.interstitialAd.stopLoading();
        }
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    /**
     * Does nothing while no loaded ad is ready, so a call made before a load finishes is a silent
     * no-op.
     */
    public void show(){
        if(this.interstitialAd.isReady()){
            this.interstitialAd.show();
        }
    }

    public void loadAD(){
        this.interstitialAd.loadAd(this.adRequest);
    }
}
