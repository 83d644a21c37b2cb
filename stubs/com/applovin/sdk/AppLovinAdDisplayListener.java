/* Stand-in for AppLovin's AdDisplayListener (the ad network is not rebuilt here). */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
