/* Stand-in for the StartApp ad network (not rebuilt here): its ads show nothing and need no answer. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
