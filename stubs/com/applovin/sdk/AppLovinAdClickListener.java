/* Stand-in for AppLovin's AdClickListener (the ad network is not rebuilt here). */
package com.applovin.sdk;

public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
