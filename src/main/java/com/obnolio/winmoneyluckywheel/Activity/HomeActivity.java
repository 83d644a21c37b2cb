/*
 * Shows the home screen of a spin-the-wheel rewards app: the user's coin and money balances, an ad
 * banner, and buttons that open the other screens, share the app, email support, rate the app or
 * log out. On creation it finds the views, attaches the click handlers, then posts to a version
 * endpoint with Volley. That reply refreshes the balances kept in SessionManager and can raise an
 * update dialog that cannot be dismissed. Logout first signs out of Google, then notifies the
 * server, then shows an interstitial ad before clearing the session and restarting at
 * MainActivity. The GoogleApiClient is built in onCreate and used only by logout.
 */
package com.obnolio.winmoneyluckywheel.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.obnolio.winmoneyluckywheel.AppUtils.AlertUtils;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;
import com.obnolio.winmoneyluckywheel.MainActivity;
import com.obnolio.winmoneyluckywheel.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate needs a listener for
 * Google API connection failures.
 */
public class HomeActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Tappable rows of the home menu; setId fills them and setOnClick gives each one a handler.
	 */
	private LinearLayout llConvert, llWithdraw, llInvite, llHelp, llLeader, llLogout;
	private RelativeLayout rlCoin, rlMoney;
	private AdView mAdView;
	private TextView tvMoney, tvCoin;
	private ImageView ivPlay, ivRate, ivRs;
	/**
	 * Created only after the server confirms a logout; its ad listener drives the rest of the
	 * logout flow.
	 */
	private InterstitialAd mInterstitialAd;
	private SessionManager sessionManager;
	/**
	 * Store URIs taken from the version response and opened by the rate button; they stay null
	 * until that response arrives.
	 */
	private String strMarket, strLink;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Set while an update-dialog tap is waiting on its 100 ms delay, so repeat taps show a wait
	 * toast instead of opening the store twice.
	 */
	private boolean onUpdate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		try {
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from Lollipop, so older devices skip
			// it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = HomeActivity.this.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Each setSoftInputMode call replaces the previous mode, so this combined value of hidden
		// keyboard plus pan is the one that takes effect.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Set Google Api //

		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

		// enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
		// and sends failures to onConnectionFailed. The logout handler needs this client for its
		// sign-out call.
		mGoogleApiClient = new GoogleApiClient.Builder(HomeActivity.this).enableAutoManage(HomeActivity.this, HomeActivity.this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

		// Set Google Api //

		sessionManager = new SessionManager();

		try {

			// setId must run before setOnClick, because the handlers use the view fields that
			// setId assigns. Both need sessionManager, which is created just above.
			setId();
			setOnClick();

			// The version call runs only when a network is present; otherwise a toast is shown and
			// the balances stay at their stored values.
			if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {
				web_API_VERSION();
			} else {
				AlertUtils.SHOW_TOAST(HomeActivity.this, "something went wrong with your internet");
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	// web_API_VERSION Method //

	private void web_API_VERSION() {

		try {
			// Logs the version saved by the previous launch, before it is overwritten below.
			AlertUtils.loge("EnterVersion: " + sessionManager.get_Version(HomeActivity.this));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String ver_nm = pInfo.versionName;
			int ver_int = pInfo.versionCode;
			// Stores the installed versionCode as a string. The response check later compares the
			// server's app_version against this value, not against the versionName read above.
			sessionManager.set_Version(HomeActivity.this, String.valueOf(ver_int));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		RequestQueue queue = Volley.newRequestQueue(HomeActivity.this);
		// The POST form fields come from getParams below. The reply is parsed as a JSON object
		// whose fields are read with optString, so a missing key gives an empty string rather than
		// an exception.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://spin-api.example/Spin/app_version.php", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				AlertUtils.loge("Response @ Home: " + response.toString());

				try {
					// Attaches the click handlers again. setOnClickListener replaces any earlier
					// listener, so each view still has one handler.
					setOnClick();
					JSONObject jsonObject = new JSONObject(response.toString());

					// Balances from the server are saved in the session first and then read back
					// into the text views, so onResume can show the same values later.
					sessionManager.setCoin_(HomeActivity.this, jsonObject.optString("user_coin"));
					sessionManager.setKeyRupee(HomeActivity.this, jsonObject.optString("user_money"));
					sessionManager.setKeySpin(HomeActivity.this, jsonObject.optString("user_spin"));

					tvMoney.setText(sessionManager.getKeyRupee(HomeActivity.this));
					tvCoin.setText(sessionManager.getCoin(HomeActivity.this));

					strMarket = jsonObject.optString("market");
					strLink = jsonObject.optString("playstore_link");

					// The update dialog appears only when a version is stored and the server's
					// app_version differs from it. For example, a stored "12" against a server
					// "13" shows the dialog, while equal strings show nothing.
					if (sessionManager.get_Version(HomeActivity.this).length() != 0) {
						if (!(jsonObject.optString("app_version").equals(sessionManager.get_Version(HomeActivity.this)))) {
							getRadyUpdate(jsonObject.optString("message"), jsonObject.optString("market"), jsonObject.optString("playstore_link"));
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed version call is only logged; the balances keep their stored values and
				// no dialog is shown.
				AlertUtils.loge("Error @ HomeVersion: " + error.toString());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				// The user id, email and country are read from the session. The version field
				// carries the versionCode stored earlier in this method.
				params.put("user_id", sessionManager.getUserID(HomeActivity.this));
				params.put("user_email", sessionManager.getEmail(HomeActivity.this));
				params.put("user_country", sessionManager.getCountry(HomeActivity.this));
				params.put("version", sessionManager.get_Version(HomeActivity.this));
				params.put("message_type", "version");
				return params;
			}
		};
		// Each attempt may wait 50 seconds. retry rethrows the error, so Volley gives up after the
		// first failure and calls the error listener.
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
		queue.add(stringRequest);

	}

	// web_API_VERSION Method //

	// CustomDialog Method //

	private void getRadyUpdate(final String strMessage, final String strMarket, final String strPlystore) {

		// Builds a full-screen update prompt with a transparent background and no title. It has
		// one OK button and no way to cancel it.
		final Dialog BackDialog = new Dialog(HomeActivity.this, R.style.PauseDialog);
		BackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		BackDialog.setContentView(R.layout.update_dialog);
		BackDialog.setCancelable(false);
		BackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		BackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		LinearLayout layout = (LinearLayout) BackDialog.findViewById(R.id.llBackDialog);

		final TextView tvYes = (TextView) BackDialog.findViewById(R.id.tvYes);
		// The layout's yes button is relabelled OK, because it is the dialog's only action.
		tvYes.setText("OK");

		TextView tvTitle = (TextView) BackDialog.findViewById(R.id.tvTitle);
		tvTitle.setText(strMessage);

		tvYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bubble animation plays at once, while the store launch waits 100 ms, so the
				// press effect is visible first.
				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bubble_effect);
				tvYes.startAnimation(animFadein);

				if (!onUpdate) {
					onUpdate = true;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							try {
								// Each setData call replaces the previous URI, so the intent ends
								// up carrying the Play Store link. A parse failure, or no activity
								// to handle the intent, shows the toast instead.
								intent.setData(Uri.parse(strMarket));
								intent.setData(Uri.parse(strPlystore));
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(HomeActivity.this, "Could not open Android market, please install the app.", Toast.LENGTH_SHORT).show();
							}
							// Cleared whether or not the launch succeeded, so the user can tap OK
							// again. The dialog itself stays open.
							onUpdate = false;
						}
					}, 100);

				} else {
					AlertUtils.SHOW_TOAST(HomeActivity.this, " Please Wait...");
				}
			}
		});

		// Setting both outside-touch and back-key cancelling to false keeps the prompt on screen
		// until the store opens.
		BackDialog.setCanceledOnTouchOutside(false);
		BackDialog.setCancelable(false);
		BackDialog.show();

	}

	// CustomDialog Method //

	// setId Method //

	private void setId() {

		mAdView = (AdView) findViewById(R.id.adView);

		try {
			// Loads the banner through AlertUtils; a null view is caught, so a layout without an
			// ad view does not stop setup.
			AlertUtils.GoogleAd(mAdView);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		llConvert = (LinearLayout) findViewById(R.id.llConvert);
		llWithdraw = (LinearLayout) findViewById(R.id.llWithdraw);
		llInvite = (LinearLayout) findViewById(R.id.llInvite);
		llHelp = (LinearLayout) findViewById(R.id.llHelp);
		llLeader = (LinearLayout) findViewById(R.id.llLeader);
		llLogout = (LinearLayout) findViewById(R.id.llLogout);

		rlCoin = (RelativeLayout) findViewById(R.id.rlCoin);
		rlMoney = (RelativeLayout) findViewById(R.id.rlMoney);

		ivPlay = (ImageView) findViewById(R.id.ivPlay);
		tvMoney = (TextView) findViewById(R.id.tvMoney);

		// Shows the stored balance right away, before the version response replaces it.
		tvMoney.setText(sessionManager.getKeyRupee(HomeActivity.this));

		tvCoin = (TextView) findViewById(R.id.tvCoin);
		tvCoin.setText(sessionManager.getCoin(HomeActivity.this));

		ivRate = (ImageView) findViewById(R.id.ivRate);

		ivRs = (ImageView) findViewById(R.id.ivRs);

		// The currency icon depends on the stored country: "India" in any letter case gets the
		// rupee icon, and every other value gets the dollar icon.
		if (sessionManager.getCountry(HomeActivity.this).equalsIgnoreCase("INDIA")) {
			ivRs.setImageDrawable(getResources().getDrawable(R.drawable.inr_icon));
		} else {
			ivRs.setImageDrawable(getResources().getDrawable(R.drawable.usd_icon));
		}
	}

	// setId Method //

	// setOnClick Method //

	private void setOnClick() {

		llConvert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each menu handler follows the same pattern. It disables the view, fades it from
				// 70% to full opacity over 500 ms, and re-enables it after 300 ms to absorb double
				// taps. It then checks the network before acting.
				llConvert.setEnabled(false);
				Animation mAnimation = new AlphaAnimation(0.7f, 1.0f);
				mAnimation.setDuration(500);
				mAnimation.setInterpolator(new LinearInterpolator());
				mAnimation.setRepeatCount(0);
				llConvert.startAnimation(mAnimation);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						llConvert.setEnabled(true);
					}
				}, 300);

				if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {
					// The slide transition has to be set right after startActivity to replace the
					// default animation for this launch.
					startActivity(new Intent(HomeActivity.this, ConvertActivity.class));
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				} else {
					AlertUtils.SHOW_TOAST(HomeActivity.this, "Something went wrong with your Internet");
				}
			}
		});

		llWithdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				llWithdraw.setEnabled(false);
				Animation mAnimation = new AlphaAnimation(0.7f, 1.0f);
				mAnimation.setDuration(500);
				mAnimation.setInterpolator(new LinearInterpolator());
				mAnimation.setRepeatCount(0);
				llWithdraw.startAnimation(mAnimation);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						llWithdraw.setEnabled(true);
					}
				}, 300);

				if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {
					startActivity(new Intent(HomeActivity.this, WithDrawActivity.class));
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				} else {
					AlertUtils.SHOW_TOAST(HomeActivity.this, "Something went wrong with your Internet");
				}

			}
		});

		// The play button opens the wheel screen, SpinnerActivityDemo, and uses the same tap guard
		// as the menu rows.
		ivPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ivPlay.setEnabled(false);
				Animation mAnimation = new AlphaAnimation(0.7f, 1.0f);
				mAnimation.setDuration(500);
				mAnimation.setInterpolator(new LinearInterpolator());
				mAnimation.setRepeatCount(0);
				ivPlay.startAnimation(mAnimation);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ivPlay.setEnabled(true);
					}
				}, 300);

				if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {
					startActivity(new Intent(HomeActivity.this, SpinnerActivityDemo.class));
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				} else {
					AlertUtils.SHOW_TOAST(HomeActivity.this, "Something went wrong with your Internet");
				}

			}
		});

		// The rate button is never disabled. Each tap schedules its own store launch after 260 ms,
		// which leaves time for the bubble animation.
		ivRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bubble_effect);
				ivRate.startAnimation(animFadein);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						try {
							intent.setData(Uri.parse(strMarket));
							intent.setData(Uri.parse(strLink));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(HomeActivity.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
						}
					}
				}, 260);

			}
		});

		llInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				llInvite.setEnabled(false);
				Animation mAnimation = new AlphaAnimation(0.7f, 1.0f);
				mAnimation.setDuration(500);
				mAnimation.setInterpolator(new LinearInterpolator());
				mAnimation.setRepeatCount(0);
				llInvite.startAnimation(mAnimation);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						llInvite.setEnabled(true);
					}
				}, 300);

				if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {

					try {
						// A plain-text share intent carries the app's store listing link. The
						// chooser lets the user pick the target app, and any failure is only
						// printed.
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						String shareSubject = "Win Money Real Cash Spin";
						sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);

						String shareBody = "\nLet me recommend you this application with\n\n\n";
						shareBody = shareBody + "https://play.google.com/store/apps/details?id=com.obnolio.winmoneyluckywheel" + " \n\n";
						sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(sharingIntent, "choose one"));
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					AlertUtils.SHOW_TOAST(HomeActivity.this, "Something went wrong with your Internet");
				}

			}
		});

		llHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				llHelp.setEnabled(false);
				Animation mAnimation = new AlphaAnimation(0.7f, 1.0f);
				mAnimation.setDuration(500);
				mAnimation.setInterpolator(new LinearInterpolator());
				mAnimation.setRepeatCount(0);
				llHelp.startAnimation(mAnimation);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						llHelp.setEnabled(true);
					}
				}, 300);

				if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {

					try {
						// A mailto view intent with a fixed subject. The body includes the user's
						// stored email so support can identify the account, and
						// ActivityNotFoundException covers devices with no mail app.
						Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@spin-help.example"));
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Issue");
						emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello ," + "\n" + sessionManager.getEmail(HomeActivity.this) + "\n\n");
						startActivity(emailIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}

				} else {
					AlertUtils.SHOW_TOAST(HomeActivity.this, "Something went wrong with your Internet");
				}

			}
		});

		llLeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				llLeader.setEnabled(false);
				Animation mAnimation = new AlphaAnimation(0.7f, 1.0f);
				mAnimation.setDuration(500);
				mAnimation.setInterpolator(new LinearInterpolator());
				mAnimation.setRepeatCount(0);
				llLeader.startAnimation(mAnimation);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						llLeader.setEnabled(true);
					}
				}, 300);

				if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {
					startActivity(new Intent(HomeActivity.this, OfferActivity.class));
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				} else {
					AlertUtils.SHOW_TOAST(HomeActivity.this, "Something went wrong with your Internet");
				}

			}
		});

		llLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike the other rows, logout is not re-enabled by a timer. The view stays
				// disabled until the server replies, the request fails, or there is no network.
				llLogout.setEnabled(false);
				Animation mAnimation = new AlphaAnimation(0.7f, 1.0f);
				mAnimation.setDuration(500);
				mAnimation.setInterpolator(new LinearInterpolator());
				mAnimation.setRepeatCount(0);
				llLogout.startAnimation(mAnimation);

				if (AlertUtils.isNetworkAvaliable(HomeActivity.this)) {

					// The server is told about the logout only after Google sign-out reports back,
					// whatever its status. That keeps the two steps in order.
					Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
						@Override
						public void onResult(@NonNull Status status) {

							Date curDate = new Date();
							// The logout time is sent as a local-time string in yyyy-MM-dd
							// HH:mm:ss form. It is captured once, before the request is queued.
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							final String DateToStr = format.format(curDate);

							RequestQueue queue = Volley.newRequestQueue(HomeActivity.this);
							StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://spin-api.example/Spin/logout.php", new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									AlertUtils.loge("Response @ Logout: " + response.toString());

									try {
										JSONObject jsonObject = new JSONObject(response.toString());
										// optInt returns 0 when "Success" is missing or not a
										// number, so any reply other than 1 falls into the default
										// branch and leaves the user logged in.
										switch (jsonObject.optInt("Success")) {

										case 1:

											AlertUtils.SHOW_TOAST(HomeActivity.this, jsonObject.optString("message"));
											// The session is cleared only inside the ad callbacks
											// below. Logout completes only after the ad either
											// closes or fails to load.
											mInterstitialAd = new InterstitialAd(HomeActivity.this);
											mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
											AdRequest adRequest = new AdRequest.Builder().build();
											mInterstitialAd.loadAd(adRequest);
											mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
												public void onAdLoaded() {
													// The ad is shown as soon as it loads; the actual
													// logout waits for onAdClosed.
													if (mInterstitialAd.isLoaded()) {
														mInterstitialAd.show();
													}
												}

												@Override
												public void onAdFailedToLoad(int i) {
													llLogout.setEnabled(true);
													// When the Google interstitial fails, a StartApp ad
													// is shown instead, and logout goes ahead at once.
													StartAppAd.showAd(HomeActivity.this);
													sessionManager.logOut(HomeActivity.this);
													// NEW_TASK together with CLEAR_TASK removes this
													// screen and every other activity in the task, so
													// back cannot return to a logged-out home screen.
													startActivity(new Intent(HomeActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
													finish();
												}

												@Override
												public void onAdClosed() {
													llLogout.setEnabled(true);
													sessionManager.logOut(HomeActivity.this);
													startActivity(new Intent(HomeActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
													finish();
												}
											});

											break;

										default:

											llLogout.setEnabled(true);
											AlertUtils.SHOW_TOAST(HomeActivity.this, jsonObject.optString("message"));

											break;
										}

									} catch (JSONException e) {
										e.printStackTrace();
										// An unparsable reply re-enables the button, so the user
										// can try logging out again.
										llLogout.setEnabled(true);
									}

								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// A network or server error re-enables the button and is only
									// logged; no toast is shown.
									llLogout.setEnabled(true);
									AlertUtils.loge("Response @ Logout: " + error.toString());
								}
							}) {
								@Override
								protected Map<String, String> getParams() throws AuthFailureError {
									Map<String, String> params = new HashMap<String, String>();
									params.put("user_id", sessionManager.getUserID(HomeActivity.this));
									params.put("current_time", DateToStr);
									params.put("country", sessionManager.getCountry(HomeActivity.this));
									AlertUtils.loge("Param @ Logout: " + params);
									return params;
								}
							};
							queue.add(stringRequest);

						}
					});

				} else {
					llLogout.setEnabled(true);
					AlertUtils.SHOW_TOAST(HomeActivity.this, "Something went wrong with your Internet");
				}
			}
		});

	}

	// setOnClick Method //

	// onConnectionFailed Method //

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

	// onConnectionFailed Method //

	// Global Method //

	@Override
	protected void onPause() {
		// The banner is paused with the activity and resumed in onResume, so it stops refreshing
		// while hidden. onDestroy releases it.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	// garbage collection method //

	@Override
	protected void onDestroy() {
		Runtime.getRuntime().gc();
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	// garbage collection method //

	@Override
	protected void onResume() {
		if (mAdView != null) {
			mAdView.resume();
		}

		try {
			// Balances are read back from the session on each resume, so values saved by other
			// screens, or by the version reply, show up when the user returns. The caught
			// NullPointerException covers views that setId never assigned.
			tvMoney.setText(sessionManager.getKeyRupee(HomeActivity.this));
			tvCoin.setText(sessionManager.getCoin(HomeActivity.this));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		super.onResume();
	}

	// Global Method //

}
