/*
 * Lets the user convert collected coins into money at a rate supplied by the server, and shows any
 * maintenance notice from the server. onCreate builds the views in setId, then, when the network
 * is available, requests the conversion rate and rule text (web_convert_message), checks
 * maintenance status (web_APi_Maintenance) and wires the listeners (setOnClick). As the user types
 * a coin amount, the earnings field is recomputed from the shared fields claim_coin and perRupee.
 * Pressing convert validates the amount against the coin balance in SessionManager, shows an ad,
 * and posts the claim (web_APi_Convert_Claim), whose response writes the new coin, spin and money
 * balances back to SessionManager and the screen.
 */
package com.obnolio.winmoneyluckywheel.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.obnolio.winmoneyluckywheel.AppUtils.AlertUtils;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;
import com.obnolio.winmoneyluckywheel.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertActivity extends AppCompatActivity {
    private LinearLayout ivBack;
    ImageView ivRupees;

    private TextView ivConvert;
    private TextView tvCoin;
    private TextView tvLiveCoin;
    private TextView tvLiveRupee;
    private EditText etCoin;
    private TextView etEarning;

    private AdView mAdView;
    SessionManager sessionManager;

    float r = 0;
    /**
     * claim_coin is the number of coins that earn perRupee units of money; both stay 0 until a
     * rate response sets them, and the earnings formula relies on that 0 to yield 0.
     */
    private float claim_coin, perRupee,convert_rs,convert_p;
    ProgressDialog pDilog;

    /**
     * Holds the claim rule text taken from the rate response, the same text shown in tvCondi.
     */
    private String strClaimRulle;
    private TextView tvMoney, tvCondi;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Created in show_Maintenance_Dialog and cancelled by its OK button, so the dialog's closing
     * timer stops when the user leaves early.
     */
    private CountDownTimer maintenanceTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);
        try {
            // The full-screen and system-bar flags are applied only on Lollipop and later; any
            // failure while setting them is logged and the screen still loads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // setSoftInputMode replaces the whole mode, so this call is the one in effect: the
        // keyboard starts hidden and the window pans rather than resizes when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Unity Ads must be initialised here so that UnityAds.isReady() can report a loaded video
        // by the time the convert button is pressed.
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(ConvertActivity.this, getResources().getString(R.string.UnityAdsGameId), unityAdsListener);
        sessionManager = new SessionManager();
        sessionManager.setCallCoin(ConvertActivity.this,"common");


    /*
        *
        * Start_App_Code Start Here
        *
        * */
        StartAppSDK.init(this, getString(R.string.start_app_id),false);
        // The StartApp SDK is initialised just above; the splash ad is turned off and an
        // interstitial is shown on entry.
        StartAppAd.disableSplash();
        StartAppAd.showAd(this);

        String language = Locale.getDefault().getDisplayLanguage();

        // setId runs whether or not the device is online, so balances are always displayed; the
        // server requests and all click listeners are set up only when a network is available.
        try {
            setId();
            if (AlertUtils.isNetworkAvaliable(ConvertActivity.this)) {
                // The "convert" argument is sent as message_type, selecting the conversion rule
                // and rate from the message endpoint.
                web_convert_message("convert");
                web_APi_Maintenance();
                setOnClick();
            } else {
                AlertUtils.SHOW_TOAST(ConvertActivity.this, "something went wrong with your internet");
            }
        } catch (NullPointerException e) {

            e.printStackTrace();
        }
    }

    /**
     * Webapi Fo Get Maintenance Alert Data
     */
    private void web_APi_Maintenance() {
        // Posts to the maintenance endpoint with no parameters and reads only the first object of
        // the returned JSON array.
        RequestQueue queue = Volley.newRequestQueue(ConvertActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Spin/maintenance_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AlertUtils.loge("Response @ Maintenance: " + response.toString());
                try {
                    final JSONArray jsonArray = new JSONArray(response.toString());
                    // The flag_text value picks the action: "convert" and "both" lock the screen
                    // to portrait and show the blocking maintenance dialog, while "spin", "ok" and
                    // any other value leave the screen usable.
                    switch (jsonArray.optJSONObject(0).optString("flag_text")) {
                        case "spin":
                            break;
                        case "ok":
                            break;
                        case "convert":
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            show_Maintenance_Dialog(jsonArray.optJSONObject(0).optString("time"),
                                    jsonArray.optJSONObject(0).optString("message"));
                            break;
                        case "both":
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            show_Maintenance_Dialog(jsonArray.optJSONObject(0).optString("time"),
                                    jsonArray.optJSONObject(0).optString("message"));
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertUtils.loge("Error @ Maintenance: " + error.toString());
            }
        });
        queue.add(stringRequest);
    }

    /**
     * To Maintenance Dailouge
     */
    private void show_Maintenance_Dialog(String str_Time, String str_Message) {
        // Builds a full-screen, transparent, non-cancelable dialog that shows the server message
        // and counts down the given time in milliseconds.
        final Dialog BackDialog = new Dialog(ConvertActivity.this, R.style.PauseDialog);
        BackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        BackDialog.setContentView(R.layout.maintance_dialog);
        // Cancelable and outside-touch cancelling are both turned off, so the only ways out are
        // the OK button or the timer running out.
        BackDialog.setCancelable(false);
        BackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        BackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvTitle = (TextView) BackDialog.findViewById(R.id.tvTitle);
        TextView tvText = (TextView) BackDialog.findViewById(R.id.tvTimer);
        TextView tvOk = (TextView) BackDialog.findViewById(R.id.tvOk);
        CountdownView mCvCountdownViewTest21 = (CountdownView) BackDialog.findViewById(R.id.cv_countdownViewTest21);
        mCvCountdownViewTest21.setTag("test21");

        tvTitle.setText(str_Message);

        // OK stops the closing timer, leaves this screen for HomeActivity and finishes this
        // activity, so back navigation does not return here.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maintenanceTimer.cancel();
                BackDialog.dismiss();
                startActivity(new Intent(ConvertActivity.this,HomeActivity.class));
                finish();
            }
        });


        // str_Time is read as milliseconds; for example "60000" makes the countdown view show one
        // minute and the timer close the dialog after 60 seconds.
        long time = Long.parseLong(str_Time);
        mCvCountdownViewTest21.start(time); // Millisecond
        // The 500 ms tick does nothing; the timer exists only so that onFinish runs when the
        // countdown ends.
        maintenanceTimer = new CountDownTimer(time, 500) {
            public void onTick(long millisUntilFinished) {

            }
            // When time runs out only the dialog closes, and the user stays on the convert screen.
            public void onFinish() {
                BackDialog.dismiss();
            }
        }.start();
        BackDialog.setCanceledOnTouchOutside(false);
        BackDialog.setCancelable(false);

        BackDialog.show();
    }

    /**
     * Api For Get Alert Message
     */
    private void web_convert_message(final String convert) {
        // The device's local time, formatted as "yyyy-MM-dd HH:mm:ss", is captured once and sent
        // as current_time.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateToStr = formatter.format(currentTime);
        RequestQueue queue = Volley.newRequestQueue(ConvertActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Spin/get_message.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AlertUtils.loge("Response @ ConvertMessage: " + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Only Success 1 updates the rate; any other value leaves claim_coin and
                    // perRupee at their earlier values (0 on first load), so the earnings field
                    // shows 0 and conversion is refused.
                    switch (jsonObject.optInt("Success")) {

                        case 1:
                            // A stored country of "INDIA" (any case) reads the _in fields and
                            // shows a rupee sign; every other country reads the _us fields and
                            // shows a dollar sign.
                            if (sessionManager.getCountry(ConvertActivity.this).equalsIgnoreCase("INDIA")) {
                                claim_coin = Float.parseFloat(jsonObject.optString("limit_point_in"));
                                convert_p = Float.parseFloat(jsonObject.optString("limit_point_in"));
                                perRupee = Float.parseFloat(jsonObject.optString("convert_rs_in"));
                                tvLiveCoin.setText(jsonObject.optString("limit_point_in"));
                                strClaimRulle = jsonObject.optString("message_in");
                                tvCondi.setText(jsonObject.optString("message_in"));
                                tvLiveRupee.setText("₹ " + perRupee);


                            } else {
                                claim_coin = Float.parseFloat(jsonObject.optString("limit_point_us"));
                                convert_p = Float.parseFloat(jsonObject.optString("limit_point_us"));
                                perRupee = Float.parseFloat(jsonObject.optString("convert_rs_us"));
                                tvLiveCoin.setText(jsonObject.optString("limit_point_us"));
                                strClaimRulle = jsonObject.optString("message_us");
                                tvCondi.setText(jsonObject.optString("message_us"));
                                tvLiveRupee.setText("$ " + perRupee);


                            }
                            break;


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertUtils.loge("Response @ ConvertMessage: " + error.toString());
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The request body carries the user id, time, message type and country from
                // SessionManager.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sessionManager.getUserID(ConvertActivity.this));
                params.put("current_time", DateToStr);
                params.put("message_type", convert);
                params.put("country", sessionManager.getCountry(ConvertActivity.this));
                AlertUtils.loge("Param @ ConvertMessage: " + params);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Loads the conversion rate and claim rule for display
     */
    private void web_API_Convert() {
        // Fetches the user's claim totals from the convert endpoint, sending user id and country,
        // and fills the same rate fields and labels that web_convert_message fills.
        RequestQueue queue = Volley.newRequestQueue(ConvertActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Spin/convert_coin.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AlertUtils.loge("ConvertCoin @ Responce: " + response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Reads the first array element; claim_total_coin and perrupess become the
                    // coins per unit and the money per unit used by the earnings formula.
                    claim_coin = Float.parseFloat(jsonArray.optJSONObject(0).optString("claim_total_coin"));
                    perRupee = Float.parseFloat(jsonArray.optJSONObject(0).optString("perrupess"));
                    strClaimRulle = jsonArray.optJSONObject(0).optString("claim_rule");
                    tvCondi.setText(jsonArray.optJSONObject(0).optString("claim_rule"));
                    // Values of seven characters or fewer are shown as is; longer ones are shown
                    // in crores, for example "25000000" becomes 25000000 / 10000000 = 2.5, shown
                    // as "2.5 Cr.".
                    if (jsonArray.optJSONObject(0).optString("claim_total_coin").length() < 8) {
                        tvLiveCoin.setText(jsonArray.optJSONObject(0).optString("claim_total_coin"));
                    } else {
                        float input = Float.parseFloat(jsonArray.optJSONObject(0).optString("claim_total_coin"));
                        DecimalFormat df = new DecimalFormat("#.##");
                        input = input / (10000000);
                        tvLiveCoin.setText(df.format(input) + " Cr.");
                    }
                    // The currency sign follows the stored country, compared without regard to
                    // case.
                    if (sessionManager.getCountry(ConvertActivity.this).equalsIgnoreCase("india")) {
                        tvLiveRupee.setText("₹ " + jsonArray.optJSONObject(0).optString("perrupess"));
                    } else {
                        tvLiveRupee.setText("$ " + jsonArray.optJSONObject(0).optString("perrupess"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertUtils.loge("ConvertCoin @ Error: " + error.getMessage());
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", sessionManager.getUserID(ConvertActivity.this));
                map.put("user_country", sessionManager.getCountry(ConvertActivity.this));
                return map;
            }
        };
        queue.add(stringRequest);
    }
    /**
     * Passed to UnityAds.initialize; every callback is empty, so readiness is checked through
     * UnityAds.isReady() at convert time instead.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
    /**
     * Implement Id
     */
    private void setId() {
        // Looks up the views and fills the balance labels from SessionManager before any server
        // data arrives.
        ivBack = (LinearLayout) findViewById(R.id.ivBack);
        ivRupees = (ImageView) findViewById(R.id.ivRupees);
        ivConvert = (TextView) findViewById(R.id.ivConvert);
        tvCoin = (TextView) findViewById(R.id.tvCoin);
        tvCondi = (TextView) findViewById(R.id.tvCondi);
        tvMoney = (TextView) findViewById(R.id.tvMoney);


        // An empty stored money value is shown as "0".
        if (sessionManager.getKeyRupee(ConvertActivity.this).length() > 0) {
            tvMoney.setText(sessionManager.getKeyRupee(ConvertActivity.this));
        } else {
            tvMoney.setText("0");
        }

        tvLiveCoin = (TextView) findViewById(R.id.tvLiveCoin);
        tvLiveRupee = (TextView) findViewById(R.id.tvLiveRupee);
        etCoin = (EditText) findViewById(R.id.etCoin);
        etEarning = (TextView) findViewById(R.id.etEarning);
        mAdView = (AdView) findViewById(R.id.adView);
        AlertUtils.GoogleAd(mAdView);

        // The coin balance uses the same display rule as the rate: empty shows "0", up to seven
        // characters shows the raw text, and longer values show crores, for example "123456789"
        // becomes 12.35 Cr. with the "#.##" pattern.
        if (sessionManager.getCoin(this).length() == 0) {
            tvCoin.setText("0");
        } else if (sessionManager.getCoin(this).length() < 8) {

            tvCoin.setText(sessionManager.getCoin(this));

        } else {

            float input = Float.parseFloat(sessionManager.getCoin(this));
            DecimalFormat df = new DecimalFormat("#.##");
            input = input / (10000000);
            tvCoin.setText("" + df.format(input) + " Cr.");

        }


        try {
            // The currency icon follows the stored country: INR for India in any case, USD for all
            // others.
            if (sessionManager.getCountry(ConvertActivity.this).equalsIgnoreCase("india")) {
                ivRupees.setImageDrawable(getResources().getDrawable(R.drawable.inr_icon));
            } else {
                ivRupees.setImageDrawable(getResources().getDrawable(R.drawable.usd_icon));

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * Implement setOnClickListener and setText In EditText Coin also set formula for coin
     */
    private void setOnClick() {

        // Recomputes the earnings preview on every edit of the coin field, using the rate already
        // loaded into claim_coin and perRupee.
        etCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inputs longer than ten characters show a toast and disable the earnings field
                // without clearing its previous text.
                if (etCoin.getText().toString().trim().length() > 10) {
                    AlertUtils.SHOW_TOAST(ConvertActivity.this, "Please Enter Correct Amount");
                    etEarning.setEnabled(false);
                } else {
                    etEarning.setEnabled(true);
                    try {
                        float num = Float.parseFloat(etCoin.getText().toString().trim());
                        // Earnings are perRupee times the coins, divided by claim_coin; for
                        // example with claim_coin 1000, perRupee 10 and 250 typed, 10 * 250 / 1000
                        // gives 2.5. A zero claim_coin gives 0 instead of dividing by zero.
                        float j = claim_coin == 0 ? 0 : perRupee * num / claim_coin;
                        // Up to four decimals are kept and trailing zeros dropped, so 2.5 shows as
                        // "2.5" and 0 as "0"; input that does not parse as a number clears the
                        // field.
                        DecimalFormat df = new DecimalFormat("#.####");
                        etEarning.setText("" + df.format(j));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        etEarning.setText("");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        // The button shows the progress dialog and disables itself at once, so repeated taps
        // cannot send a second claim while one is pending.
        ivConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                ivConvert.setEnabled(false);
                // After 300 ms the input is checked in order: a coin amount was entered, a stored
                // coin balance exists, the balance covers the amount, and the earnings are not
                // "0". Each failure closes the progress dialog, re-enables the button and shows a
                // toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (etCoin.getText().toString().trim().length() > 0) {
                            if (sessionManager.getCoin(ConvertActivity.this).length() > 0) {
                                // Both the stored balance and the typed amount are parsed as
                                // floats; for example a balance "500" with "600" typed is refused
                                // as not enough coins.
                                if ((Float.parseFloat(sessionManager.getCoin(ConvertActivity.this)) >= Float.parseFloat(etCoin.getText().toString().trim()))) {
                                    // The check compares text, so only an earnings field reading
                                    // exactly "0" is refused; this is what a zero rate or zero
                                    // coins produces.
                                    if (!etEarning.getText().toString().trim().equals("0")) {

                                        // A Unity video is shown when one is loaded, otherwise a
                                        // StartApp interstitial; the claim request is sent right
                                        // after without waiting for the ad.
                                        if (UnityAds.isReady()) {
                                            UnityAds.show(ConvertActivity.this, "video");
                                        } else {
                                            StartAppAd.showAd(ConvertActivity.this);
                                        }


                                        // The typed coins and the computed earnings text are sent
                                        // as the claim; the button is passed along so the response
                                        // can re-enable it.
                                        web_APi_Convert_Claim(etCoin.getText().toString().trim(),
                                                etEarning.getText().toString().trim(), ivConvert);
                                    } else {
                                        closeDialog();
                                        ivConvert.setEnabled(true);
                                        AlertUtils.SHOW_TOAST(ConvertActivity.this, "Please Enter Valid Coin Value");
                                    }

                                } else {
                                    closeDialog();
                                    ivConvert.setEnabled(true);
                                    AlertUtils.SHOW_TOAST(ConvertActivity.this, "You Have Not enough Coin in to Money Convert \n !! Thank You !!");

                                }
                            } else {
                                closeDialog();
                                ivConvert.setEnabled(true);
                                AlertUtils.SHOW_TOAST(ConvertActivity.this, "You Have Not enough Coin in to Money Convert \n !! Thank You !!");
                            }
                        } else {
                            closeDialog();
                            ivConvert.setEnabled(true);
                            AlertUtils.SHOW_TOAST(ConvertActivity.this, "Please Enter Coin");
                        }
                    }
                }, 300);
                // The bubble animation plays on the button on every tap, whatever the validation
                // result.
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bubble_effect);
                ivConvert.startAnimation(animFadein);

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the coin to money conversion request
     */
    private void web_APi_Convert_Claim(final String strPoint, final String strMoney, final View view) {
        // Posts the claim with the user id, the coin and money amounts, the local time formatted
        // as "yyyy-MM-dd HH:mm:ss", and the country.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateToStr = formatter.format(currentTime);
        RequestQueue queue = Volley.newRequestQueue(ConvertActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Spin/convert_coin.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Every response first clears the earnings preview, shows the stored money balance
                // and closes the progress dialog, before the body is parsed.
                etEarning.setText("");
                tvMoney.setText(sessionManager.getKeyRupee(ConvertActivity.this));
                closeDialog();
                AlertUtils.loge("Response @ ConvertPoint: " + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Success 1 applies the new balances, 0 shows the server message, and 500 only
                    // re-enables the button; any other code leaves the button disabled.
                    switch (jsonObject.optInt("Success")) {
                        case 1:
                            // The button is re-enabled 300 ms later rather than at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setEnabled(true);
                                }
                            }, 300);
                            AlertUtils.SHOW_TOAST(ConvertActivity.this, jsonObject.optString("message"));

                            // The returned coin and spin counts are stored in SessionManager, and
                            // the coin label is set to the raw user_coin text without the crore
                            // format.
                            sessionManager.setCoin_(ConvertActivity.this, jsonObject.optString("user_coin"));
                            sessionManager.setKeySpin(ConvertActivity.this, jsonObject.optString("user_spin"));
                            tvCoin.setText(jsonObject.optString("user_coin"));


                            if (sessionManager.getCountry(ConvertActivity.this).equalsIgnoreCase("INDIA")) {
                                // Money is shown with at most three decimals; for example
                                // "12.34567" shows as "12.346". Both country branches format it
                                // the same way.
                                DecimalFormat df = new DecimalFormat("#.###");
                                tvMoney.setText(df.format(Float.parseFloat(jsonObject.optString("user_money"))));
                            } else {
                                DecimalFormat df = new DecimalFormat("#.###");
                                tvMoney.setText(df.format(Float.parseFloat(jsonObject.optString("user_money"))));
                            }
                            // The raw user_money string is stored, so later screens read the
                            // unrounded value.
                            sessionManager.setKeyRupee(ConvertActivity.this, jsonObject.optString("user_money"));

                            break;
                        // A refused claim re-enables the button right away and shows the server's
                        // message.
                        case 0:
                            view.setEnabled(true);
                            AlertUtils.SHOW_TOAST(ConvertActivity.this, jsonObject.optString("message"));
                            break;
                        case 500:
                            view.setEnabled(true);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the progress dialog closes and the button is
                // re-enabled, while the typed amount stays in place.
                AlertUtils.loge("Error @ ConvertPoint: " + error.toString());
                closeDialog();
                ivConvert.setEnabled(true);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These form fields are what the convert endpoint receives for a claim.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(ConvertActivity.this));
                params.put("convert_money", strMoney);
                params.put("convert_coin", strPoint);
                params.put("current_time", DateToStr);
                params.put("country", sessionManager.getCountry(ConvertActivity.this));

                AlertUtils.loge("Param @ ConvertPointParams: " + params);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    private void closeDialog() {
        // Dismisses the dialog most recently created by showDialog; showDialog must have run first
        // so pDilog is set.
        pDilog.dismiss();
    }

    private void showDialog() {
        // A new progress dialog is built on each call and kept in pDilog for closeDialog.
        pDilog = new ProgressDialog(ConvertActivity.this);
        pDilog.setMessage("Please Wait...");
        pDilog.setCancelable(false);
        pDilog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom slide animations replace the default exit transition; this call must follow
        // super.onBackPressed so it applies to the finish that call starts.
        overridePendingTransition(R.anim.slide_in_convert_onback, R.anim.slide_out_convert_onback);
    }

    /**
     * Lifecycle Activity
     */
    @Override
    protected void onPause() {
        // The StartApp ad and the banner are paused with the activity; the banner is checked for
        // null because it is only assigned in setId.
        startAppAd.onPause();
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // On destroy StartApp's onPause is forwarded, a garbage collection is requested, and the
        // banner is destroyed if it was created.
        startAppAd.onPause();
        super.onDestroy();
        Runtime.getRuntime().gc();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    protected void onResume() {
        // StartApp and the banner resume together with the activity, matching the calls in
        // onPause.
        startAppAd.onResume();
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
