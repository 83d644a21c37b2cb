package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.obnolio.winmoneyluckywheel.Activity.ConvertActivity;
import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;


/** Coin to money conversion. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest extends Device {

    private ConvertActivity openConvert(String coins, String country) throws Exception {
        // Posted before sign-in so the home screen's balance request already sees the coins.
        post("spinner_reward.php", "user_id=u1&reward_type=coin&reward=" + coins);
        HomeActivity home = signIn("u1", country);
        ConvertActivity convert = open(home, R.id.llConvert, ConvertActivity.class);
        // The live coin figure fills only once the rate answer arrives, so later steps never race
        // it.
        waitForText(convert, R.id.tvLiveCoin);
        return convert;
    }

    private static void convert(ConvertActivity convert, String coins) {
        type(convert, R.id.etCoin, coins);
        convert.findViewById(R.id.ivConvert).performClick();
        // Lets the screen's delayed steps after the click run on the looper clock.
        idleFor(300);
    }

    @Test
    public void ratesAreThoseOfTheUsersCountry() throws Exception {
        ConvertActivity india = openConvert("500", "India");
        // At the India rate of 1000 coins to 10 rupees, coins convert at one hundredth, e.g. 500
        // coins to 5.
        assertEquals("1000", text(india, R.id.tvLiveCoin));
        assertEquals("₹ 10.0", text(india, R.id.tvLiveRupee));
        assertEquals("1000 coins are worth 10 rupees", text(india, R.id.tvCondi));

        ConvertActivity elsewhere = openConvert("500", "United States");
        assertEquals("$ 0.1", text(elsewhere, R.id.tvLiveRupee));
        assertEquals("1000 coins are worth 0.1 dollars", text(elsewhere, R.id.tvCondi));
    }

    @Test
    public void coinsOfEightDigitsShowAsCrores() throws Exception {
        // 12345678 / 10,000,000 = 1.2345678, shown to two decimals as 1.23.
        assertEquals("1.23 Cr.", text(openConvert("12345678", "India"), R.id.tvCoin));
    }

    @Test
    public void typedCoinsShowTheirMoneyAndOverTenCharactersAreRefused() throws Exception {
        ConvertActivity convert = openConvert("500", "India");
        type(convert, R.id.etCoin, "333");
        // 333 × 10 / 1000 = 3.33 at the India rate.
        assertEquals("3.33", text(convert, R.id.etEarning));
        // Eleven characters, one over the ten allowed.
        type(convert, R.id.etCoin, "12345678901");
        assertEquals("Please Enter Correct Amount", ShadowToast.getTextOfLatestToast());
        assertFalse(convert.findViewById(R.id.etEarning).isEnabled());
    }

    @Test
    public void convertingStoresAndShowsTheNewBalances() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is swapped for the test and restored in finally; (39 − UTC hour) mod 24
        // puts the local hour at 15, e.g. 10:00 UTC gives GMT+5.
        try {
            // a zone where it is now about three in the afternoon
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (39 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24));
            ConvertActivity convert = openConvert("700", "India");
            convert(convert, "500");
            waitForToast("500 coins converted to 5");
            // 700 − 500 leaves 200 coins, and 500 coins at 1000 to 10 give 5.
            assertEquals("200", text(convert, R.id.tvCoin));
            assertEquals("5", text(convert, R.id.tvMoney));
            assertEquals("200", SessionManager.getCoin(convert));
            assertEquals("5", SessionManager.getKeyRupee(convert));
            // The posted current_time must start with the local date and hour, read in the zone
            // set above.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH").format(new Date()),
                    api.posted("/Spin/convert_coin.php").get("current_time").substring(0, 13));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void coinsTypedWithNoRateKnownAreRefused() throws Exception {
        post("spinner_reward.php", "user_id=u1&reward_type=coin&reward=700");
        HomeActivity home = signIn("u1", "India");
        api.stop();
        ConvertActivity convert = open(home, R.id.llConvert, ConvertActivity.class);
        convert(convert, "500");
        assertEquals("0", text(convert, R.id.etEarning));
        assertEquals("Please Enter Valid Coin Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTooManyAndWorthlessCoinsAreRefused() throws Exception {
        ConvertActivity convert = openConvert("700", "India");
        convert(convert, "");
        assertEquals("Please Enter Coin", ShadowToast.getTextOfLatestToast());
        // One coin more than the 700 held.
        convert(convert, "701");
        assertEquals("You Have Not enough Coin in to Money Convert \n !! Thank You !!", ShadowToast.getTextOfLatestToast());
        convert(convert, "0");
        assertEquals("Please Enter Valid Coin Value", ShadowToast.getTextOfLatestToast());
        // None of the refusals touched the stored balance.
        assertEquals("700", SessionManager.getCoin(convert));
    }

    @Test
    public void maintenanceDialogOkGoesHome() throws Exception {
        setting("maintenance_flag", "both");
        ConvertActivity convert = openConvert("0", "India");
        Dialog dialog = waitForDialog();
        assertEquals("The wheel is being serviced. Please come back when the timer runs out.",
                ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(HomeActivity.class.getName(), shadowOf(convert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maintenanceDialogClosesWhenItsTimeRunsOut() throws Exception {
        setting("maintenance_flag", "convert");
        // Five seconds of maintenance: the dialog is still up at 4000 ms and gone by 5500 ms on
        // the looper clock.
        setting("maintenance_time", "5000");
        openConvert("0", "India");
        Dialog dialog = waitForDialog();
        idleFor(4000);
        assertEquals(true, dialog.isShowing());
        idleFor(1500);
        assertFalse(dialog.isShowing());
    }
}
