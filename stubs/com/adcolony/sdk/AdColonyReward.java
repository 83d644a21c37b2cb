/* Stand-in for AdColony's reward (the ad network is not rebuilt here): the app reads nothing of it. */
package com.adcolony.sdk;

public class AdColonyReward {
}
