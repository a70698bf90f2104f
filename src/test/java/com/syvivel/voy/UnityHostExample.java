package com.syvivel.voy;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays the Unity game's part. It starts MainActivity as Unity's player does, then makes
 * the game's calls by name (-Dcalls), frame by frame, with an optional Google account (-Daccount).
 * Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void play() throws Exception {
        String account = System.getProperty("account");
        if (account != null) {
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                    .addAccount(new Account(account, "com.google"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (String frame : System.getProperty("calls", "").split(";")) {
            for (String call : frame.split(",")) {
                if (!call.isEmpty()) call(activity, call.split(":"));
            }
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup layer = (ViewGroup) content.getChildAt(0);
            StringBuilder banners = new StringBuilder();
            for (int i = 0; i < layer.getChildCount(); i++) {
                banners.append(layer.getChildAt(i).getVisibility() == View.VISIBLE ? " VISIBLE" : " GONE");
            }
            System.out.println("frame [" + frame + "] banners:" + banners);
        }
    }

    /** Calls MainActivity's public method of that name and argument count, as Unity does by name. */
    private static void call(MainActivity activity, String[] call) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(call[0]) && method.getParameterCount() == call.length - 1) {
                Object[] args = new Object[call.length - 1];
                for (int i = 0; i < args.length; i++) {
                    args[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(call[i + 1]) : call[i + 1];
                }
                method.invoke(activity, args);
                return;
            }
        }
        throw new NoSuchMethodException(call[0]);
    }
}
