/*
 * Stand-in for Unity Ads (the ad network is not rebuilt here). It is ready once initialized and its
 * ads always play to their end: show is answered with onUnityAdsStart and onUnityAdsFinish
 * (COMPLETED), later on the main looper, to every listener given to initialize.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listeners.add(unityAdsListener);
    }

    public static boolean isReady() {
        return !listeners.isEmpty();
    }

    public static void show(Activity activity, final String placementId) {
        final List<IUnityAdsListener> current = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : current) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
