/*
 * Shows the user's payout balance and lets them save a payout account and request a cash
 * withdrawal. The country stored in SessionManager picks the form: a Paytm number for India and a
 * PayPal email everywhere else. onCreate binds the views, wires the clicks and, when online, asks
 * the maintenance endpoint whether withdrawals are paused; only when they are not does it load the
 * withdraw message, which sets the minimum amount, and the saved payout details. Saving details
 * posts to set_bank_details and then reloads them. A withdrawal posts to withdraw_request, stores
 * the returned coin, money and spin values and reloads the details, while interstitials from
 * several ad SDKs are chained so a failed load in one falls through to the next.
 */
package com.obnolio.winmoneyluckywheel.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import com.obnolio.winmoneyluckywheel.AppUtils.AlertUtils;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;
import com.obnolio.winmoneyluckywheel.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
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

/**
 * Implements the AppLovin listener interfaces so this activity receives the interstitial's load,
 * display, click and video callbacks. The fields below carry state between the asynchronous
 * responses and the click handlers: strWithdrawLimit comes from the message response and strBankId
 * from the details response, and both are read later when the user taps withdraw.
 */
public class WithDrawActivity extends AppCompatActivity implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener {

    private TextView tvTitle;
    private TextView tvWithDraw, tvBankAcount, tvSubmitPaytm, tvCoin, tvMoney, tvCurrentRs;
    TextView tvSubmitPayPal;
    LinearLayout ivBack;
    private AdView mAdView;
    SessionManager sessionManager;
    RelativeLayout rlCoin;
    private EditText etWithdraw, etPaytm, etPayPalId;
    LinearLayout llPaypal, llPaytm;
    private LinearLayout llPaytmNo, llPaypalId;
    /**
     * strBankId holds bankdetails_id from the latest details response. strType is filled from the
     * response's flag only in edit mode.
     */
    String strBankId = "", strPaypalId = "", strType = "";
    /**
     * Selects how a details response is applied: when true the saved values go into the edit
     * fields and a back press reloads the details instead of leaving; onResume, a back press and a
     * successful save all reset it to false.
     */
    private boolean withdrawEdit = false;
    /**
     * Stays empty until the message endpoint answers with Success 1; while it is empty, every
     * withdrawal attempt fails the limit check and shows "Please Enter Valid Amount".
     */
    String strWithdrawLimit = "";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";

    private InterstitialAd mInterstitialAd;

    private ImageView ivRupees;

