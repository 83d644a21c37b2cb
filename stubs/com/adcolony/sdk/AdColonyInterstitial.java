/*
 * Stand-in for an AdColony ad (the ad network is not rebuilt here): it plays once to its end, then
 * the reward listener, if one is set, hears onReward later on the main looper. Showing it again
 * does nothing and answers false.
 */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private boolean shown = false;

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward());
            }
        });
        return true;
    }
}
