/*
 * Stand-in for an AdColony ad (the ad network is not rebuilt here): it plays once to its end, and
 * then, for a rewarded zone's ad, the reward listener hears onReward later on the main looper.
 * Showing it again does nothing and answers false.
 */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private final boolean rewarded;
    private boolean shown = false;

    AdColonyInterstitial(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewarded && AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward());
            }
        });
        return true;
    }
}