    /*Applovin*/
    private AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Kept as a field so the dialog's OK handler can cancel the timer that was started when the
     * dialog was built.
     */
    private CountDownTimer maintenanceTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);

        AlertUtils.CatchClear(WithDrawActivity.this);

        // One AppLovin interstitial is created here and reused; it is shown when the AdMob load
        // fails and whenever the maintenance dialog opens.
        AppLovinSdk.initializeSdk(this);
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The second setSoftInputMode call replaces the first, so the window ends up with the
        // keyboard hidden and panning on input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Chartboost.startWithAppId(WithDrawActivity.this, getString(R.string.chartBoostId), getString(R.string.appSignature));
        Chartboost.onCreate(WithDrawActivity.this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // The listener is attached after loadAd, so a load that finishes first would not trigger
        // onAdLoaded. A successful load is shown at once, and a failure hands over to the AppLovin
        // interstitial, whose own failure callback below then tries Unity and StartApp.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The listeners are registered before show so that an AppLovin load failure
                // reaches failedToReceiveAd in this activity.
                interstitialAd.setAdLoadListener(WithDrawActivity.this);
                interstitialAd.setAdDisplayListener(WithDrawActivity.this);
                interstitialAd.setAdClickListener(WithDrawActivity.this);
                interstitialAd.setAdVideoPlaybackListener(WithDrawActivity.this);
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
            }
        });

        StartAppSDK.init(WithDrawActivity.this, getString(R.string.start_app_id), true);
        StartAppAd.disableSplash();

        sessionManager = new SessionManager();
        sessionManager.setCallCoin(WithDrawActivity.this, "common");

        Locale.getDefault().getDisplayLanguage();
        // setId must run before setOnClick, because the click wiring uses the views it finds. A
        // NullPointerException in either, for example from a missing view or a null country, is
        // only printed, and the maintenance check is then skipped.
        try {
            setId();
            setOnClick();
            if (AlertUtils.isNetworkAvaliable(WithDrawActivity.this)) {
                web_APi_Maintenance();
            } else {
                AlertUtils.SHOW_TOAST(WithDrawActivity.this,"something went wrong with your internet");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /*WEB API MAINTENANCE*/

    private void web_APi_Maintenance() {
        RequestQueue queue = Volley.newRequestQueue(WithDrawActivity.this);
        // Sends no parameters. The response is expected to be a JSON array whose first object has
        // flag_text, time and message; an empty array would make optJSONObject(0) return null.
        StringRequest jsonObject = new StringRequest(Request.Method.POST, "https://api.example/Spin/maintenance_api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AlertUtils.loge("Response @ Maintenance: " + response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());

                    // "both" and "withdraw" block this screen behind the maintenance dialog and
                    // load nothing else; any other value, including "ok", an empty string or a
                    // missing key, goes on to load the message and the payout details.
                    switch (jsonArray.optJSONObject(0).optString("flag_text")) {
                        case "both": {
                            show_Maintenance_Dialog(jsonArray.optJSONObject(0).optString("time"), jsonArray.optJSONObject(0).optString("message"));
                            break;
                        }
                        case "withdraw": {
                            show_Maintenance_Dialog(jsonArray.optJSONObject(0).optString("time"), jsonArray.optJSONObject(0).optString("message"));
                            break;
                        }
                        case "ok": {
                            web_withdraw_message("withdraw");
                            web_API_WithDraw();
                            break;
                        }

                        default: {
                            web_withdraw_message("withdraw");
                            web_API_WithDraw();
                            break;
                        }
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
        queue.add(jsonObject);
    }

    /**
     * Fetches the headline text and the minimum withdraw amount for the user's country. The
     * timestamp is formatted once, when this method is called, in the device's default time zone
     * with a 24-hour clock, and the getParams below sends that same value.
     */
    private void web_withdraw_message(final String withdraw) {
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateToStr = format.format(curDate);
        RequestQueue queue = Volley.newRequestQueue(WithDrawActivity.this);
        StringRequest jsonObject = new StringRequest(Request.Method.POST, "https://api.example/Spin/get_message.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AlertUtils.loge("Response @ WithDrawMessage: " + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // With Success 1, an India user (matched case-insensitively) gets message_in
                    // and limit_point_in, and any other country gets the _us pair. For example, a
                    // limit_point_in of "50" makes 50 the smallest amount accepted by the withdraw
                    // click.
                    switch (jsonObject.optInt("Success")) {
                        case 1: {
                            if (sessionManager.getCountry(WithDrawActivity.this).equalsIgnoreCase("INDIA")) {
                                tvTitle.setText(jsonObject.optString("message_in"));
                                strWithdrawLimit = jsonObject.optString("limit_point_in");
                            } else {
                                tvTitle.setText(jsonObject.optString("message_us"));
                                strWithdrawLimit = jsonObject.optString("limit_point_us");
                            }
                            break;
                        }

                        // Any other Success value leaves the title and strWithdrawLimit unchanged,
                        // so a first failure keeps the limit empty.
                        default: {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertUtils.loge("Response @ WithDrawMessage: " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(WithDrawActivity.this));
                params.put("current_time", DateToStr);
                params.put("message_type", withdraw);
                params.put("country", sessionManager.getCountry(WithDrawActivity.this));
                AlertUtils.loge("Param @ WithDrawMessage: " + params);
                return params;
            }
        };
        queue.add(jsonObject);
    }

    /*MAINTENANCE DIALOG*/

    private void show_Maintenance_Dialog(String time, String message) {

        // Opening the maintenance dialog also shows the AppLovin interstitial, with this activity
        // as its listener.
        interstitialAd.setAdLoadListener(WithDrawActivity.this);
        interstitialAd.setAdDisplayListener(WithDrawActivity.this);
        interstitialAd.setAdClickListener(WithDrawActivity.this);
        interstitialAd.setAdVideoPlaybackListener(WithDrawActivity.this);
        interstitialAd.show();

        final Dialog BackDialog = new Dialog(WithDrawActivity.this, R.style.PauseDialog);
        BackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        BackDialog.setContentView(R.layout.maintance_dialog);
        // The dialog cannot be dismissed by back or by touching outside; only OK or the timer
        // closes it. The background colour has zero alpha, so the window behind shows through
        // around the layout.
        BackDialog.setCancelable(false);
        BackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        BackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvTitle = (TextView) BackDialog.findViewById(R.id.tvTitle);
        TextView tvTimer = (TextView) BackDialog.findViewById(R.id.tvTimer);
        TextView tvOk = (TextView) BackDialog.findViewById(R.id.tvOk);
        CountdownView mCvCountdownViewTest21 = (CountdownView) BackDialog.findViewById(R.id.cv_countdownViewTest21);
        mCvCountdownViewTest21.setTag("test21");
        tvTitle.setText(message);

        // OK stops the timer, leaves for HomeActivity and finishes this activity, so the user
        // cannot stay on the withdraw form during maintenance.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maintenanceTimer.cancel();
                BackDialog.dismiss();
                startActivity(new Intent(WithDrawActivity.this, HomeActivity.class));
                finish();
            }
        });

        // time must be a whole number of milliseconds as text; the countdown view and the timer
        // both use it, so they end together. Long.parseLong throws NumberFormatException for other
        // text.
        long time21 = Long.parseLong(time);
        mCvCountdownViewTest21.start(time21);

        // onTick does nothing; the CountdownView draws the remaining time, and this timer exists
        // only to close the dialog at zero.
        maintenanceTimer = new CountDownTimer(time21, 500) {
            public void onTick(long leftTimeInMilliseconds) {

            }

            // At zero the dialog only closes and the activity stays open, but the message and
            // details requests are still not made, so the limit stays empty.
            public void onFinish() {
                BackDialog.dismiss();
            }
        }.start();
        BackDialog.setCanceledOnTouchOutside(false);
        BackDialog.setCancelable(false);
        BackDialog.show();
    }

    /*WEB API FOR GET BANK*/
    private void web_API_WithDraw() {
        RequestQueue queue = Volley.newRequestQueue(this);
        // Loads the saved payout details. A body containing "[" is treated as a details array; any
        // other body is treated as "no details" and hides the account line.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://api.example/Spin/get_bank_details.php", new Response.Listener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(String response) {
                AlertUtils.loge("WithDrawActivityBank @ Responce: " + response.toString());
                if (response.toString().contains("[")) {
                    try {
                        final JSONArray jsonArray = new JSONArray(response.toString());
                        tvBankAcount.setVisibility(View.VISIBLE);
                        if (sessionManager.getCountry(WithDrawActivity.this).equalsIgnoreCase("india")) {
                            Drawable img = getResources().getDrawable(R.drawable.inr_icon);
                            // The drawable is sized as a square of its intrinsic width, which is
                            // needed because setCompoundDrawables, unlike the WithIntrinsicBounds
                            // variant, draws nothing without bounds.
                            int h = img.getIntrinsicWidth();
                            img.setBounds(0, 0, h, h);
                            etWithdraw.setCompoundDrawables(img, null, null, null);
                            etWithdraw.setCompoundDrawablePadding(5);

                        } else {
                            Drawable img = getResources().getDrawable(R.drawable.usd_icon);
                            int h = img.getIntrinsicWidth();
                            img.setBounds(0, 0, h, h);
                            etWithdraw.setCompoundDrawables(img, null, null, null);
                            etWithdraw.setCompoundDrawablePadding(5);

                        }

                        // Edit mode copies the saved Paytm number or PayPal id into the matching
                        // input field and also records the detail type in strType.
                        if (withdrawEdit) {
                            if (sessionManager.getCountry(WithDrawActivity.this).equalsIgnoreCase("india")) {
                                // Android's optString turns a JSON null into the text "null", so
                                // this check keeps an empty saved value from being written into
                                // the field.
                                if (!jsonArray.optJSONObject(0).optString("paytmno").equals("null")) {
                                    etPaytm.setText(jsonArray.optJSONObject(0).optString("paytmno"));
                                }
                            } else {
                                if (!jsonArray.optJSONObject(0).optString("paypal_id").equals("null")) {
                                    etPayPalId.setText(jsonArray.optJSONObject(0).optString("paypal_id"));
                                }
                            }
                            strBankId = jsonArray.optJSONObject(0).optString("bankdetails_id");
                            strType = jsonArray.optJSONObject(0).optString("flag");
                        } else {

                            final android.os.Handler handler = new android.os.Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 500);


                            // In display mode an Indian user sees accountno when flag is "bank"
                            // and the Paytm number otherwise. The withdraw click later rejects
                            // this text if it is empty or "null".
                            if (sessionManager.getCountry(WithDrawActivity.this).equalsIgnoreCase("india")) {
                                if (jsonArray.optJSONObject(0).optString("flag").equals("bank")) {
                                    tvBankAcount.setText(jsonArray.optJSONObject(0).optString("accountno"));
                                } else {
                                    tvBankAcount.setText(jsonArray.optJSONObject(0).optString("paytmno"));
                                }
                            } else {
                                // Outside India the PayPal id goes both into the display line and
                                // into the edit field, so the PayPal form starts pre-filled.
                                tvBankAcount.setText(jsonArray.optJSONObject(0).optString("paypal_id"));
                                etPayPalId.setText(jsonArray.optJSONObject(0).optString("paypal_id"));
                            }

                            strBankId = jsonArray.optJSONObject(0).optString("bankdetails_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The body is parsed as an object only so that a malformed body is logged; the
                    // parsed value is not used.
                    tvBankAcount.setVisibility(View.GONE);
                    try {
                        new JSONObject(response.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertUtils.loge("WithDrawActivity @ Error: " + error.getMessage());

            }
        }) {

            // Sent as form fields; the country is sent as stored in SessionManager.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(WithDrawActivity.this));
                params.put("user_email", sessionManager.getEmail(WithDrawActivity.this));
                params.put("user_country", sessionManager.getCountry(WithDrawActivity.this));
                AlertUtils.loge("WithDrawActivity @ Params: " + params);
                return params;
            }

        };
        queue.add(jsonObjectRequest);
    }

    /*SET ID*/
    private void setId() {
        // Binds every view the class uses and fills the parts that depend only on stored session
        // values. The currency icon, the visible payout form and the coin text all depend on the
        // stored country and balances.
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivRupees = (ImageView) findViewById(R.id.ivRupees);
        // The catch covers a null country from SessionManager, which would throw on
        // equalsIgnoreCase.
        try {
            if (sessionManager.getCountry(this).equalsIgnoreCase("india")) {
                ivRupees.setImageDrawable(getResources().getDrawable(R.drawable.inr_icon));
            } else {
                ivRupees.setImageDrawable(getResources().getDrawable(R.drawable.usd_icon));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mAdView = (AdView) findViewById(R.id.adView);
        try {
            AlertUtils.GoogleAd(mAdView);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        tvSubmitPaytm = (TextView) findViewById(R.id.tvSubmitPaytm);
        etPaytm = (EditText) findViewById(R.id.etPaytm);
        rlCoin = (RelativeLayout) findViewById(R.id.rlCoin);
        llPaytm = (LinearLayout) findViewById(R.id.llPaytm);
        llPaypal = (LinearLayout) findViewById(R.id.llPaypal);

        AlertUtils.loge("EnterCountry: " + sessionManager.getCountry(WithDrawActivity.this));
        try {
            // Exactly one of the two payout forms is shown: Paytm for India, PayPal otherwise.
            if (sessionManager.getCountry(this).equalsIgnoreCase("INDIA")) {
                llPaypal.setVisibility(View.GONE);
                llPaytm.setVisibility(View.VISIBLE);
            } else {
                llPaytm.setVisibility(View.GONE);
                llPaypal.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        tvCurrentRs = (TextView) findViewById(R.id.tvCurrentRs);
        tvBankAcount = (TextView) findViewById(R.id.tvBankAcount);
        tvSubmitPayPal = (TextView) findViewById(R.id.tvSubmitPayPal);
        tvWithDraw = (TextView) findViewById(R.id.tvWithDraw);
        etWithdraw = (EditText) findViewById(R.id.etWithdraw);
        // This check has no NullPointerException guard, so a null country fails here, and
        // onCreate's catch then skips setOnClick and the maintenance request.
        if (sessionManager.getCountry(WithDrawActivity.this).equalsIgnoreCase("india")) {
            Drawable img = getResources().getDrawable(R.drawable.inr_icon);
            int h = img.getIntrinsicWidth();
            img.setBounds(0, 0, h, h);
            etWithdraw.setCompoundDrawables(img, null, null, null);
            etWithdraw.setCompoundDrawablePadding(0);
        } else {
            Drawable img = getResources().getDrawable(R.drawable.usd_icon);
            int h = img.getIntrinsicWidth();
            img.setBounds(0, 0, h, h);
            etWithdraw.setCompoundDrawables(img, null, null, null);
            etWithdraw.setCompoundDrawablePadding(0);
        }

        etPayPalId = (EditText) findViewById(R.id.etPayPalId);
        ivBack = (LinearLayout) findViewById(R.id.ivBack);
        tvCoin = (TextView) findViewById(R.id.tvCoin);
        llPaytmNo = (LinearLayout) findViewById(R.id.llPaytmNo);
        llPaypalId = (LinearLayout) findViewById(R.id.llPaypalId);

        tvMoney = (TextView) findViewById(R.id.tvMoney);
        // An empty stored money value shows "0" rather than a blank.
        if (sessionManager.getKeyRupee(this).length() > 0) {
            tvMoney.setText(sessionManager.getKeyRupee(this));
        } else {
            tvMoney.setText("0");
        }


        // The coin text is blank when nothing is stored. Values of 1 to 7 characters are shown as
        // stored, and longer ones are divided by ten million and given the " Cr." suffix.
        if (sessionManager.getCoin(WithDrawActivity.this).length() == 0) {
            tvCoin.setText("");
        } else if (sessionManager.getCoin(WithDrawActivity.this).length() < 8) {
            tvCoin.setText(sessionManager.getCoin(WithDrawActivity.this));
        } else {
            // Worked example: "123456789" has 9 characters, so it is parsed, divided to about
            // 12.3457 and formatted with at most two decimals as "12.35 Cr.". The value "10000000"
            // gives "1 Cr.".
            float in = Float.parseFloat(sessionManager.getCoin(WithDrawActivity.this));
            DecimalFormat df = new DecimalFormat("#.##");
            tvCoin.setText(String.valueOf(df.format(in / 10000000)) + " Cr.");
        }

    }

    /*SET ON CLICK*/
    private void setOnClick() {

        // Wires the back button, the two payout-detail submit buttons, the withdraw button and the
        // coin panel. Each handler disables its own view while it runs, so repeated taps are
        // ignored.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithDrawActivity.this.onBackPressed();
            }
        });
        // The button is disabled at once and re-enabled 300 ms later whatever the outcome, so a
        // quick double tap cannot send two saves.
        tvSubmitPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubmitPaytm.setEnabled(false);
                final Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bubble_effect);
                tvSubmitPaytm.startAnimation(animFadein);
                if (etPaytm.getText().toString().trim().length() > 0) {
                    // The trimmed number must be exactly 10 characters; "12345" fails and marks
                    // the field red. Characters are not checked, so any 10 characters pass here.
                    if (etPaytm.getText().toString().trim().length() == 10) {
                        llPaytmNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_back));
                        web_Api_WithDraw_Bank("Paytm");
                    } else {
                        llPaytmNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_back_wrong));
                        AlertUtils.SHOW_TOAST(WithDrawActivity.this, " Please Enter Your Paytm No");
                    }
                } else {
                    llPaytmNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_back_wrong));
                    AlertUtils.SHOW_TOAST(WithDrawActivity.this, " Please Enter Your Paytm No");
                }
                final android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSubmitPaytm.setEnabled(true);
                    }
                }, 300);
            }
        });

        // The button stays disabled until a validation branch fails or the withdraw request
        // returns, so only one request can be in flight.
        tvWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvWithDraw.setEnabled(false);

