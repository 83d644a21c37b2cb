/*
 * Decides at launch whether a session already exists. A stored login flag of "1" sends the user
 * straight to the home screen and closes this one. Otherwise the sign-in layout is shown and a
 * Google Sign-In client is built for it. A successful sign-in result fills the session with the
 * account's id, email and name and the device's country, sets the flag that the next launch
 * checks, then moves on to the home screen.
 */
package com.obnolio.winmoneyluckywheel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.AppUtils.AlertUtils;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import java.util.Locale;

/**
 * The launcher: a signed-in user goes straight on to the home screen, anyone else signs in with
 * Google here.
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Passed with the sign-in intent and matched in onActivityResult, so only that result is read
     * as a sign-in.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleApiClient mGoogleApiClient;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager();

        // Returning before setContentView skips the layout and the sign-in client, so a signed-in
        // launch never builds them.
        if (sessionManager.getIsLogin(MainActivity.this).equals("1")) {
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed below.
        mGoogleApiClient = new GoogleApiClient.Builder(MainActivity.this).enableAutoManage(MainActivity.this, MainActivity.this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

        Button btnSignIn = (Button) findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                sessionManager.setUserID(MainActivity.this, account.getId());
                sessionManager.setEmail_(MainActivity.this, account.getEmail());
                sessionManager.setName_(MainActivity.this, account.getDisplayName());
                // Stored as the default locale's country name in English, e.g. "India" for en_IN
                // or "United States" for en_US.
                sessionManager.setCountry(MainActivity.this, Locale.getDefault().getDisplayCountry(Locale.ENGLISH));
                // Set last, after the profile fields, because it is the value onCreate checks to
                // skip sign-in on the next launch.
                sessionManager.setIsLogin(MainActivity.this, "1");
                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                finish();
            } else {
                AlertUtils.SHOW_TOAST(MainActivity.this, "Google sign in failed, please try again");
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        AlertUtils.SHOW_TOAST(MainActivity.this, "Google sign in is not available");
    }
}
