package com.admob.android.ads;

/**
 * Stand-in for the ad service's settings: the static setters the app calls, doing nothing.
 */
public class AdManager {

    public static void setAllowUseOfLocation(boolean allow) {
    }

    public static void setTestAction(String action) {
    }

    /**
     * Ignored here, unlike the AdMob SDK, which keeps the id for its ad requests.
     */
    public static void setPublisherId(String publisherId) {
    }

    public static void setTestDevices(String[] devices) {
    }
}
