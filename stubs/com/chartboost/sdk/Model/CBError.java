/* Stand-in for Chartboost's errors (the ad network is not rebuilt here): the stand-in never fails, so none is handed on. */
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError { INTERNAL }
}
