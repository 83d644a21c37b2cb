/*
 * Tests the withdraw screen. openWithdraw first posts a money reward so the user holds that
 * balance, then signs in with a country, opens Withdraw from Home and waits for the title text.
 * The country decides the payout method: India shows the Paytm form with a 50 rupee minimum, and
 * the United States shows PayPal with a 5 dollar minimum. Refusals are read from the latest toast
 * and from the background resource of the input row. A saved payout detail appears in
 * tvBankAcount.
 */
package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.Activity.WithDrawActivity;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Payout details and withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends Device {

    private WithDrawActivity openWithdraw(String money, String country) throws Exception {
        // The reward is posted before sign-in, so the money balance already exists when Home and
        // Withdraw read the account.
        post("spinner_reward.php", "user_id=u1&reward_type=money&reward=" + money);
        HomeActivity home = signIn("u1", country);
        WithDrawActivity withdraw = open(home, R.id.llWithdraw, WithDrawActivity.class);
        // The title stays empty until the screen has loaded (see the maintenance test), so waiting
        // for it holds each test until loading is done.
        waitForText(withdraw, R.id.tvTitle);
        return withdraw;
    }

    private static void waitForPayoutDetail(final WithDrawActivity withdraw, final String detail) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text(withdraw, R.id.tvBankAcount).equals(detail);
            }
        });
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tvBankAcount).getVisibility());
    }

    private static int background(WithDrawActivity withdraw, int id) {
        // Robolectric's drawable shadow gives the resource id the background was created from, so
        // it can be compared with R.drawable values.
        return shadowOf(withdraw.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void withdraw(WithDrawActivity withdraw, String amount, String toast) {
        type(withdraw, R.id.etWithdraw, amount);
        withdraw.findViewById(R.id.tvWithDraw).performClick();
        // The toast is read straight after the click, so every refusal tested this way must be
        // raised synchronously, before any request is sent.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenShowsTheRuleAndTheSavedPaytmNumber() throws Exception {
        // Saving the number through the API before opening makes the screen show it as soon as it
        // loads.
        post("set_bank_details.php", "user_id=u1&entery=paytm&paytm_no=9876543210");
        WithDrawActivity withdraw = openWithdraw("0", "India");
        assertEquals("Withdraw to Paytm from 50 rupees", text(withdraw, R.id.tvTitle));
        waitForPayoutDetail(withdraw, "9876543210");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.llPaytm).getVisibility());
        assertEquals(View.GONE, withdraw.findViewById(R.id.llPaypal).getVisibility());
    }

    @Test
    public void paytmNumberMustHaveTenDigitsAndIsThenSaved() throws Exception {
        WithDrawActivity withdraw = openWithdraw("0", "India");
        // An empty number and a five-digit number are refused with the same toast, and the row
        // switches to the error background.
        for (String number : new String[]{"", "98765"}) {
            type(withdraw, R.id.etPaytm, number);
            withdraw.findViewById(R.id.tvSubmitPaytm).performClick();
            assertEquals(" Please Enter Your Paytm No", ShadowToast.getTextOfLatestToast());
            assertEquals(R.drawable.edit_back_wrong, background(withdraw, R.id.llPaytmNo));
        }
        type(withdraw, R.id.etPaytm, "9876543210");
        withdraw.findViewById(R.id.tvSubmitPaytm).performClick();
        // A valid number puts the normal background back before the save round trip has finished.
        assertEquals(R.drawable.edit_back, background(withdraw, R.id.llPaytmNo));
        waitForToast("Payout details saved");
        waitForPayoutDetail(withdraw, "9876543210");
    }

    @Test
    public void paypalIdMustBeAnEmailAndIsThenSaved() throws Exception {
        WithDrawActivity withdraw = openWithdraw("0", "United States");
        assertEquals("Withdraw to PayPal from 5 dollars", text(withdraw, R.id.tvTitle));
        assertEquals(View.GONE, withdraw.findViewById(R.id.llPaytm).getVisibility());
        withdraw.findViewById(R.id.tvSubmitPayPal).performClick();
        assertEquals("Please enter Paypal ID", ShadowToast.getTextOfLatestToast());
        // A string without an @ fails the email check.
        type(withdraw, R.id.etPayPalId, "me.pay.example");
        withdraw.findViewById(R.id.tvSubmitPayPal).performClick();
        assertEquals("Please enter valid Paypal ID", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.edit_back_wrong, background(withdraw, R.id.llPaypalId));

        type(withdraw, R.id.etPayPalId, "me@pay.example");
        withdraw.findViewById(R.id.tvSubmitPayPal).performClick();
        waitForToast("Payout details saved");
        waitForPayoutDetail(withdraw, "me@pay.example");
    }

    @Test
    public void withdrawalsAreRefusedWithoutAmountPayoutDetailLeastAmountOrMoney() throws Exception {
        // With 80 rupees the checks run in this order: amount, payout detail, the 50 minimum, then
        // the balance.
        WithDrawActivity withdraw = openWithdraw("80", "India");
        withdraw(withdraw, "", "Please Enter Amount");
        // 60 is an acceptable amount, so this refusal comes only from the missing payout detail.
        withdraw(withdraw, "60", "Please Enter Payout Detail");

        type(withdraw, R.id.etPaytm, "9876543210");
        withdraw.findViewById(R.id.tvSubmitPaytm).performClick();
        waitForPayoutDetail(withdraw, "9876543210");
        // 49 is below the 50 rupee minimum, and 81 is more than the 80 held.
        withdraw(withdraw, "49", "Please Enter Valid Amount");
        withdraw(withdraw, "81", "You Have Not enough Money");
        // None of the refusals changed the stored balance.
        assertEquals("80", SessionManager.getKeyRupee(withdraw));
    }

    @Test
    public void withdrawalWithNoLeastAmountKnownIsRefused() throws Exception {
        // With the minimum setting emptied, even 60 out of 80 is refused as an invalid amount.
        setting("withdraw.limit_point_in", "");
        post("set_bank_details.php", "user_id=u1&entery=paytm&paytm_no=9876543210");
        WithDrawActivity withdraw = openWithdraw("80", "India");
        waitForPayoutDetail(withdraw, "9876543210");
        withdraw(withdraw, "60", "Please Enter Valid Amount");
        assertEquals("80", SessionManager.getKeyRupee(withdraw));
    }

    @Test
    public void withdrawalTakesTheAmountOffTheMoney() throws Exception {
        post("set_bank_details.php", "user_id=u1&entery=paypal&paypal_id=me@pay.example");
        WithDrawActivity withdraw = openWithdraw("7.5", "United States");
        waitForPayoutDetail(withdraw, "me@pay.example");
        type(withdraw, R.id.etWithdraw, "5");
        withdraw.findViewById(R.id.tvWithDraw).performClick();
        waitForToast("Withdrawal of 5 requested");
        // 7.5 minus 5 leaves 2.5, and both the label and the stored value must show it as the
        // string "2.5".
        assertEquals("2.5", text(withdraw, R.id.tvMoney));
        assertEquals("2.5", SessionManager.getKeyRupee(withdraw));
    }

    @Test
    public void maintenanceShowsTheDialogInsteadOfTheScreen() throws Exception {
        setting("maintenance_flag", "withdraw");
        // With a zero balance, only the maintenance path is being tested.
        post("spinner_reward.php", "user_id=u1&reward_type=money&reward=0");
        WithDrawActivity withdraw = open(signIn("u1", "India"), R.id.llWithdraw, WithDrawActivity.class);
        TextView title = waitForDialog().findViewById(R.id.tvTitle);
        assertEquals("The wheel is being serviced. Please come back when the timer runs out.", title.getText().toString());
        // The empty title shows the screen never loaded its data.
        assertEquals("", text(withdraw, R.id.tvTitle));
    }
}
