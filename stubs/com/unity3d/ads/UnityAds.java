/*
 * Stand-in for Unity Ads (the ad network is not rebuilt here). It is ready once initialized and its
 * ads always play to their end: show is answered with onUnityAdsStart and onUnityAdsFinish
 * (COMPLETED), later on the main looper.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener current = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            current.onUnityAdsStart(placementId);
            current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
