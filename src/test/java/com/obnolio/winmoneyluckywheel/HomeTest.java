package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obnolio.winmoneyluckywheel.Activity.ConvertActivity;
import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.Activity.OfferActivity;
import com.obnolio.winmoneyluckywheel.Activity.SpinnerActivityDemo;
import com.obnolio.winmoneyluckywheel.Activity.WithDrawActivity;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The home hub. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Device {

    /**
     * The app's store page, expected from the update dialog, the rate button and the share text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.obnolio.winmoneyluckywheel";

    @Test
    public void balancesFromTheApiAreStoredAndShown() throws Exception {
        // Three rewards for u1 before sign-in, one per balance type, so the home screen's request
        // returns all of them.
        post("spinner_reward.php", "user_id=u1&reward_type=coin&reward=700");
        post("spinner_reward.php", "user_id=u1&reward_type=money&reward=2.5");
        post("spinner_reward.php", "user_id=u1&reward_type=spin&reward=3");
        HomeActivity home = signIn("u1", "India");
        assertEquals("700", text(home, R.id.tvCoin));
        assertEquals("2.5", text(home, R.id.tvMoney));
        assertEquals("700", SessionManager.getCoin(home));
        assertEquals("2.5", SessionManager.getKeyRupee(home));
        assertEquals("3", SessionManager.getKeySpin(home));
        assertEquals("1", SessionManager.get_Version(home));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseOkOpensTheStore() {
        setting("app_version", "2");
        HomeActivity home = signIn("u1", "India");
        Dialog dialog = waitForDialog();
        assertEquals("A new version of the app is out. Update it to keep spinning.",
                ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.tvYes).performClick();
        // Advances the looper clock so a delayed start has run before the queue is read.
        idleFor(100);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void eachButtonOpensItsScreenOrSaysThereIsNoNetwork() {
        HomeActivity home = signIn("u1", "India");
        open(home, R.id.llConvert, ConvertActivity.class);
        open(home, R.id.llWithdraw, WithDrawActivity.class);
        open(home, R.id.ivPlay, SpinnerActivityDemo.class);
        // The leader box opens the offers screen.
        open(home, R.id.llLeader, OfferActivity.class);

        // With no active network, AlertUtils.isNetworkAvaliable returns false, so each button must
        // toast instead of starting a screen.
        noNetwork();
        for (int id : new int[]{R.id.llConvert, R.id.llWithdraw, R.id.ivPlay, R.id.llLeader}) {
            // Cleared each round so the toast checked is the one this click raised.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals("Something went wrong with your Internet", ShadowToast.getTextOfLatestToast());
            // open above already took its intents from the queue, so null means this click started
            // nothing.
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void rateInviteAndHelpOpenTheStoreTheShareChooserAndMail() {
        HomeActivity home = signIn("u1", "India");
        home.findViewById(R.id.ivRate).performClick();
        idleFor(260);
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.llInvite).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent rides inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        home.findViewById(R.id.llHelp).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("mailto:support@spin-help.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("u1@mail.example"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToSignIn() {
        final HomeActivity home = signIn("u1", "India");
        home.findViewById(R.id.llLogout).performClick();
        // Logout completes asynchronously, so the looper runs until home is finishing.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return home.isFinishing();
            }
        });
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The exact flag set: the launcher starts a fresh task with home cleared beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // Every session field, from the login flag to the version, must be back to an empty
        // string.
        for (String value : new String[]{SessionManager.getIsLogin(home), SessionManager.getUserID(home), SessionManager.getEmail(home),
                SessionManager.getName(home), SessionManager.getCountry(home), SessionManager.getCoin(home),
                SessionManager.getKeyRupee(home), SessionManager.getKeySpin(home), SessionManager.get_Version(home)}) {
            assertEquals("", value);
        }
    }

    @Test
    public void refusedLogoutShowsTheMessageAndKeepsTheSession() {
        HomeActivity home = signIn("u1", "India");
        // With the user id emptied, logout is refused with the toast below, and the screen and
        // login flag stay as they were.
        SessionManager.setUserID(home, "");
        home.findViewById(R.id.llLogout).performClick();
        waitForToast("No user is signed in");
        assertFalse(home.isFinishing());
        assertEquals("1", SessionManager.getIsLogin(home));
    }
}
