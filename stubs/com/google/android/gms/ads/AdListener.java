/* Stand-in for Google Mobile Ads' ad listener (the ad service is not rebuilt here): empty callbacks to override. */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
