/* Stand-in for Chartboost's delegate (the ad network is not rebuilt here): callbacks with default bodies to override. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {

    public boolean shouldDisplayRewardedVideo(String location) {
        return true;
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
    }

    public void didClickRewardedVideo(String location) {
    }
}
