/*
 * Stand-in for Chartboost (the ad network is not rebuilt here). Its interstitials show nothing; a
 * rewarded video always plays to its end: later on the main looper the delegate set by then is
 * asked shouldDisplayRewardedVideo and, on yes, told didCompleteRewardedVideo.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {

    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
    }

    public static void showInterstitial(String location) {
    }

    public static void cacheRewardedVideo(String location) {
    }

    public static void showRewardedVideo(final String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ChartboostDelegate current = delegate;
            if (current != null && current.shouldDisplayRewardedVideo(location)) {
                current.didCompleteRewardedVideo(location, 1);
            }
        });
    }
}
