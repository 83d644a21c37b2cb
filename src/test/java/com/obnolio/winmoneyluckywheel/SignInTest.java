/*
 * Tests the launcher MainActivity and sign-in. signIn is expected to store the account in
 * SessionManager and return the Home screen. A cancelled result from the sign-in chooser must
 * leave the launcher open with nothing stored. A launcher started after a sign-in must forward
 * straight to Home and finish itself.
 */
package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher and Google sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends Device {

    @Test
    public void signInStoresTheAccountAndOpensHome() {
        HomeActivity home = signIn("u1", "India");
        assertEquals("u1", SessionManager.getUserID(home));
        assertEquals("u1@mail.example", SessionManager.getEmail(home));
        assertEquals("User u1", SessionManager.getName(home));
        assertEquals("India", SessionManager.getCountry(home));
        assertEquals("1", SessionManager.getIsLogin(home));
        // A new account starts with a balance of zero coins.
        assertEquals("0", text(home, R.id.tvCoin));
    }

    @Test
    public void cancelledSignInStaysOnTheSignInScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSignIn).performClick();
        // The sign-in button starts an activity for a result; that intent is taken back so a
        // result can be delivered against it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Delivers RESULT_CANCELED with no data, as when the user backs out of the account picker.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("Google sign in failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Nothing else may have been started after the chooser, so the app has not moved on to
        // Home.
        assertNull(shadowOf(main).getNextStartedActivity());
        // An empty string means no login was recorded.
        assertEquals("", SessionManager.getIsLogin(main));
    }

    @Test
    public void signedInUserGoesStraightHome() {
        signIn("u1", "India");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, main.isFinishing());
    }
}
