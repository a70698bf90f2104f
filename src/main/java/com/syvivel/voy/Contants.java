/*
 * Command codes that MainActivity posts as Message.what values to its ad handler, which switches
 * on them.
 */
package com.syvivel.voy;

public class Contants {
    public static final int ADMOB_CREATE                    = 1;
    public static final int ADMOB_DESTROY                   = 2;
    public static final int ADMOB_SHOW                      = 3;
    public static final int ADMOB_HIDE                      = 4;
    public static final int ADMOB_REFRESH                   = 5;

    /**
     * Interstitial codes start at 16, apart from the banner codes 1 to 5, so the two ranges cannot
     * collide.
     */
    public static final int ADMOB_INTERSTITIAL_CREATE       = 16;
    public static final int ADMOB_INTERSTITIAL_LOAD         = 17;
    public static final int ADMOB_INTERSTITIAL_LOAD_STOP    = 18;
    public static final int ADMOB_INTERSTITIAL_SHOW         = 19;
    public static final int ADMOB_INTERSTITIAL_HIDE         = 20;
}
