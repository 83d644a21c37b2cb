/*
 * Tests the offers screen, which is reached from Home through the llLeader tile after signing in.
 * The row helper polls until the RecyclerView has an adapter and the requested position has a
 * ViewHolder, because rows exist only once they are laid out. Each collect test taps a row's
 * tvCollect and first checks that no dialog shows yet. It then confirms the dialog and waits for
 * SessionManager's coin, spin and money balances to reach the expected values.
 */
package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnolio.winmoneyluckywheel.Activity.OfferActivity;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The rewarded offers. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest extends Device {

    private OfferActivity openOffers() {
        return open(signIn("u1", "India"), R.id.llLeader, OfferActivity.class);
    }

    private static View row(OfferActivity offers, final int position) {
        final RecyclerView list = offers.findViewById(R.id.rvSpin);
        // Scrolling is retried on every check because the adapter may only arrive later from the
        // network. A row gets a ViewHolder only after a layout pass.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                if (list.getAdapter() != null) {
                    list.scrollToPosition(position);
                    // A short idle lets the scroll lay out the target row before its holder is
                    // looked up.
                    idleFor(20);
                }
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachOffer() {
        OfferActivity offers = openOffers();
        // Position 4 is the fifth and last row, so the helper must scroll to the end of the list.
        View last = row(offers, 4);
        assertEquals("Offer 5", text(last, R.id.tvOffer));
        assertEquals("1 Money", text(last, R.id.tvSpin));
        assertEquals("Available", text(last, R.id.tvAvailable));
        assertEquals(5, ((RecyclerView) offers.findViewById(R.id.rvSpin)).getAdapter().getItemCount());
        assertEquals(View.GONE, offers.findViewById(R.id.tvNoHistory).getVisibility());
    }

    @Test
    public void noOffersShowsTheNoHistoryText() {
        // With the offers setting emptied, the screen is expected to show tvNoHistory and hide the
        // list.
        setting("offers", "");
        final OfferActivity offers = openOffers();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return offers.findViewById(R.id.tvNoHistory).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, offers.findViewById(R.id.rvSpin).getVisibility());
    }

    @Test
    public void collectOnEachRowPlaysItsProvidersAdThenPays() {
        final OfferActivity offers = openOffers();
        String[] values = {"50 Coins", "100 Coins", "5 Spins", "150 Coins", "1 Money"};
        // Each triple is the running total of coins, spins and money after that row pays. For
        // example, row 1 adds 100 to 50 coins for 150, row 2 adds 5 spins, and row 4 adds 1 money.
        final String[][] balances = {{"50", "0", "0"}, {"150", "0", "0"}, {"150", "5", "0"}, {"300", "5", "0"}, {"300", "5", "1"}};
        for (int position = 0; position < values.length; position++) {
            row(offers, position).findViewById(R.id.tvCollect).performClick();
            // Right after the tap no dialog may be showing: the reward dialog must wait for the
            // row's ad callback, which is posted to the looper.
            assertFalse("paid before the ad played", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = waitForDialog();
            assertEquals("Collect Your Coin\n\n" + values[position], ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
            dialog.findViewById(R.id.tvCollect).performClick();
            // Advances the clock far enough for the posted ad callbacks and the reward request to
            // run.
            idleFor(12000);
            final String[] expected = balances[position];
            waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return SessionManager.getCoin(offers).equals(expected[0]) && SessionManager.getKeySpin(offers).equals(expected[1])
                            && SessionManager.getKeyRupee(offers).equals(expected[2]);
                }
            });
            // The header labels must match the stored balances, not just SessionManager.
            assertEquals(expected[0], text(offers, R.id.tvCoin));
            assertEquals(expected[2], text(offers, R.id.tvMoney));
        }
    }

    @Test
    public void aSecondTapWhileAnOfferRunsDoesNothing() {
        OfferActivity offers = openOffers();
        // Row 1 pays 100 coins, so paying twice would show up as 200.
        View collect = row(offers, 1).findViewById(R.id.tvCollect);
        collect.performClick();
        collect.performClick();
        idleFor(12000);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return SessionManager.getCoin(offers).equals("100");
            }
        });
        // A second long idle gives any late duplicate payment time to arrive before the final
        // check.
        idleFor(12000);
        assertEquals("100", SessionManager.getCoin(offers));
    }
}
