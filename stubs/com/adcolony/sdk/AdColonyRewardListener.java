/* Stand-in for AdColony's reward listener (the ad network is not rebuilt here). */
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