//               CODE FOR ADCOLONY
               AdColony.configure(WithDrawActivity.this, getString(R.string.YOUR_ADCOLONY_APP_ID), getString(R.string.ZONE_ID_1));

                final Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bubble_effect);
                tvWithDraw.startAnimation(animFadein);

                // An empty amount returns early, before any ad is requested or any number is
                // parsed.
                if (etWithdraw.getText().toString().trim().length() == 0) {
                    tvWithDraw.setEnabled(true);
                    AlertUtils.SHOW_TOAST(WithDrawActivity.this, "Please Enter Amount");
                } else {

                    // Every tap with an amount requests an AdColony interstitial, even if a check
                    // below rejects the withdrawal. An unfilled request falls back to a StartApp
                    // ad.
                    AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

                        @Override
                        public void onRequestFilled(AdColonyInterstitial ad) {
                            ad.show();
                            // show is called a second time; its result is ignored
                            ad.show();
                        }

                        @Override
                        public void onRequestNotFilled(AdColonyZone zone) {
                            StartAppSDK.init(WithDrawActivity.this, getString(R.string.start_app_id), true);
                            StartAppAd.disableSplash();
                            StartAppAd.showAd(WithDrawActivity.this);
                        }
                    };
                    AdColony.requestInterstitial(getString(R.string.ZONE_ID_1), listener);

                    // Payout details must be saved first: an empty account line, or one reading
                    // "null", stops the withdrawal.
                    if (tvBankAcount.getText().toString().trim().equalsIgnoreCase("null") || tvBankAcount.getText().toString().trim().length() == 0) {
                        AlertUtils.SHOW_TOAST(WithDrawActivity.this, "Please Enter Payout Detail");
                        tvWithDraw.setEnabled(true);
                    } else {
                        // The amount must be at least the server limit. With a limit of "50", an
                        // amount of "75" passes and "40" fails. Float.parseFloat throws
                        // NumberFormatException if the amount is not a number.
                        if (strWithdrawLimit.length() > 0 && Float.parseFloat(etWithdraw.getText().toString().trim()) >= Float.parseFloat(strWithdrawLimit)) {
                            // The stored money must cover the amount. For example, 100 covers 75,
                            // but 60 does not and shows "You Have Not enough Money".
                            if (Float.parseFloat(sessionManager.getKeyRupee(WithDrawActivity.this)) >= Float.parseFloat(etWithdraw.getText().toString().trim())) {
                                web_API_WithDraw_Request(etWithdraw.getText().toString().trim(), strBankId, tvBankAcount.getText().toString().trim(), tvWithDraw);
                            } else {
                                AlertUtils.SHOW_TOAST(WithDrawActivity.this, "You Have Not enough Money");
                                tvWithDraw.setEnabled(true);
                            }
                        } else {
                            AlertUtils.SHOW_TOAST(WithDrawActivity.this, "Please Enter Valid Amount");
                            tvWithDraw.setEnabled(true);
                        }
                    }
                }
            }
        });


        // Unlike the Paytm button, a failed check here shows its own message inside
        // checkValidationPayPal, and the button is re-enabled after 300 ms either way.
        tvSubmitPayPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubmitPayPal.setEnabled(false);
                final Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bubble_effect);
                tvSubmitPayPal.startAnimation(animFadein);
                if (checkValidationPayPal()) {
                    strPaypalId = etPayPalId.getText().toString().trim();
                    web_Api_WithDraw_Bank("Paypal");
                }
                final android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSubmitPayPal.setEnabled(true);
                    }
                }, 300);
            }
        });

        // Plays a short fade from 70% to full opacity, re-enables the panel after 300 ms, and
        // opens ConvertActivity only when a network is available.
        rlCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCoin.setEnabled(false);
                Animation anim = new AlphaAnimation(0.7f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(0);
                rlCoin.startAnimation(anim);
                final android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlCoin.setEnabled(true);
                    }
                }, 300);

                if (AlertUtils.isNetworkAvaliable(WithDrawActivity.this)) {
                    startActivity(new Intent(WithDrawActivity.this, ConvertActivity.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    AlertUtils.SHOW_TOAST(WithDrawActivity.this, "Something went wrong with your Internet");
                }

            }
        });

    }

    /*WITHDRAW REQUEST*/
    private void web_API_WithDraw_Request(final String strAmount, final String strBankId, final String strPaypalId, final TextView tvWithDraw) {

        // Submits the withdrawal. The timestamp is fixed when this method is called, and
        // withdraw_type comes from the country rather than from the payout id passed in.
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateToStr = format.format(curDate);
        RequestQueue queue = Volley.newRequestQueue(WithDrawActivity.this);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://api.example/Spin/withdraw_request.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The button is re-enabled on every response, and in the error listener below, so
                // the user can try again whether or not the server accepted the request.
                tvWithDraw.setEnabled(true);
                AlertUtils.loge("WithDrawActivityAmount @ Responce: " + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // optBoolean returns false for a missing key, so a body without "error" counts
                    // as success. On success the stored coin, money and spin are replaced with the
                    // server's values and both money views are updated.
                    if (!jsonObject.optBoolean("error")) {
                        tvWithDraw.setEnabled(true);
                        sessionManager.setCoin_(WithDrawActivity.this, jsonObject.optString("user_coin"));
                        sessionManager.setKeyRupee(WithDrawActivity.this, jsonObject.optString("user_money"));
                        sessionManager.setKeySpin(WithDrawActivity.this, jsonObject.optString("user_spin"));
                        tvMoney.setText(jsonObject.optString("user_money"));
                        tvCurrentRs.setText(jsonObject.optString("user_money"));
                        // Reloading the details refreshes the account line, and clearing the
                        // amount field stops the same amount from being resent by accident.
                        web_API_WithDraw();
                        etWithdraw.setText("");
                        AlertUtils.SHOW_TOAST(WithDrawActivity.this, jsonObject.optString("message"));
                    } else {
                        AlertUtils.SHOW_TOAST(WithDrawActivity.this, jsonObject.optString("message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tvWithDraw.setEnabled(true);
                AlertUtils.loge("WithDrawActivityAmount @ Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(WithDrawActivity.this));
                params.put("user_email", sessionManager.getEmail(WithDrawActivity.this));
                params.put("withdraw_amount", strAmount);
                // INDIA (any case) sends "paytm" and every other country sends "paypal", matching
                // the form setId shows.
                if (sessionManager.getCountry(WithDrawActivity.this).equalsIgnoreCase("INDIA")) {
                    params.put("withdraw_type", "paytm");
                } else {
                    params.put("withdraw_type", "paypal");
                }
                params.put("current_time", DateToStr);
                AlertUtils.loge("WithDrawActivityAmount @ Params: " + params);
                return params;
            }

        };
        queue.add(jsonObjectRequest);

    }

    /*CHECK VALIDATION PAYPAL*/
    private boolean checkValidationPayPal() {
        // Returns true only for a non-empty trimmed input that fully matches emailPattern; each
        // failing case marks the field red and shows its own message.
        boolean check = false;
        if (etPayPalId.getText().toString().trim().length() == 0) {
            llPaypalId.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_back_wrong));
            AlertUtils.SHOW_TOAST(WithDrawActivity.this, "Please enter Paypal ID");
        } else if (!etPayPalId.getText().toString().trim().matches(emailPattern)) {
            llPaypalId.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_back_wrong));
            AlertUtils.SHOW_TOAST(WithDrawActivity.this, "Please enter valid Paypal ID");
        } else {
            check = true;
        }
        return check;
    }

    /*WEB API FOR SAVING PAYTM OR PAYPAL DETAILS*/
    private void web_Api_WithDraw_Bank(final String strBank) {
        // Saves the Paytm number or PayPal id from the matching input. The value is read from the
        // field when the request body is built, not when the button is tapped.
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String DateToStr = format.format(curDate);
        RequestQueue queue = Volley.newRequestQueue(WithDrawActivity.this);
        StringRequest jsonObject = new StringRequest(Request.Method.POST, "https://api.example/Spin/set_bank_details.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AlertUtils.loge("WithDrawBankOrPaypal @ Response: " + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // On success edit mode is left and the details are reloaded, so the account
                    // line shows the value the server saved.
                    if (!jsonObject.optBoolean("error")) {
                        withdrawEdit = false;
                        AlertUtils.SHOW_TOAST(WithDrawActivity.this, jsonObject.optString("message"));
                        web_API_WithDraw();
                    } else {
                        AlertUtils.SHOW_TOAST(WithDrawActivity.this, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AlertUtils.loge("WithDrawBankOrPaypal @ Error: " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Any label other than "Paytm" sends the PayPal form, and only the Paytm form
                // includes the stored email.
                if (strBank.equals("Paytm")) {
                    params.put("user_id", sessionManager.getUserID(WithDrawActivity.this));
                    params.put("txtemail", sessionManager.getEmail(WithDrawActivity.this));
                    params.put("country", sessionManager.getCountry(WithDrawActivity.this));
                    params.put("paytm_no", etPaytm.getText().toString().trim());
                    params.put("entery", "paytm");
                    params.put("current_time", DateToStr);
                    AlertUtils.loge("WithDrawBankOrPaytm @ Params: " + params);
                } else {
                    params.put("user_id", sessionManager.getUserID(WithDrawActivity.this));
                    params.put("country", sessionManager.getCountry(WithDrawActivity.this));
                    params.put("paypal_id", etPayPalId.getText().toString().trim());
                    params.put("entery", "paypal");
                    params.put("current_time", DateToStr);
                    AlertUtils.loge("WithDrawBankOrPaypal @ Params: " + params);
                }

                return params;
            }
        };
        // Gives the save request a 50000 ms timeout. Because retry rethrows at once, a timeout or
        // failure goes straight to the error listener after one attempt, and the count returned
        // above is only reported.
        jsonObject.setRetryPolicy(new RetryPolicy() {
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
        queue.add(jsonObject);
    }

    /*ON PAUSE*/
    @Override
    protected void onPause() {
        // The banner is paused with the activity and resumed in onResume, so it does not keep
        // running while the screen is hidden.
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back leaves edit mode and reloads the details instead of closing the
        // screen; otherwise the screen closes with the leader slide animation.
        if (withdrawEdit) {
            withdrawEdit = false;
            web_API_WithDraw();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_leader_onback, R.anim.slide_out_leader_onback);
        }
    }

    /*ON RESUME*/
    @Override
    protected void onResume() {
        // Resets edit mode and refreshes the balance line from SessionManager each time the screen
        // returns, for example after ConvertActivity.
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
        withdrawEdit = false;
        try {
            // An empty stored balance shows "0" for India but a blank elsewhere.
            if (sessionManager.getCountry(this).equalsIgnoreCase("india")) {
                if (sessionManager.getKeyRupee(this).length() == 0) {
                    tvCurrentRs.setText("0");
                } else {
                    tvCurrentRs.setText(sessionManager.getKeyRupee(this));
                }
            } else {
                if (sessionManager.getKeyRupee(this).length() == 0) {
                    tvCurrentRs.setText("");
                } else {
                    tvCurrentRs.setText(sessionManager.getKeyRupee(this));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*ON DESTROY*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Asks the VM to collect garbage after the banner is destroyed; the runtime may ignore
        // this request.
        Runtime.getRuntime().gc();
    }

    /*Applovin*/
    @Override
    public void adReceived(AppLovinAd appLovinAd) {

    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Runs when the AppLovin interstitial cannot load. It shows the Unity "video" placement if
        // one is ready, and a StartApp ad otherwise.
        AlertUtils.loge("Applovinerror Code: " + errorCode);
        if (UnityAds.isReady()) {
            UnityAds.show(this, "video");
        } else {
            StartAppAd.showAd(WithDrawActivity.this);
        }
    }

    /**
     * The display, hide and click callbacks take no action; they exist because the listener
     * interfaces require them.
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

    /**
     * Video playback start and end are ignored as well, so the percentage viewed is not used
     * anywhere.
     */
    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean wasFullyViewed) {
    }
}
