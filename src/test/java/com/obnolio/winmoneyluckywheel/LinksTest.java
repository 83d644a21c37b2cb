/*
 * Checks the cross-links between screens: the coin and withdraw boxes on the spin and offers
 * screens open convert and withdraw, and each Back button finishes its screen. For spin, withdraw
 * and convert the test also checks the enter animation each Back passes; for offers it checks only
 * that the screen finishes.
 */
package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obnolio.winmoneyluckywheel.Activity.ConvertActivity;
import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.Activity.OfferActivity;
import com.obnolio.winmoneyluckywheel.Activity.SpinnerActivityDemo;
import com.obnolio.winmoneyluckywheel.Activity.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin and withdraw boxes and Back on the spin, offers, withdraw and convert screens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest extends Device {

    /**
     * Clicks Back, then checks that the screen is finishing and passed the given enter animation
     * as its pending transition.
     */
    private static void back(Activity screen, int backId, int enterAnimation) {
        screen.findViewById(backId).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(enterAnimation, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void boxesOpenConvertAndWithdrawAndBackReturns() {
        HomeActivity home = signIn("u1", "India");
        SpinnerActivityDemo spin = open(home, R.id.ivPlay, SpinnerActivityDemo.class);
        open(spin, R.id.rlCoin, ConvertActivity.class);
        open(spin, R.id.rlWithDraw, WithDrawActivity.class);
        back(spin, R.id.ivBack, R.anim.onback_in);

        OfferActivity offers = open(home, R.id.llLeader, OfferActivity.class);
        open(offers, R.id.rlCoin, ConvertActivity.class);
        open(offers, R.id.rlWithDraw, WithDrawActivity.class);
        offers.findViewById(R.id.ivBack).performClick();
        assertTrue(offers.isFinishing());

        WithDrawActivity withdraw = open(home, R.id.llWithdraw, WithDrawActivity.class);
        // Withdraw's own coin box leads to convert, whose Back is checked before withdraw's.
        ConvertActivity convert = open(withdraw, R.id.rlCoin, ConvertActivity.class);
        back(convert, R.id.ivBack, R.anim.slide_in_convert_onback);
        back(withdraw, R.id.ivBack, R.anim.slide_in_leader_onback);
    }
}
