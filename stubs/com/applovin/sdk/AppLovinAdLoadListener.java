/* Stand-in for AppLovin's AdLoadListener (the ad network is not rebuilt here). */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
