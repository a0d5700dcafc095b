// Stand-in for the youth banner 1.x library (not served): only what the app calls.
package com.youth.banner;

public class BannerConfig {
    /** banner styles */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** indicator gravity */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    /** defaults */
    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
