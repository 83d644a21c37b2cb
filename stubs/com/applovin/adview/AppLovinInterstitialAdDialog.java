/*
 * Stand-in for AppLovin's interstitial (the ad network is not rebuilt here). It always fills and
 * plays to its end: show is answered with adReceived, adDisplayed and adHidden, later on the main
 * looper.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {

    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    public void show() {
        final AppLovinAd ad = new AppLovinAd();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) {
                loadListener.adReceived(ad);
            }
            if (displayListener != null) {
                displayListener.adDisplayed(ad);
                displayListener.adHidden(ad);
            }
        });
    }
}
