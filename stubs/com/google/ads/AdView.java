// Plain stand-in for the AdMob SDK's AdView, with no network: a solid placeholder as large as its AdSize
// that logs each load under the tag "Ads".
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize size;
    private final String adUnitId;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.size = size;
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.rgb(46, 125, 50));
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner load " + adUnitId);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.width * density), widthSpec),
                resolveSize((int) (size.height * density), heightSpec));
    }
}
