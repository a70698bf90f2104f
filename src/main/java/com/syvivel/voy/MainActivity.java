/*
 * Hosts ads on top of the Unity player. onCreate builds a Handler and then a full-screen overlay.
 * Every ad command, from createADLayout or the public Admob methods, is posted as a Contants code
 * through the static sendMessage and carried out in handleMessage. Only the handler assigns the
 * banner and interstitial fields. getInformation packs account, device and app details into JSON
 * and hands them to Unity.
 */
package com.syvivel.voy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    final String BannerID = "YOUR_ADMOB_BANNER_ID";
    final String InterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID";
    Admob mAdmob;
    AdmobInterstitial mAdmobInterstitial;
    private static Handler mADHandler;
    private FrameLayout mADLayout;
    private FrameLayout.LayoutParams mAdViewLayoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before createADLayout, which posts messages through the handler built here.
        createADHandler();
        createADLayout();
    }

    protected void createADLayout() {
        mADLayout = new FrameLayout(this);

        addContentView(mADLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        mAdViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
        // These messages are only queued, and the handler runs them after onCreate returns. So the
        // width set below is already in the params when the banner view is added.
        sendMessage(Contants.ADMOB_CREATE, 0, 0);
        sendMessage(Contants.ADMOB_INTERSTITIAL_CREATE, 0, 0);

        // Converts 350 dp to pixels for the screen density, e.g. 700 px at density 2.0.
        mAdViewLayoutParams.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics());
    }

    private void createADHandler(){
        // The no-argument Handler binds to the Looper of the thread running onCreate, the main
        // thread. Views are therefore touched there even when the public methods are called from
        // another thread.
        mADHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case Contants.ADMOB_CREATE:
                        mAdmob = new Admob(MainActivity.this, BannerID);
                        mADLayout.addView(mAdmob.getAdView(), mAdViewLayoutParams);
                        break;
                    case Contants.ADMOB_SHOW:
                        // Any exception is swallowed and the command is dropped, for example a
                        // null mAdmob when no create message has been handled yet.
                        try {
                            mAdmob.getAdView().setVisibility(View.VISIBLE);
                        } catch( Exception e) {
                        }
                        break;
                    case Contants.ADMOB_HIDE:
                        try {
                            mAdmob.getAdView().setVisibility(View.GONE);
                        } catch( Exception e) {
                        }
                        break;
                    case Contants.ADMOB_REFRESH:
                        try {
                            mAdmob.refresh();
                        } catch (Exception e) { }
                        break;
                    case Contants.ADMOB_INTERSTITIAL_CREATE:
                        // Each create message replaces the previous interstitial object with a
                        // fresh one.
                        mAdmobInterstitial = new AdmobInterstitial(MainActivity.this, InterstitialID);
                        break;
                    case Contants.ADMOB_INTERSTITIAL_LOAD:
                        try {
                            mAdmobInterstitial.loadAD();
                        } catch (Exception e) { }

                        break;
                    case Contants.ADMOB_INTERSTITIAL_LOAD_STOP:
                        try {
                            mAdmobInterstitial.destroy();
                        } catch (Exception e) { }
                        break;
                    case Contants.ADMOB_INTERSTITIAL_SHOW:
                        try {
                            mAdmobInterstitial.show();
                        } catch (Exception e) { }
                        break;
                }
            }
        };
    }

    /**
     * Static so callers need no instance, but it relies on the handler set in onCreate;
     * obtainMessage takes a pooled Message.
     */
    public static void sendMessage(int what, int arg1, int arg2) {
        Message msg = mADHandler.obtainMessage(what, arg1, arg2);
        mADHandler.sendMessage(msg);
    }

    public void AdmobCreate(){
        sendMessage(Contants.ADMOB_CREATE, 0, 0);
    }

    public void AdmobShow() {
        sendMessage(Contants.ADMOB_SHOW,0,0);
    }

    public void AdmobHide() {
        sendMessage(Contants.ADMOB_HIDE,0,0);
    }

    public void AdmobRefresh() { sendMessage(Contants.ADMOB_REFRESH, 0, 0); }

    public void AdmobInterstitialCreate() {
        sendMessage(Contants.ADMOB_INTERSTITIAL_CREATE, 0, 0);
    }

    public void AdmobInterstitialLoad() {
        sendMessage(Contants.ADMOB_INTERSTITIAL_LOAD, 0, 0);
    }

    public void AdmobInterstitialShow() {
        sendMessage(Contants.ADMOB_INTERSTITIAL_SHOW, 0, 0);
    }

    public void getInformation(String deleClass, String deleFunc) {
        // Stays the literal text null when no account has type com.google.
        String token = "null";
        Account[] account = AccountManager.get(this).getAccounts();
        // Only the first com.google account is used; for a name user@host the token becomes user.
        for( Account a : account ) {
            if( a.type.equals("com.google") ) {
                // keep only the part of the account name before '@'
                StringTokenizer stk = new StringTokenizer(a.name,"@");
                token = stk.nextToken();
                break;
            }
        }

        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject jo = new JSONObject();

        // A JSONException from any put is swallowed, so keys added before it remain in the object
        // sent.
        try {
            jo.put("id", token);
            jo.put("device",Build.MODEL);
            jo.put("os", Build.VERSION.RELEASE );
            jo.put("location", Locale.getDefault().getLanguage());
            // On NameNotFoundException pi stays null and the version key is left out.
            if( pi != null )
                jo.put("version", pi.versionCode );
        } catch (Exception e) {
        }

        // Delivers the JSON text to the method deleFunc on the Unity object named deleClass.
        UnityPlayer.UnitySendMessage(deleClass, deleFunc, jo.toString());
    }


}
