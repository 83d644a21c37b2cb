/* Stand-in for Chartboost's logging levels (the ad network is not rebuilt here). */
package com.chartboost.sdk.Libraries;

public class CBLogging {

    public enum Level { NONE, ALL }
}
