/*
 * Runs a prize-wheel screen: it asks a server whether the wheel is under maintenance, then loads
 * twelve segment values, spins the wheel on each tap, and posts the landed value back as a coin
 * reward. Control flows onCreate → setId → web_Api_Maintance → web_api_spinner (fills data and the
 * str fields), while setOnClick wires the play button, which reads those same fields on every tap.
 * A server-supplied fixed segment can only be landed on after a counted number of spins; otherwise
 * it is swapped for a replacement segment. Every ads_count taps, an interstitial is shown from a
 * randomly picked ad network, and each network falls back to another when it has no ad.
 */
package com.obnolio.winmoneyluckywheel.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.obnolio.winmoneyluckywheel.AppUtils.AlertUtils;
import com.obnolio.winmoneyluckywheel.AppUtils.LuckyWheelView;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;
import com.obnolio.winmoneyluckywheel.Model.LuckyItem;
import com.obnolio.winmoneyluckywheel.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the AppLovin load, display, click and playback callbacks so the activity itself can
 * be registered as the listener on interstitialAd in LoadAds; only failedToReceiveAd does any
 * work.
 */
public class SpinnerActivityDemo extends AppCompatActivity implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {

    private Button play;
    LuckyWheelView luckyWheelView;

    /**
     * Landed segment value parsed as a float in the wheel-stop listener; its text form becomes the
     * reward amount sent to the server.
     */
    float RewrdCoin;
    int i = 0;
    private RelativeLayout rlCoin, rlWithDraw;
    private TextView tvMoney, tvCoin;
    private ImageView ivBack, ivRs;
    private ProgressDialog pDilog;
    /**
     * Only written to zero and logged inside LoadAds.
     */
    private int showAdsCount = 0;
    private int spinCount = 0;
    /**
     * Read only together with the fields around it.
     */
    private boolean OfferAds = false;
    /**
     * When true, both the back arrow and the system back key show a toast instead of leaving; the
     * shown code only reads it.
     */
    private boolean onBack = false;
    /**
     * Wheel segments in server order, value_1 at position 0. web_api_spinner appends to the list
     * without clearing it, and the play button does nothing while it is empty.
     */
    List<LuckyItem> data = new ArrayList<>();
    SessionManager sessionManager;
    /**
     * Server strings for the fixed segment index, its replacement index and the ad interval; each
     * is parsed with Integer.parseInt on every play tap, so they must hold plain integers once
     * data is loaded.
     */
    String strReplace_angle, strFixAngle, strAdCount;
    /**
     * Raw text of segments 1 to 12, kept so the stop listener can pay the landed value without
     * reading the list back.
     */
    private String strOne, strTwo, strThree, strFour, strFive, strSix, strSeven, strEight, strNine,
            strTen, strEleven, strTwel;

    private String strAmount;
    private String strOfferCoin;

    int verCode;
    String strLink;
    /**
     * Spin count that must be reached before the fixed segment may be landed on; web_api_spinner
     * fills it from the same fix_angle field as strFixAngle.
     */
    int strFixCount = 0;
    private ImageView ivCoin;

