package com.obnolio.winmoneyluckywheel.AppUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Small helpers every screen shares: the network check, toasts, logging, the banner ad and the
 * cache clean-up.
 */
public class AlertUtils {

    private static final String TAG = "WinMoneyLuckyWheel";

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isNetworkAvaliable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void SHOW_TOAST(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void loge(String message) {
        Log.e(TAG, message);
    }

    /**
     * Loads a banner request into the screen's AdView.
     */
    public static void GoogleAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Empties the app's cache folder, leaving the folder itself.
     */
    public static void CatchClear(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
