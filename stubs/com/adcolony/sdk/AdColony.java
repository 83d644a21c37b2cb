/*
 * Stand-in for AdColony (the ad network is not rebuilt here). Every request fills: it is answered
 * with onRequestFilled later on the main looper. The zones handed to configure are interstitial
 * zones; an ad of any other zone is a rewarded one, and showing it pays the reward listener.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {

    static AdColonyRewardListener rewardListener;
    private static final Set<String> interstitialZones = new HashSet<>();

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        interstitialZones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new AdColonyInterstitial(!interstitialZones.contains(zoneId))));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }
}