    /**
     * Taps counted toward strFixCount; it stops rising once it equals strFixCount and drops back
     * to 0 when the fixed segment is actually landed.
     */
    int spin_count = 0;
    /**
     * Taps since the last interstitial; reset to 0 when it equals the parsed ads_count.
     */
    int ad_count = 0;


    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private AppLovinIncentivizedInterstitial myIncent;
    /**
     * AppLovin interstitial dialog created once in onCreate and reused by LoadAds case 2 and the
     * Google fallback in case 3.
     */
    private AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Kept as a field so the dialog's OK button can cancel it before leaving the screen.
     */
    private CountDownTimer maintenanceTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before setId looks up views, and the SDKs are
        // started before any response handler can call LoadAds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_demo);
        // AlertUtils.CatchClear is called with this activity before any view or SDK setup.
        AlertUtils.CatchClear(this);  /*** Clear Cache in App ***/
        try {
            // Window flags are applied only on Lollipop and later; any failure is printed and
            // setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**** Lock Portrait Orientation ****/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /**** xml Page Layout Keyboard Hide and Show****/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This second call replaces the mode set just above, leaving hidden keyboard plus
        // adjust-pan.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        /** Initialize other Ads **/
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        // StartApp is started here because it is the fallback when the Google interstitial below
        // or an AppLovin load fails.
        StartAppAd.disableSplash();
        // AppLovin
        AppLovinSdk.initializeSdk(this);
        // Passing this activity as the context lets the dialog be shown over this screen later.
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        /** Google Interstitial Ads **/
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // The load starts before the listener is attached; loading is asynchronous, so the
        // callback below still receives the result and shows the ad as soon as it is ready.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    // An interstitial is shown on entry whenever one loads.
                    mInterstitialAd.show();
                }
            }

            public void onAdFailedToLoad(int errorCode) {
                // When Google has no ad, StartApp's ad is shown instead.
                StartAppAd.showAd(SpinnerActivityDemo.this);
            }

            public void onAdClosed() {
            }
        });
        /** Applovin **/
        myIncent= AppLovinIncentivizedInterstitial.create(SpinnerActivityDemo.this);

        /** Unity **/
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Unity must be initialised here so UnityAds.isReady can turn true before LoadAds checks
        // it.
        UnityAds.initialize(SpinnerActivityDemo.this, getResources().getString(R.string.UnityAdsGameId), unityAdsListener);

        // AdColony is configured with the single zone that LoadAds later requests interstitials
        // from.
        AdColony.configure(this, getString(R.string.YOUR_ADCOLONY_APP_ID), getString(R.string.ZONE_ID_1));

        // Admob Initialize
        MobileAds.initialize(SpinnerActivityDemo.this, getResources().getString(R.string.google_reward_ads));

        // Chartboost Initialize
        Chartboost.startWithAppId(SpinnerActivityDemo.this, getResources().getString(R.string.chartBoostId), getResources().getString(R.string.appSignature));
        // Chartboost is started here; the lifecycle overrides below forward onStart, onResume,
        // onPause, onStop and onDestroy to it.
        Chartboost.onCreate(SpinnerActivityDemo.this);

        // shared Pref
        sessionManager = new SessionManager();
        // sessionManager must exist before setId, which reads coin, rupee and country from it.
        sessionManager.setCallCoin(this,"common");


        /**** Language ****/
        String str = Locale.getDefault().getDisplayLanguage(); // display current selected language

        // Views must be bound before the network callbacks write to tvCoin and tvMoney.
        setId();
        // Offline, neither the server calls run nor the click listeners are attached, so the
        // screen only shows the toast and the cached values from setId.
        if (AlertUtils.isNetworkAvaliable(this)) {
            try {
                web_Api_Maintance("main");
                // Listeners are attached right away, before the server answers; taps in that
                // window return early because data is still empty.
                setOnClick();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else {
            AlertUtils.SHOW_TOAST(this, "something went wrong with your internet");
        }
    }//.......................END ONCREATE.................................

    /***
     * Maintenance Api for Check App is Active or not.
     *****/
    private void web_Api_Maintance(final String strEnter) {
        // A fresh request queue is created on each call.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://spin-api.example/Spin/maintenance_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON array; only its first object is read, for spin_msg,
                    // flag_text, time and message.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // spin_msg is stored in the session whatever the flag says.
                    sessionManager.setKeySpin_Msg(SpinnerActivityDemo.this, jsonArray.optJSONObject(0).optString("spin_msg"));
                    // "ok" or any unknown flag goes on to load the wheel; "spin" and "both" show
                    // the maintenance dialog instead, so the wheel stays empty and play does
                    // nothing.
                    switch (jsonArray.optJSONObject(0).optString("flag_text")) {
                        case "ok"://If Status is Ok
                            // Both branches call web_api_spinner, so strEnter does not change the
                            // outcome.
                            if (strEnter.equals("main")) {
                                web_api_spinner();
                            } else {
                                web_api_spinner();
                            }
                            break;
                        case "spin"://If Status is Spin
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            show_Maintenance_Dialog(jsonArray.optJSONObject(0).optString("time"), jsonArray.optJSONObject(0).optString("message"));
                            break;
                        case "both"://If Status is Both
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            show_Maintenance_Dialog(jsonArray.optJSONObject(0).optString("time"), jsonArray.optJSONObject(0).optString("message"));
                            break;
                        default:
                            if (strEnter.equals("main")) {
                                web_api_spinner();
                            } else {
                                web_api_spinner();
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // On malformed JSON the stack trace is printed and the wheel is never loaded.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged, leaving the wheel empty.
                AlertUtils.loge("Error @ Maintenance: " + error.toString());
            }
        });
        queue.add(stringRequest);
    }

    /***
     * Show Dialog for Maintenance
     ****/
    private void show_Maintenance_Dialog(String time, String msg) {
        // Full-screen, transparent, non-cancellable dialog, so only OK or the timer can close it.
        final Dialog BackDialog = new Dialog(this, R.style.PauseDialog);
        BackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        BackDialog.setContentView(R.layout.maintance_dialog);
        BackDialog.setCancelable(false);
        BackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        BackDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvTitle = (TextView) BackDialog.findViewById(R.id.tvTitle);
        TextView tvTimer = (TextView) BackDialog.findViewById(R.id.tvTimer);
        TextView tvOk = (TextView) BackDialog.findViewById(R.id.tvOk);
        final CountdownView mCvCountdownViewTest21 = (CountdownView) BackDialog.findViewById(R.id.cv_countdownViewTest21);
        // Tags the countdown view; nothing in this activity reads the tag.
        mCvCountdownViewTest21.setTag("test21");
        tvTitle.setText(msg);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so its onFinish cannot dismiss the dialog after
                // this activity has finished.
                maintenanceTimer.cancel();
                BackDialog.dismiss();
                // OK leaves for HomeActivity and finishes this screen.
                startActivity(new Intent(SpinnerActivityDemo.this, HomeActivity.class));
                finish();
            }
        });

        // time must be a whole number of milliseconds, both for the countdown view and for
        // CountDownTimer; "60000" gives a one-minute countdown.
        long time_21 = Long.parseLong(time);
        mCvCountdownViewTest21.start(time_21);

        // Ticks every 500 ms but does nothing on tick; it exists only for onFinish.
        maintenanceTimer = new CountDownTimer(time_21, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // When time runs out the dialog just closes, leaving this screen open with an
                // empty wheel.
                BackDialog.dismiss();
            }
        };
        maintenanceTimer.start();
        BackDialog.setCanceledOnTouchOutside(false);
        BackDialog.setCancelable(false);
        BackDialog.show();
    }




    /**
     * AppLovin load callback; no action is needed because the dialog shows the ad itself.
     */
    @Override
    public void adReceived(AppLovinAd appLovinAd) {

    }

    /**
     * AppLovin fallback: StartApp is set up again and its ad is shown in place of the missing
     * AppLovin ad.
     */
    @Override
    public void failedToReceiveAd(int i) {

        /**Backup StartApp Ads **/
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        StartAppAd.disableSplash();


        StartAppAd.showAd(this);
    }

    /**
     * Display, hide, click and playback callbacks below are required by the interfaces and left
     * empty.
     */
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {

    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {

    }


    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {

    }

    /****
     * Load spinner values
     *****/

    private void web_api_spinner() {
        // The app's versionCode is read so it can be sent as verCode; if the lookup fails, verCode
        // keeps its previous value (0 at first).
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Date curDate = new Date();
        // The pattern uses the default time zone, so current_time is the device's local wall-clock
        // time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateToStr = format.format(curDate);
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://spin-api.example/Spin/spinner_value.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The raw body is logged at error level.
                        Log.e("Enter @ Response: ", response.toString());
                        try {
                            JSONObject jsonResponse = new JSONObject(response.toString());
                            // Success 1 builds the wheel; any other value shows the server's
                            // message as a toast.
                            switch (jsonResponse.optInt("Success")) {
                                case 1: {
                                    // "user" holds a JSON array, possibly as text, and is parsed
                                    // again; only its first object is used.
                                    JSONArray ja = new JSONArray(jsonResponse.optString("user"));
                                    final JSONObject job = ja.optJSONObject(0);

                                    // The coin label comes from the stored session value, not from
                                    // this response.
                                    tvCoin.setText(sessionManager.getCoin(SpinnerActivityDemo.this));
                                    try {
                                        if (sessionManager.getCountry(SpinnerActivityDemo.this).equalsIgnoreCase("india")) {
                                            // Both country branches format the stored amount the
                                            // same way with up to three decimals, for example
                                            // "12.3456" is shown as "12.346".
                                            tvMoney.setText(new DecimalFormat("#.###").format(Double.parseDouble(sessionManager.getRupee(SpinnerActivityDemo.this))));
                                        } else {
                                            tvMoney.setText(new DecimalFormat("#.###").format(Double.parseDouble(sessionManager.getRupee(SpinnerActivityDemo.this))));
                                        }


                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        // A stored amount that is not a number is shown as 0.00.
                                        tvMoney.setText("0.00");
                                    }

                                    AlertUtils.loge("EnterAngle: " + job.optString("fix_angle"));
                                    strFixAngle = job.optString("fix_angle");
                                    strReplace_angle = job.optString("spin_angle");
                                    strAdCount = job.optString("ads_count");
                                    // Fills the spin threshold from fix_angle as well, so with
                                    // fix_angle "3" the fixed segment is index 3 and becomes
                                    // reachable on the third counted spin.
                                    strFixCount = Integer.parseInt(job.optString("fix_angle"));

                                    // Twelve segments are built from value_1 to value_12 in order,
                                    // each with the coin icon; the colours cycle spin_color,
                                    // spin_color_n, spin_color_n1 every three segments.
                                    LuckyItem luckyItem1 = new LuckyItem();
                                    strOne = job.optString("value_1");
                                    luckyItem1.text = job.optString("value_1");
                                    luckyItem1.icon = R.drawable.coin;
                                    luckyItem1.color = getResources().getColor(R.color.spin_color);
                                    data.add(luckyItem1);

                                    LuckyItem luckyItem2 = new LuckyItem();
                                    strTwo = job.optString("value_2");
                                    luckyItem2.text = job.optString("value_2");
                                    luckyItem2.icon = R.drawable.coin;
                                    luckyItem2.color = getResources().getColor(R.color.spin_color_n);
                                    data.add(luckyItem2);

                                    LuckyItem luckyItem3 = new LuckyItem();
                                    strThree = job.optString("value_3");
                                    luckyItem3.text = job.optString("value_3");
                                    luckyItem3.icon = R.drawable.coin;
                                    luckyItem3.color = getResources().getColor(R.color.spin_color_n1);
                                    data.add(luckyItem3);

                                    LuckyItem luckyItem4 = new LuckyItem();
                                    luckyItem4.text = job.optString("value_4");
                                    strFour = job.optString("value_4");
                                    luckyItem4.icon = R.drawable.coin;
                                    luckyItem4.color = getResources().getColor(R.color.spin_color);
                                    data.add(luckyItem4);

                                    LuckyItem luckyItem5 = new LuckyItem();
                                    strFive = job.optString("value_5");
                                    luckyItem5.text = job.optString("value_5");
                                    luckyItem5.icon = R.drawable.coin;
                                    luckyItem5.color = getResources().getColor(R.color.spin_color_n);
                                    data.add(luckyItem5);

                                    LuckyItem luckyItem6 = new LuckyItem();
                                    luckyItem6.text = job.optString("value_6");
                                    strSix = job.optString("value_6");
                                    luckyItem6.icon = R.drawable.coin;
                                    luckyItem6.color = getResources().getColor(R.color.spin_color_n1);
                                    data.add(luckyItem6);

                                    LuckyItem luckyItem7 = new LuckyItem();
                                    strSeven = job.optString("value_7");
                                    luckyItem7.text = job.optString("value_7");
                                    luckyItem7.icon = R.drawable.coin;
                                    luckyItem7.color = getResources().getColor(R.color.spin_color);
                                    data.add(luckyItem7);


                                    LuckyItem luckyItem8 = new LuckyItem();
                                    strEight = job.optString("value_8");
                                    luckyItem8.text = job.optString("value_8");
                                    luckyItem8.icon = R.drawable.coin;
                                    luckyItem8.color = getResources().getColor(R.color.spin_color_n);
                                    data.add(luckyItem8);

                                    LuckyItem luckyItem9 = new LuckyItem();
                                    strNine = job.optString("value_9");
                                    luckyItem9.text = job.optString("value_9");
                                    luckyItem9.icon = R.drawable.coin;
                                    luckyItem9.color = getResources().getColor(R.color.spin_color_n1);
                                    data.add(luckyItem9);

                                    LuckyItem luckyItem10 = new LuckyItem();
                                    strTen = job.optString("value_10");
                                    luckyItem10.text = job.optString("value_10");
                                    luckyItem10.icon = R.drawable.coin;
                                    luckyItem10.color = getResources().getColor(R.color.spin_color);
                                    data.add(luckyItem10);

                                    LuckyItem luckyItem11 = new LuckyItem();
                                    strEleven = job.optString("value_11");
                                    luckyItem11.text = job.optString("value_11");
                                    luckyItem11.icon = R.drawable.coin;
                                    luckyItem11.color = getResources().getColor(R.color.spin_color_n);
                                    data.add(luckyItem11);

                                    LuckyItem luckyItem12 = new LuckyItem();
                                    strTwel = job.optString("value_12");
                                    luckyItem12.text = job.optString("value_12");
                                    luckyItem12.icon = R.drawable.coin;
                                    luckyItem12.color = getResources().getColor(R.color.spin_color_n1);
                                    data.add(luckyItem12);

                                    // The list is handed to the wheel only after all twelve items
                                    // are added.
                                    luckyWheelView.setData(data);
                                    // set Round
                                    luckyWheelView.setRound(getRandomRound());


                                }
                                break;
                                default: {
                                    AlertUtils.SHOW_TOAST(SpinnerActivityDemo.this, jsonResponse.optString("message"));
                                }
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Failures of this request are ignored, leaving the wheel empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(SpinnerActivityDemo.this));
                // The device's ANDROID_ID is sent alongside the stored user id.
                params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("current_time", DateToStr);
                params.put("verCode", String.valueOf(verCode));
                params.put("enter", "new");
                return params;
            }
        };
        // Timeout is 50 seconds, and retry rethrows the error, so Volley makes no second attempt
        // and passes the first failure to the error listener.
        stringRequest.setRetryPolicy(new com.android.volley.RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        queue.add(stringRequest);
    }

    private int getRandomIndex() {
        Random rand = new Random();
        // nextInt(size - 1) returns 0 to size-2, so with 12 segments the result is 0 to 10. It
        // needs at least two items, because nextInt(0) throws IllegalArgumentException.
        int index = rand.nextInt(data.size() - 1) + 0;
        return index;
    }

    private int getRandomRound() {
        Random rand = new Random();
        // nextInt(10) gives 0 to 9, so the round count is 15 to 24.
        int round = rand.nextInt(10) + 15;
        return round;
    }

    private void setId() {
        play = (Button) findViewById(R.id.play);
        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        rlCoin = (RelativeLayout) findViewById(R.id.rlCoin);
        rlWithDraw = (RelativeLayout) findViewById(R.id.rlWithDraw);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        // Shows the raw stored amount; web_api_spinner later replaces it with the formatted value.
        tvMoney.setText(sessionManager.getRupee(this));

        ivRs = (ImageView) findViewById(R.id.ivRs);
        // The currency icon is chosen by the stored country name, ignoring case.
        if (sessionManager.getCountry(this).equalsIgnoreCase("INDIA")) {
            ivRs.setImageDrawable(getResources().getDrawable(R.drawable.inr_icon));
        } else {
            ivRs.setImageDrawable(getResources().getDrawable(R.drawable.usd_icon));
        }
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvCoin = (TextView) findViewById(R.id.tvCoin);
        mAdView = (AdView) findViewById(R.id.adView);
        // Starts the banner through AlertUtils.GoogleAd once the view is bound.
        AlertUtils.GoogleAd(mAdView);
        // Empty stored coins show blank, fewer than 8 characters show as-is, and longer values are
        // divided by 10,000,000 and shown with up to two decimals plus " Cr.", for example
        // "123456789" becomes "12.35 Cr.".
        if (sessionManager.getCoin(this).length() == 0) {
            tvCoin.setText("");
        } else if (sessionManager.getCoin(this).length() < 8) {
            tvCoin.setText(sessionManager.getCoin(this));
        } else {
            float c1 = Float.parseFloat(sessionManager.getCoin(this));
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            float c2 = c1 / 10000000;
            tvCoin.setText(decimalFormat.format(c2) + " Cr.");
        }
    }

    private void setOnClick() {

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps before web_api_spinner has filled the wheel, which also
                // keeps the parseInt calls below from seeing unloaded strings.
                if (data.size() == 0) {
                    return;
                }
                // The counter rises by one per tap until it equals strFixCount and then holds
                // there; with strFixCount 0 it never rises, so the fixed segment is always
                // allowed.
                if (spin_count != strFixCount) {
                    spin_count++;
                }
                ad_count++;

                final int index = getRandomIndex();

                // With ads_count "5", the 5th, 10th, 15th tap and so on schedule an ad. It appears
                // 3 seconds later, after the spin has started.
                if (ad_count == Integer.parseInt(strAdCount)) {
                    ad_count = 0;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int i = getRandomIndexAds();
                            LoadAds(i);
                        }
                    }, 3000);
                }
                /**** The fixed angle is only allowed once spin_count reaches the fixed count ****/
                if (spin_count == strFixCount) {
                    if (index == Integer.parseInt(strFixAngle)) {
                        spin_count = 0;
                        luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    } else {
                        luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    }
                } else {
                    if (index == Integer.parseInt(strFixAngle)) {
                        luckyWheelView.startLuckyWheelWithTargetIndex(Integer.parseInt(strReplace_angle));
                    } else {
                        luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    }
                }
            }
        });

        // Runs when the wheel stops and pays the value of the reported index.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                Log.e("EnterLog: ", index + "");
                // Indexes 1 to 12 map to strOne to strTwel; 0 and anything outside 1 to 12 fall to
                // the default branch and pay strOne.
                switch (index) {
                    case 1:
                        // Float.parseFloat turns "50" into 50.0, so strAmount is "50.0", while the
                        // raw "50" is passed as the price.
                        RewrdCoin = Float.parseFloat(strOne);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strOne, strAmount, "coin");

                        break;
                    case 2:
                        RewrdCoin = Float.parseFloat(strTwo);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strTwo, strAmount, "coin");

                        break;
                    case 3:
                        RewrdCoin = Float.parseFloat(strThree);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strThree, strAmount, "coin");

                        break;
                    case 4:
                        RewrdCoin = Float.parseFloat(strFour);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strFour, strAmount, "coin");

                        break;
                    case 5:
                        RewrdCoin = Float.parseFloat(strFive);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strFive, strAmount, "coin");

                        break;
                    case 6:
                        RewrdCoin = Float.parseFloat(strSix);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strSix, strAmount, "coin");

                        break;
                    case 7:
                        RewrdCoin = Float.parseFloat(strSeven);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strSeven, strAmount, "coin");

                        break;
                    case 8:
                        RewrdCoin = Float.parseFloat(strEight);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strEight, strAmount, "coin");

                        break;
                    case 9:
                        RewrdCoin = Float.parseFloat(strNine);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strNine, strAmount, "coin");

                        break;
                    case 10:
                        RewrdCoin = Float.parseFloat(strTen);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strTen, strAmount, "coin");

                        break;
                    case 11:
                        RewrdCoin = Float.parseFloat(strEleven);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strEleven, strAmount, "coin");

                        break;
                    case 12:
                        RewrdCoin = Float.parseFloat(strTwel);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strTwel, strAmount, "coin");


                        break;
                    default:
                        // The default branch pays the first segment's value, as case 1 does.
                        RewrdCoin = Float.parseFloat(strOne);
                        strAmount = String.valueOf(RewrdCoin);
                        web_api_spin_reward(strOne, strAmount, "coin");

                }

            }
        });

        rlWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled during the 300 ms bubble animation so a double tap cannot
                // open two withdraw screens; it is re-enabled just before launching.
                rlWithDraw.setEnabled(false);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bubble_effect);
                rlWithDraw.startAnimation(animFadein);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlWithDraw.setEnabled(true);
                        startActivity(new Intent(SpinnerActivityDemo.this, WithDrawActivity.class));
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }, 300);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as onBackPressed: while onBack is true the user is told to finish the
                // round.
                if (!onBack) {
                    onBackPressed();
                } else {
                    AlertUtils.SHOW_TOAST(SpinnerActivityDemo.this, "Please Complete this round");
                }
            }
        });


        rlCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The 130 ms delay is posted before the fade starts and clears the animation
                // before ConvertActivity opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlCoin.clearAnimation();
                        startActivity(new Intent(SpinnerActivityDemo.this, ConvertActivity.class));
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }, 130);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                rlCoin.startAnimation(animFadein);

            }
        });

    }

    /***
     * Add coins rewards
     *****/

    private void web_api_spin_reward(final String strPrice, final String strAmount, final String strSpinType) {


        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateToStr = format.format(curDate);

        // A queue bound to the application context is made for this single request and stopped in
        // both callbacks, so its threads end once the reply or error arrives.
        final RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://spin-api.example/Spin/spinner_reward.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();

                        Log.e("Response @ Spin: ", response.toString());
                        try {
                            JSONObject jsonResponse = new JSONObject(response.toString());
                            // Only Success 1 updates the screen; any other reply leaves coin and
                            // money unchanged.
                            if (jsonResponse.optInt("Success") == 1) {

                                // The server's coin total is shown as sent, without the " Cr."
                                // shortening that setId applies.
                                tvCoin.setText(jsonResponse.optString("user_coin"));
                                sessionManager.setCoin_(getApplicationContext(), jsonResponse.optString("user_coin"));

                                // Both branches show user_money with up to three decimals and
                                // store the unformatted string in the session.
                                if (sessionManager.getCountry(getApplicationContext()).equalsIgnoreCase("india")) {
                                    tvMoney.setText(new DecimalFormat("#.###").format(Double.parseDouble(jsonResponse.optString("user_money"))));
                                    sessionManager.setRupee(getApplicationContext(), jsonResponse.optString("user_money"));
                                } else {
                                    tvMoney.setText(new DecimalFormat("#.###").format(Double.parseDouble(jsonResponse.optString("user_money"))));
                                    sessionManager.setRupee(getApplicationContext(), jsonResponse.optString("user_money"));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Log.e("Response @ Error: ", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(SpinnerActivityDemo.this));
                params.put("user_country", sessionManager.getCountry(SpinnerActivityDemo.this));
                // reward_type is always "coin"; strSpinType travels separately as spin_type.
                params.put("reward_type", "coin");
                // reward and convert_rs carry the float text such as "50.0", while spin_reward
                // below carries the segment's raw text.
                params.put("reward", strAmount);
                params.put("enter", "spin");
                // current_date_time and current_time hold the same timestamp, taken when the
                // method was called.
                params.put("current_date_time", DateToStr);
                params.put("offer_name", "offer_1");
                // The pending spin value stored in the session is sent with every reward.
                params.put("pending_spin", sessionManager.getKeySpin(SpinnerActivityDemo.this));
                params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("current_time", DateToStr);
                params.put("spin_reward", strPrice);
                params.put("spin_type", strSpinType);
                params.put("convert_rs", strAmount);
                Log.e("Response @ Params: ", params + "");
                return params;

            }
        };
        queue.add(stringRequest);
    }


    /***
     * Call Ads after some chance
     ****/
    private void LoadAds(int index) {
        // index comes from getRandomIndexAds (0 to 4): 1 tries AdColony, then Google, then
        // Chartboost; 2 shows AppLovin, with StartApp on a failed load; 3 uses Unity if ready,
        // else AdColony, then Google, then AppLovin; 4 tries Google, then Chartboost; 0 uses Unity
        // if ready, else Chartboost.
        switch (index) {
            case 1:/*--Adcolony--*/
                AlertUtils.loge("RewardEnterLog1Adcolony: " + showAdsCount);
                AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        ad.show();
                        if (ad.show()) {

                        }
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {

                        /** Google Interstitial Ads **/
                        mInterstitialAd = new InterstitialAd(SpinnerActivityDemo.this);
                        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }
                            }

                            public void onAdFailedToLoad(int errorCode) {
                                // The Chartboost interstitial is cached and shown in the same step
                                // when Google has no ad.
                                Chartboost.cacheInterstitial("Default");
                                Chartboost.showInterstitial("Default");

                            }

                            public void onAdClosed() {
                            }
                        });
                    }
                };
                AdColony.requestInterstitial(getString(R.string.ZONE_ID_1), listener);
                break;

            case 2:
                /**AppLovin **/
                AlertUtils.loge("RewardEnterLog2Chart: " + showAdsCount);

                // The listeners are set again on each use so this activity receives the load
                // result, and failedToReceiveAd can fall back to StartApp.
                interstitialAd.setAdLoadListener(this);
                interstitialAd.setAdDisplayListener(this);
                interstitialAd.setAdClickListener(this);
                interstitialAd.setAdVideoPlaybackListener(this);
                interstitialAd.show();


                break;
            case 3:
                /**Unity **/
                AlertUtils.loge("RewardEnterLog3Unity: " + showAdsCount);
                // Unity is shown only if it already has a video ready; otherwise the AdColony
                // chain starts.
                if (UnityAds.isReady()) {
                    UnityAds.show(SpinnerActivityDemo.this, "video");
                } else {
                    AdColonyInterstitialListener listener1 = new AdColonyInterstitialListener() {
                        @Override
                        public void onRequestFilled(AdColonyInterstitial ad) {
                            ad.show();
                            if (ad.show()) {

                            }
                        }

                        @Override
                        public void onRequestNotFilled(AdColonyZone zone) {

                            /** Google Interstitial Ads **/
                            mInterstitialAd = new InterstitialAd(SpinnerActivityDemo.this);
                            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdLoaded() {
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    }
                                }

                                public void onAdFailedToLoad(int errorCode) {

                                    // Last fallback in this chain: the AppLovin dialog, whose own
                                    // load failure leads to StartApp through failedToReceiveAd.
                                    interstitialAd.setAdLoadListener(SpinnerActivityDemo.this);
                                    interstitialAd.setAdDisplayListener(SpinnerActivityDemo.this);
                                    interstitialAd.setAdClickListener(SpinnerActivityDemo.this);
                                    interstitialAd.setAdVideoPlaybackListener(SpinnerActivityDemo.this);
                                    interstitialAd.show();

                                }

                                public void onAdClosed() {
                                }
                            });
                        }
                    };
                    AdColony.requestInterstitial(getString(R.string.ZONE_ID_1), listener1);
                }
                break;

            case 4:/** Google Ads **/
                AlertUtils.loge("RewardEnterLog4Google: " + showAdsCount);
                mInterstitialAd = new InterstitialAd(SpinnerActivityDemo.this);
                mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        Chartboost.cacheInterstitial("Default");
                        Chartboost.showInterstitial("Default");
                    }

                    public void onAdClosed() {
                    }
                });
                // Only this case and the default reset showAdsCount.
                showAdsCount = 0;
                break;
            default:
                AlertUtils.loge("RewardEnterLog5: " + showAdsCount);
                if (UnityAds.isReady()) {
                    UnityAds.show(SpinnerActivityDemo.this, "video");
                } else {
                    Chartboost.cacheInterstitial("Default");
                    Chartboost.showInterstitial("Default");
                }
                showAdsCount = 0;
                break;

        }
    }

    private int getRandomIndexAds() {
        Random rand = new Random();
        // nextInt(5) yields 0 to 4; 0 takes LoadAds' default branch, and 1 to 4 pick its numbered
        // cases.
        int index = rand.nextInt(5) + 0;
        return index;
    }


    @Override
    public void onBackPressed() {
        // Leaves normally only while onBack is false; otherwise the user is asked to finish the
        // round.
        if (!onBack) {
            super.onBackPressed();
            // The exit animation depends on whether this activity was started with extras.
            if (getIntent().getExtras() != null) {
                overridePendingTransition(R.anim.onback_in_life, R.anim.onback_out_life);
            } else {
                overridePendingTransition(R.anim.onback_in, R.anim.onback_out);
            }

        } else {
            AlertUtils.SHOW_TOAST(SpinnerActivityDemo.this, "Please Complete this round");
        }
    }

    /*** Hide Progress Dialog ***/
    private void closeDialog() {
        // showDialog must have run first, since pDilog is only created there.
        pDilog.dismiss();
    }

    /*** Show Progress Dialog ***/
    private void showDialog() {
        // A new non-cancellable dialog is created on each call, replacing any earlier reference.
        pDilog = new ProgressDialog(this);
        pDilog.setMessage("Please Wait...");
        pDilog.setCancelable(false);
        pDilog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Chartboost and the banner follow the activity lifecycle; each callback here forwards the
        // matching event.
        Chartboost.onResume(this);
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);

        try {
            // A NullPointerException from the AppLovin incentivized ad is caught and printed so
            // the rest of teardown still runs.
            myIncent.dismiss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (mAdView != null) {
            // The banner is destroyed only if setId bound it.
            mAdView.destroy();
        }
        // Only asks the JVM for a collection; it may be ignored.
        Runtime.getRuntime().gc();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);

        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    /**
     * Listener passed to UnityAds.initialize; all four callbacks are empty, so Unity results do
     * not affect coins or counters.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String zoneId) {
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            // Called when the video ad begins playing.
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // Called when the video ad finishes playing
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Called when an error occurs
        }
    }

}
