/*
 * Stand-in for AppLovin's rewarded video (the ad network is not rebuilt here). It always fills and
 * plays to its end, later on the main looper: preload loads an ad and is answered with adReceived;
 * show plays the loaded ad, if there is one, with adDisplayed, videoPlaybackBegan,
 * videoPlaybackEnded, userRewardVerified (with "currency" and "amount") and adHidden.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.adReceived(new AppLovinAd());
            }
        });
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener, final AppLovinAdVideoPlaybackListener videoListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AppLovinAd ad = new AppLovinAd();
        handler.post(() -> {
            displayListener.adDisplayed(ad);
            videoListener.videoPlaybackBegan(ad);
            videoListener.videoPlaybackEnded(ad, 100, true);
            Map<String, String> response = new HashMap<>();
            response.put("currency", "coins");
            response.put("amount", "1");
            rewardListener.userRewardVerified(ad, response);
            displayListener.adHidden(ad);
        });
    }

    public void dismiss() {
    }
}
