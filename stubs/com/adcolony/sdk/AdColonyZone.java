/* Stand-in for an AdColony zone (the ad network is not rebuilt here): the stand-in always fills, so none is handed on. */
package com.adcolony.sdk;

public class AdColonyZone {
}
