/*
 * Shows a server-supplied list of reward offers and lets the user watch a rewarded video from one
 * of several ad networks to claim each one. On open it starts the ad SDKs and shows a full-screen
 * interstitial, with fallbacks. It fills the header with money, currency and coin values read
 * through SessionManager, then posts the user id and country to the offer endpoint. The JSON reply
 * fills spinModelArrayList, which the inner adapter renders. A row's Collect tap picks the ad
 * network by row position; a completed view shows showOfferCollectDialog and calls get_Reward,
 * whose reply replaces the stored balances and refreshes the header. The OfferAds flag, the
 * unityOffer index and the offer list are shared between the click handlers and the SDK callbacks.
 */
package com.obnolio.winmoneyluckywheel.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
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
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obnolio.winmoneyluckywheel.AppUtils.AlertUtils;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;
import com.obnolio.winmoneyluckywheel.Model.FreeCoinModel;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the AdMob rewarded-video listener and the AppLovin load, display, click and playback
 * listeners so the activity can register itself with mRewardedVideoAd and the AppLovin
 * interstitial. Of these overrides only onRewardedVideoAdLoaded, onRewarded and failedToReceiveAd
 * do any work.
 */
public class OfferActivity extends AppCompatActivity implements RewardedVideoAdListener,AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener,
        AppLovinAdVideoPlaybackListener {
    /**
     * AdMob interstitial requested in onCreate and shown as soon as it loads; a load failure hands
     * over to the AppLovin interstitial.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * AdMob rewarded video, loaded only by the first offer row; a finished load is shown at once
     * through onRewardedVideoAdLoaded.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * AppLovin interstitial shown when the AdMob interstitial fails to load; this activity becomes
     * its load listener, so its own load failure reaches failedToReceiveAd and a StartApp ad.
     */
    private AppLovinInterstitialAdDialog interstitialAd;
    /**
     * AppLovin incentivized video used by the second offer row, and as the fallback when AdColony
     * has no fill for the fifth row.
     */
    private AppLovinIncentivizedInterstitial myIncent;

    private RelativeLayout rlWithDraw, rlCoin;
    private RecyclerView rvSpin;
    private ImageView ivBack,ivCoin,ivRs;
    private ProgressBar rvProgressBar;
    SessionManager sessionManager;
    private TextView tvNoHistory,tvMoney,tvCoin;

    private AdView mAdView;
    /**
     * True while an offer's ad flow is under way; each case in the Collect handler starts an ad
     * only when it is false, and the 12 second runnable in that handler sets it back to false.
     */
    private boolean OfferAds = false;
    private boolean onBack = false;
    /**
     * Row index of the offer whose Unity video is showing, or -1 when there is none;
     * onUnityAdsFinish reads it to choose the offer to credit and then resets it.
     */
    private int unityOffer = -1;

    /**
     * Offers parsed from the server reply; null until web_api_spin_offer runs and shared by
     * reference with the adapter, so every reward callback that indexes into it depends on that
     * request having filled it.
     */
    private ArrayList<FreeCoinModel> spinModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);

        // Full-screen mode with system-bar drawing is applied only on API 21 and later; any
        // exception from these window calls is printed and the screen carries on.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Locks the screen to portrait and keeps the soft keyboard hidden, panning the window
        // instead of resizing it if the keyboard does appear.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Every ad SDK is started here, before any offer can be tapped, because the Collect
        // handlers call straight into each network: StartApp with its splash off, AppLovin, Unity,
        // AdColony, AdMob and Chartboost.
        StartAppSDK.init(this, getString(R.string.start_app_id), true);
        StartAppAd.disableSplash();
        AppLovinSdk.initializeSdk(this);
        // The AppLovin interstitial is created now but is only wired to this activity's listeners,
        // and shown, when the AdMob interstitial fails.
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The load is asynchronous and its callbacks come back on the main thread, so attaching
        // the listener right after this call still catches the result; the listener shows the ad
        // on success or falls back on failure.
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Fallback path: this activity is registered for all AppLovin interstitial events
                // before show is called; a load failure there arrives in failedToReceiveAd, which
                // shows a StartApp ad.
                interstitialAd.setAdLoadListener(OfferActivity.this);
                interstitialAd.setAdDisplayListener(OfferActivity.this);
                interstitialAd.setAdClickListener(OfferActivity.this);
                interstitialAd.setAdVideoPlaybackListener(OfferActivity.this);
                interstitialAd.show();
            }

            @Override
            public void onAdLoaded() {
                // Shows the interstitial only when AdMob confirms it is ready.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        });

        // One incentivized instance is shared by every AppLovin rewarded path in the adapter: row
        // 1 and the AdColony fallback of row 4.
        myIncent = AppLovinIncentivizedInterstitial.create(this);
        UnityAdsListener unityAdsListener = new UnityAdsListener();

        // Unity reports finished videos to UnityAdsListener, which credits the offer recorded in
        // unityOffer.
        UnityAds.initialize(this, getResources().getString(R.string.UnityAdsGameId), unityAdsListener);
        AdColony.configure(this, getString(R.string.YOUR_ADCOLONY_APP_ID), getString(R.string.ZONE_ID_1));

        // The AdMob rewarded video reports back to this activity's RewardedVideoAdListener
        // methods.
        MobileAds.initialize(this, getResources().getString(R.string.google_reward_ads));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Chartboost is started with the app id and signature and is told about this activity's
        // creation.
        Chartboost.startWithAppId(this, getResources().getString(R.string.chartBoostId),
                getResources().getString(R.string.appSignature));
        Chartboost.onCreate(this);

        // The session helper has to exist before setId, which reads the stored money, country and
        // coin through it.
        sessionManager = new SessionManager();
        sessionManager.setCallCoin(this, "common");

        Locale.getDefault().getDisplayLanguage();

        // setId finds the views and fills the header; it must run before setOnClick, whose
        // listeners are attached to those views.
        setId();


        // Without a connection only a toast is shown: no click listeners are attached and no
        // offers are fetched, so spinModelArrayList stays null.
        if (AlertUtils.isNetworkAvaliable(this)) {
            try {
                setOnClick();
                web_api_spin_offer();
            } catch (NullPointerException e) {
                e.printStackTrace();

            }
        } else {
            AlertUtils.SHOW_TOAST(this, "something went wrong with your internet");
        }
    }

    /**
     * Attaches the header listeners for withdraw, back and coin conversion; the withdraw and
     * convert taps open their screens after a short animation with slide transitions.
     */
    private void setOnClick() {
        rlWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The withdraw button is disabled for the 300 ms bubble animation so repeated taps
                // cannot queue more than one WithDrawActivity launch; it is re-enabled just before
                // the new screen starts.
                rlWithDraw.setEnabled(false);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bubble_effect);
                rlWithDraw.startAnimation(animFadein);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlWithDraw.setEnabled(true);

                        Intent in = new Intent(OfferActivity.this, WithDrawActivity.class);
                        startActivity(in);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }, 300L);

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!onBack) {
                    onBackPressed();
                } else {
                    AlertUtils.SHOW_TOAST(OfferActivity.this, "Please Complete this round");
                }
            }
        });

        rlCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ConvertActivity launch is posted 130 ms ahead so the fade-in started below
                // plays first; the runnable clears that animation before switching screens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlCoin.clearAnimation();
                        Intent i = new Intent(OfferActivity.this, ConvertActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    }
                }, 130L);
                Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.fade_in);
                rlCoin.startAnimation(animFadein);

            }
        });
    }

    /**
     * Looks up the views and fills the header from SessionManager: the money text, a currency icon
     * chosen by country and the formatted coin count.
     */
    private void setId() {

        tvNoHistory = findViewById(R.id.tvNoHistory);
        rvSpin = findViewById(R.id.rvSpin);
        rvProgressBar = findViewById(R.id.rvProgressBar);
        rlCoin = findViewById(R.id.rlCoin);
        rlWithDraw = (RelativeLayout) findViewById(R.id.rlWithDraw);
        tvMoney = findViewById(R.id.tvMoney);
        tvMoney.setText(sessionManager.getRupee(this));
        ivRs = findViewById(R.id.ivRs);
        try{
            // The INR icon is used only when the stored country equals "india" ignoring case, and
            // any other country gets the USD icon; a null country is caught and leaves the
            // layout's icon in place.
            if (sessionManager.getCountry(this).equalsIgnoreCase("india")) {
                ivRs.setImageDrawable(getResources().getDrawable(R.drawable.inr_icon));

            } else {
                ivRs.setImageDrawable(getResources().getDrawable(R.drawable.usd_icon));

            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        ivBack = findViewById(R.id.ivBack);
        ivCoin = findViewById(R.id.ivCoin);
        tvCoin = findViewById(R.id.tvCoin);
        mAdView = findViewById(R.id.adView);
        AlertUtils.GoogleAd(mAdView);

        // Coin counts under eight characters are shown as they are, and an empty value blanks the
        // text. Longer ones are divided by 10,000,000 and shown with at most two decimals plus "
        // Cr.": for example "123456789" gives about 12.345679 and the text "12.35 Cr.".
        if (sessionManager.getCoin(this).length() == 0) {
            tvCoin.setText("");
        } else if (sessionManager.getCoin(this).length() < 8) {
            tvCoin.setText(sessionManager.getCoin(this));
        } else {
            // Float.parseFloat assumes the stored coin value is numeric; a float keeps only about
            // seven significant digits, which the two-decimal display hides.
            float fCoin = Float.parseFloat(sessionManager.getCoin(this));
            DecimalFormat df = new DecimalFormat("#.##");
            float fToCN = fCoin / 10000000;
            tvCoin.setText(df.format(fToCN)+" Cr.");
        }
    }
    /**
     * Posts the user id and country to the offer endpoint; the reply fills spinModelArrayList and
     * the list view, or switches to the empty-state text.
     */
    private void web_api_spin_offer() {
        // A new list on each call, so the rows reflect only the latest reply.
        spinModelArrayList = new ArrayList<>();
        Date today = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        df.format(today);
        // Volley delivers both listeners below on the main thread, which lets them change the
        // views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://spinoffers.example/Spin/spiner_offer.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AlertUtils.loge("Response @ Reward: " + response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Success 0 means there are no offers and 1 carries them; any other
                            // value matches no case and leaves the views as they are.
                            switch (jsonObject.optInt("Success")) {
                                case 0:
                                    rvSpin.setVisibility(View.GONE);
                                    rvProgressBar.setVisibility(View.GONE);
                                    tvNoHistory.setVisibility(View.VISIBLE);
                                    break;

                                case 1:
                                    // optString returns the spin_offer array as text, which is
                                    // parsed again into a JSONArray; a missing field gives an
                                    // empty string, whose JSONException is handled below as having
                                    // no offers.
                                    JSONArray jsonArray = new JSONArray(jsonObject.optString("spin_offer"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                        FreeCoinModel spinModel = new FreeCoinModel();

                                        // Field mapping used by the adapter: offer_name goes to id
                                        // (the row title), offer_value to freecoin (the amount
                                        // shown in the row and in the reward dialog) and
                                        // offer_available to freecointext; offer_type and
                                        // offer_price are sent back later by get_Reward.
                                        spinModel.setId(jsonObject1.optString("offer_name"));
                                        spinModel.setFreecoin(jsonObject1.optString("offer_value"));
                                        spinModel.setFreecointext(jsonObject1.optString("offer_available"));
                                        spinModel.setOffer_type(jsonObject1.optString("offer_type"));
                                        spinModel.setOffer_price(jsonObject1.optString("offer_price"));

                                        spinModelArrayList.add(spinModel);

                                    }
                                    // An offer array with zero entries is treated the same as
                                    // Success 0.
                                    if (spinModelArrayList.size() > 0) {
                                        rvSpin.setVisibility(View.VISIBLE);
                                        rvProgressBar.setVisibility(View.GONE);
                                        tvNoHistory.setVisibility(View.GONE);
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(OfferActivity.this);
                                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        rvSpin.setLayoutManager(mLayoutManager);

                                        // The adapter receives this same list instance, so row
                                        // positions match the indexes used by the reward
                                        // callbacks.
                                        SpinnerActivityAdapter offerAdapter = new SpinnerActivityAdapter(OfferActivity.this, spinModelArrayList);
                                        rvSpin.setAdapter(offerAdapter);

                                    } else {
                                        rvSpin.setVisibility(View.GONE);
                                        rvProgressBar.setVisibility(View.GONE);
                                        tvNoHistory.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON also falls back to the empty state.
                            rvSpin.setVisibility(View.GONE);
                            rvProgressBar.setVisibility(View.GONE);
                            tvNoHistory.setVisibility(View.VISIBLE);
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AlertUtils.loge("Response @ RewardError: " + error.toString());
                        // Network or HTTP errors show the empty state as well; the request is not
                        // sent again.
                        rvSpin.setVisibility(View.GONE);
                        rvProgressBar.setVisibility(View.GONE);
                        tvNoHistory.setVisibility(View.VISIBLE);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(OfferActivity.this));
                params.put("user_country", sessionManager.getCountry(OfferActivity.this));
                return params;
            }
        };
        // Each attempt may wait up to 50000 ms; retry rethrows the error at once, so the first
        // failure goes straight to the error listener instead of being resent.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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


        requestQueue.add(stringRequest);



    }
    /**
     * The AppLovin interstitial's receive, display, click and playback events need no handling;
     * only its load failure is acted on, in failedToReceiveAd.
     */
    @Override
    public void adReceived(AppLovinAd ad) {

    }

    @Override
    public void adDisplayed(AppLovinAd ad) {

    }

    @Override
    public void adHidden(AppLovinAd ad) {

    }

    @Override
    public void adClicked(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {

    }

    /**
     * Shows the AdMob rewarded video as soon as the load started by the first row's Collect tap
     * completes.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        mRewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only the first row loads the AdMob rewarded video, so this reward always credits offer 0
        // under the tag Offer_1; the claim is posted immediately, without the 2 second delay the
        // other networks use.
        showOfferCollectDialog(spinModelArrayList.get(0).getFreecoin());
        get_Reward(spinModelArrayList.get(0).getOffer_price(), spinModelArrayList.get(0).getOffer_type(), "offer", "Offer_1");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load does nothing here; OfferAds is cleared only by the 12 second runnable of the
     * Collect handler, so the row can be tried again after that.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void failedToReceiveAd(int code) {
        StartAppAd.showAd(this);
    }

    /**
     * Renders one row per offer and, on a Collect tap, runs the ad flow chosen by the row's
     * position.
     */
    private class SpinnerActivityAdapter extends RecyclerView.Adapter<SpinnerActivityAdapter.MyViewHolder> {

        private Context mContext;
        /**
         * The same list instance as the activity's field, so both read identical rows.
         */
        private ArrayList<FreeCoinModel> spinModelArrayList;

        public SpinnerActivityAdapter(Context mContext, ArrayList<FreeCoinModel> rewardModelArrayList) {
            this.mContext = mContext;
            this.spinModelArrayList = rewardModelArrayList;
            AlertUtils.loge("OfferSize: "+spinModelArrayList.size());
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAvailable,tvCollect,tvSpin,tvOffer;


            public MyViewHolder(View view) {
                super(view);
                tvAvailable = view.findViewById(R.id.tvAvailable);
                tvCollect = view.findViewById(R.id.tvCollect);
                tvSpin = view.findViewById(R.id.tvSpin);
                tvOffer = view.findViewById(R.id.tvOffer);



            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView adds the row view itself.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_spin, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final SpinnerActivityAdapter.MyViewHolder holder, final int position) {
            // Binds the availability text, the offer amount and the offer name, then replaces the
            // Collect listener so that it captures this row's position.
            holder.tvAvailable.setText(spinModelArrayList.get(position).getFreecointext());
            holder.tvSpin.setText(spinModelArrayList.get(position).getFreecoin());
            holder.tvOffer.setText(spinModelArrayList.get(position).getId());
            holder.tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertUtils.loge("Enter@Collect:  onClik");
                    // Disabling the Collect button blocks repeated taps on this row until the 12
                    // second runnable enables it again.
                    holder.tvCollect.setEnabled(false);
                    Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bubble_effect);
                    holder.tvCollect.startAnimation(animFadein);

                    // Unlock the offer and re-enable the button after 12 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OfferAds = false;
                            AlertUtils.loge("Enter@Collect:  onClik1");

                            holder.tvCollect.setEnabled(true);
                        }
                    }, 12000L);

                    // This runs 100 ms after the tap, after the switch below has already read
                    // OfferAds, and leaves the flag true until the 12 second runnable clears it; a
                    // tap on another row in that window finds it true and starts no ad.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OfferAds = true;
                            AlertUtils.loge("Enter@Collect:  onClik2");

                        }
                    }, 100L);


                    // Row position chooses the network: 0 AdMob, 1 AppLovin, 2 Chartboost with
                    // Unity as fallback, 3 Unity, 4 AdColony with AppLovin as fallback; a higher
                    // position matches no case and starts no ad.
                    switch (position){
                        case 0:
                            AlertUtils.loge("Enter@Collect:  onClik");
                            if (!OfferAds) {
                                OfferAds = true;
                                AlertUtils.loge("Enter@Collect:  onClikYes");

                                // The loaded ad is shown from onRewardedVideoAdLoaded and credited
                                // in onRewarded.
                                mRewardedVideoAd.loadAd(mContext.getResources().getString(R.string.google_reward_ads),
                                        new AdRequest.Builder()
                                                .build());
                            }
                            break;
                        case 1:
                            if (!OfferAds) {
                                AlertUtils.loge("Enter@Collect:  onClikYes");

                                OfferAds = true;

                                // A preload with no listener comes first; the preload further
                                // down, which has a listener, is the one that shows the video when
                                // it arrives.
                                myIncent.preload(null);
                                AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
                                    // Credit is given only after AppLovin verifies the reward: the
                                    // dialog shows the row's amount at once, and the claim for
                                    // this row, tagged Offer_2, is posted 2 seconds later.
                                    public void userRewardVerified(AppLovinAd ad, Map response)
                                    {
                                        // The currency and amount taken from the verification
                                        // response are only logged and play no part in the claim.
                                        String currencyName = (String) response.get("currency");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                get_Reward(spinModelArrayList.get(position).getOffer_price(),
                                                        spinModelArrayList.get(position).getOffer_type(), "offer","Offer_2");

                                            }
                                        }, 2000L);
                                        showOfferCollectDialog(spinModelArrayList.get(position).getFreecoin());
                                        String amountGivenString = (String) response.get("amount");
                                        AlertUtils.loge("Reward: Rewarded " + amountGivenString + " " + currencyName);
                                    }

                                    // Quota, rejection, validation failure and decline are only
                                    // logged; no reward is granted, and OfferAds stays set until
                                    // the 12 second runnable clears it.
                                    public void userOverQuota(AppLovinAd ad, Map response)
                                    {
                                        AlertUtils.loge("Reward: Reward validation request exceeded quota with response: " + response);
                                    }

                                    public void userRewardRejected(AppLovinAd ad, Map response)
                                    {
                                        AlertUtils.loge("Reward: Reward validation request was rejected with response: " + response);
                                    }

                                    public void validationRequestFailed(AppLovinAd ad, int responseCode)
                                    {
                                        AlertUtils.loge("Reward: Reward validation request failed with error code: " + responseCode);
                                    }

                                    public void userDeclinedToViewAd(AppLovinAd ad)
                                    {
                                        AlertUtils.loge("Reward: User declined to view ad");
                                    }
                                };

                                AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener()
                                {
                                    @Override
                                    public void videoPlaybackBegan(final AppLovinAd ad) { AlertUtils.loge("Reward: Video Started");}

                                    @Override
                                    public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched) { AlertUtils.loge("Reward: Video Ended");}
                                };

                                AppLovinAdDisplayListener adListener = new AppLovinAdDisplayListener() {
                                    @Override
                                    public void adDisplayed(final AppLovinAd ad) { AlertUtils.loge("Reward: Ad Displayed");}

                                    @Override
                                    public void adHidden(final AppLovinAd ad) { AlertUtils.loge("Reward: Ad Dismissed");}
                                };

                                AppLovinAdClickListener adClick = new AppLovinAdClickListener() {
                                    @Override
                                    public void adClicked(final AppLovinAd ad) { AlertUtils.loge("Reward: Ad Click");}
                                };

                                // On a load failure the preload is tried once more after 1500 ms;
                                // if that fails too, a last preload without a listener is started
                                // and nothing is shown.
                                myIncent.preload(new AppLovinAdLoadListener() {
                                    @Override
                                    public void adReceived(AppLovinAd ad) {
                                        AlertUtils.loge("Reward: Rewarded video loaded.");
                                        myIncent.show(mContext, rewardListener, videoListener, adListener, adClick);
                                    }

                                    @Override
                                    public void failedToReceiveAd(int errorCode) {
                                        AlertUtils.loge("Reward: Rewarded video failed to load with error code "
                                                + errorCode);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                myIncent.preload(new AppLovinAdLoadListener() {
                                                    @Override
                                                    public void adReceived(AppLovinAd ad) {
                                                        AlertUtils.loge("Reward: Rewarded video loaded.");
                                                        myIncent.show(mContext, rewardListener, videoListener, adListener, adClick);
                                                    }

                                                    @Override
                                                    public void failedToReceiveAd(int errorCode) {
                                                        AlertUtils.loge("Reward: Rewarded video failed to load with error code "
                                                                + errorCode);
                                                        myIncent.preload(null);
                                                    }
                                                });
                                            }
                                        }, 1500);

                                    }
                                });
                            }


                            break;
                        case 2:
                            if (!OfferAds) {
                                OfferAds = true;
                                Chartboost.setLoggingLevel(CBLogging.Level.ALL);
                                // Caches and shows the "Main Menu" rewarded video; completion and
                                // load failure are handled by the delegate built below.
                                Chartboost.cacheRewardedVideo("Main Menu");
                                Chartboost.showRewardedVideo("Main Menu");

                                ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
                                    @Override
                                    public boolean shouldDisplayRewardedVideo(String location) {
                                        AlertUtils.loge("EnterChartBopost: Display");
                                        return super.shouldDisplayRewardedVideo(location);
                                    }

                                    // On completion the row's amount is shown at once and the
                                    // claim, tagged Offer_3, is posted 2 seconds later.
                                    @Override
                                    public void didCompleteRewardedVideo(String location, int reward) {
                                        showOfferCollectDialog(spinModelArrayList.get(position).getFreecoin());
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                get_Reward(spinModelArrayList.get(position).getOffer_price(),
                                                        spinModelArrayList.get(position).getOffer_type(), "offer","Offer_3");

                                            }
                                        }, 2000L);
                                        AlertUtils.loge("EnterChartBopost: Complete");
                                        super.didCompleteRewardedVideo(location, reward);
                                    }

                                    @Override
                                    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                                        // When Chartboost cannot load, Unity is tried if it has a
                                        // video ready; unityOffer records the row so
                                        // UnityAdsListener credits it, and that claim is tagged
                                        // Offer_4 rather than Offer_3.
                                        if (UnityAds.isReady()) {
                                            unityOffer = position;
                                            UnityAds.show((Activity) mContext, "rewardedVideo");
                                        }
                                        AlertUtils.loge("EnterChartBopost: Faiekld " + error.toString());
                                        super.didFailToLoadRewardedVideo(location, error);
                                    }

                                    @Override
                                    public void didClickRewardedVideo(String location) {
                                        AlertUtils.loge("EnterChartBopost: Clicked");
                                        super.didClickRewardedVideo(location);
                                    }
                                };

                                // setDelegate is called on every row-2 tap, so the delegate bound
                                // to this tap's position is the one installed for the events that
                                // follow.
                                Chartboost.setDelegate(chartboostDelegate);
                            }
                            break;
                        case 3:
                            if (!OfferAds) {
                                OfferAds = true;
                                // If Unity has no video ready, nothing is shown and the row stays
                                // blocked until the 12 second runnable clears OfferAds.
                                if (UnityAds.isReady()) {
                                    unityOffer = position;
                                    UnityAds.show((Activity) mContext, "rewardedVideo");
                                }
                            }
                            break;
                        case 4:
                            if (!OfferAds) {
                                OfferAds = true;

                                AlertUtils.loge("aAppLovinLogin: Enter AdColony1");
                                // Requests an AdColony interstitial in the reward zone and shows
                                // it when filled; the reward itself arrives through listener1
                                // below.
                                AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
                                    @Override
                                    public void onRequestFilled(AdColonyInterstitial ad) {
                                        AlertUtils.loge("aAppLovinLogin: AdColony");
                                        ad.show();
                                        if (ad.show()) {
                                        }
                                    }

                                    @Override
                                    public void onRequestNotFilled(AdColonyZone zone) {
                                        // With no AdColony fill, the same AppLovin incentivized
                                        // flow as row 1 runs, with the same retry after 1500 ms,
                                        // but its claim is tagged Offer_5.
                                        myIncent.preload(null);
                                        AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
                                            public void userRewardVerified(AppLovinAd ad, Map response)
                                            {
                                                String currencyName = (String) response.get("currency");

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        get_Reward(spinModelArrayList.get(position).getOffer_price(),
                                                                spinModelArrayList.get(position).getOffer_type(), "offer","Offer_5");

                                                    }
                                                }, 2000L);

                                                showOfferCollectDialog(spinModelArrayList.get(position).getFreecoin());
                                                String amountGivenString = (String) response.get("amount");
                                                AlertUtils.loge("Reward: Rewarded " + amountGivenString + " " + currencyName);
                                            }

                                            public void userOverQuota(AppLovinAd ad, Map response)
                                            {
                                                AlertUtils.loge("Reward: Reward validation request exceeded quota with response: " + response);
                                            }

                                            public void userRewardRejected(AppLovinAd ad, Map response)
                                            {
                                                AlertUtils.loge("Reward: Reward validation request was rejected with response: " + response);
                                            }

                                            public void validationRequestFailed(AppLovinAd ad, int responseCode)
                                            {
                                                AlertUtils.loge("Reward: Reward validation request failed with error code: " + responseCode);
                                            }

                                            public void userDeclinedToViewAd(AppLovinAd ad)
                                            {
                                                AlertUtils.loge("Reward: User declined to view ad");
                                            }
                                        };

                                        AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener()
                                        {
                                            @Override
                                            public void videoPlaybackBegan(final AppLovinAd ad) { AlertUtils.loge("Reward: Video Started");}

                                            @Override
                                            public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched) { AlertUtils.loge("Reward: Video Ended");}
                                        };

                                        AppLovinAdDisplayListener adListener = new AppLovinAdDisplayListener() {
                                            @Override
                                            public void adDisplayed(final AppLovinAd ad) { AlertUtils.loge("Reward: Ad Displayed");}

                                            @Override
                                            public void adHidden(final AppLovinAd ad) { AlertUtils.loge("Reward: Ad Dismissed");}
                                        };

                                        AppLovinAdClickListener adClick = new AppLovinAdClickListener() {
                                            @Override
                                            public void adClicked(final AppLovinAd ad) { AlertUtils.loge("Reward: Ad Click");}
                                        };

                                        myIncent.preload(new AppLovinAdLoadListener() {
                                            @Override
                                            public void adReceived(AppLovinAd ad) {
                                                AlertUtils.loge("Reward: Rewarded video loaded.");
                                                myIncent.show(mContext, rewardListener, videoListener, adListener, adClick);
                                            }

                                            @Override
                                            public void failedToReceiveAd(int errorCode) {
                                                AlertUtils.loge("Reward: Rewarded video failed to load with error code "
                                                        + errorCode);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        myIncent.preload(new AppLovinAdLoadListener() {
                                                            @Override
                                                            public void adReceived(AppLovinAd ad) {
                                                                AlertUtils.loge("Reward: Rewarded video loaded.");
                                                                myIncent.show(mContext, rewardListener, videoListener, adListener, adClick);
                                                            }

                                                            @Override
                                                            public void failedToReceiveAd(int errorCode) {
                                                                AlertUtils.loge("Reward: Rewarded video failed to load with error code "
                                                                        + errorCode);
                                                                myIncent.preload(null);
                                                            }
                                                        });
                                                    }
                                                }, 1500);

                                            }
                                        });

                                    }
                                };
                                AdColony.requestInterstitial(mContext.getString(R.string.REWARD_ZONE_ID_1), listener);
                                // On an AdColony reward the row's amount is shown at once and the
                                // claim, tagged Offer_5 like the AppLovin fallback, is posted 2
                                // seconds later.
                                AdColonyRewardListener listener1 = new AdColonyRewardListener() {
                                    @Override
                                    public void onReward(AdColonyReward reward) {
                                        showOfferCollectDialog(spinModelArrayList.get(position).getFreecoin());
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                get_Reward(spinModelArrayList.get(position).getOffer_price(),
                                                        spinModelArrayList.get(position).getOffer_type(), "offer","Offer_5");

                                            }
                                        }, 2000L);
                                    }
                                };
                                AdColony.setRewardListener(listener1);

                            }
                            break;
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            // Row count is the size of the shared offer list.
            return spinModelArrayList.size();
        }
    }

    /**
     * Receives Unity Ads callbacks; only onUnityAdsFinish acts, and only on videos started from an
     * offer row.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Credits only a fully watched video started from a row; for example unityOffer 3 with
            // COMPLETED credits row 3 as Offer_4. Skipped or errored finishes grant nothing, and
            // unityOffer is reset in every case, so a later finish cannot credit the same row
            // twice.
            if (unityOffer >= 0 && finishState == UnityAds.FinishState.COMPLETED) {
                showOfferCollectDialog(spinModelArrayList.get(unityOffer).getFreecoin());
                get_Reward(spinModelArrayList.get(unityOffer).getOffer_price(),
                        spinModelArrayList.get(unityOffer).getOffer_type(), "offer","Offer_4");
            }
            unityOffer = -1;
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }


    /**
     * Posts a reward claim for one offer, with strReward taken from offer_price, strRewardType
     * from offer_type, strEnter as "offer" and strOffer as the network tag; the reply's money,
     * coin and pending spin values are then stored and shown.
     */
    private void get_Reward(final String strReward, final String strRewardType, final String strEnter, final String strOffer) {
        Date today = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        // The timestamp is taken when get_Reward is called, so for the paths that post it 2
        // seconds later it is the send time rather than the end of the video; it uses a 12-hour
        // clock with an AM/PM marker in the device's default locale.
        final String dateToStr = df.format(today);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://spinoffers.example/Spin/spinner_reward.php",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AlertUtils.loge("Response @ Reward: " + response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // The server's totals replace the stored values instead of being added
                            // to them; a field missing from the reply becomes an empty string.
                            sessionManager.setKeyRupee(OfferActivity.this,jsonObject.optString("user_money"));
                            tvMoney.setText(jsonObject.optString("user_money"));
                            sessionManager.setCoin_(OfferActivity.this,jsonObject.optString("user_coin"));
                            sessionManager.setKeySpin(OfferActivity.this,jsonObject.optString("user_spin"));
                            // Same coin formatting as setId: blank when empty, raw under eight
                            // characters, otherwise divided by ten million with two decimals and
                            // the " Cr." suffix.
                            if (sessionManager.getCoin(OfferActivity.this).length() == 0) {
                                tvCoin.setText("");
                            } else if (sessionManager.getCoin(OfferActivity.this).length() < 8) {
                                tvCoin.setText(sessionManager.getCoin(OfferActivity.this));
                            } else {
                                float fCoin = Float.parseFloat(sessionManager.getCoin(OfferActivity.this));
                                DecimalFormat df = new DecimalFormat("#.##");
                                float fToCN = fCoin / 10000000;
                                tvCoin.setText(df.format(fToCN)+" Cr.");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed claim is only logged; the stored balances and the header keep
                        // their previous values.
                        AlertUtils.loge("Response @ RewardError: " + error.toString());
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // pending_spin is read from the session when Volley builds the body; every other
                // value comes from the caller or from the timestamp taken above.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", sessionManager.getUserID(OfferActivity.this));
                params.put("user_country", sessionManager.getCountry(OfferActivity.this));
                params.put("reward_type", strRewardType );
                params.put("reward", strReward);
                params.put("enter", strEnter);
                params.put("current_date_time", dateToStr);
                params.put("offer_name", strOffer);
                params.put("pending_spin", sessionManager.getKeySpin(OfferActivity.this));

                AlertUtils.loge("Response @ RewardParams: " + params);
                return params;
            }
        };
        // Same policy as the offer request: up to 50000 ms per attempt, and the first failure goes
        // straight to the error listener.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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


        requestQueue.add(stringRequest);
    }

    /**
     * Shows a full-screen dialog on a fully transparent background that announces the collected
     * offer; it only displays the amount, while get_Reward makes the actual claim.
     */
    private void showOfferCollectDialog(String offerRs) {
        final Dialog BackDialog = new Dialog(this,
                R.style.PauseDialog);
        BackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        BackDialog.setContentView(R.layout.spin_offer_dialog);
        BackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                "#00000000")));
        BackDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView tvTitle,tvCollect;
        tvTitle = (TextView) BackDialog.findViewById(R.id.tvTitle);
        tvCollect = (TextView) BackDialog.findViewById(R.id.tvCollect);
        // The title is "Collect Your Coin", a blank line, then the offer value passed in, such as
        // the offer_value of the row being credited.
        tvTitle.setText("Collect Your Coin\n\n"+offerRs);
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackDialog.dismiss();
            }
        });

        // The dialog closes from its Collect button, from the back key or from a tap outside it.
        BackDialog.setCanceledOnTouchOutside(true);
        BackDialog.setCancelable(true);
        BackDialog.show();
    }
}
