/* Stand-in for an AppLovin ad (the ad network is not rebuilt here): the app reads nothing of it. */
package com.applovin.sdk;

public class AppLovinAd {
}
