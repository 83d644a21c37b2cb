/*
 * Tests the prize wheel by reading back what LuckyWheelView draws. The draw helper renders the
 * view into a fresh bitmap-backed Canvas and collects the text events that Robolectric's legacy
 * canvas shadow records. openSpin waits until all twelve VALUES have been drawn, since the values
 * arrive asynchronously. underPointer picks the text with the smallest y, which is the one at the
 * top. The spin tests then wait for the coin label and SessionManager to reach the running total,
 * and volleyThreads counts Volley dispatcher threads.
 */
package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.Activity.SpinnerActivityDemo;
import com.obnolio.winmoneyluckywheel.AppUtils.LuckyWheelView;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The prize wheel. */
@RunWith(RobolectricTestRunner.class)
public class SpinTest extends Device {

    /**
     * The twelve wheel values in drawing order; startLuckyWheelWithTargetIndex(i) is expected to
     * stop on VALUES[i].
     */
    private static final String[] VALUES = {"10", "20", "50", "5", "100", "15", "25", "200", "30", "40", "60", "500"};

    private SpinnerActivityDemo openSpin() {
        final SpinnerActivityDemo spin = open(signIn("u1", "India"), R.id.ivPlay, SpinnerActivityDemo.class);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return draw(spin).size() == VALUES.length;
            }
        });
        return spin;
    }

    /** The texts the wheel draws, in the order drawn. */
    private static List<ShadowCanvas.TextHistoryEvent> draw(SpinnerActivityDemo spin) {
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        // A new canvas on each call keeps the text history limited to this one draw. The view must
        // already be laid out, because Bitmap.createBitmap rejects a width or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        wheel.draw(canvas);
        // The legacy canvas shadow records every drawText call together with the position it was
        // drawn at.
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        List<ShadowCanvas.TextHistoryEvent> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i));
        }
        return texts;
    }

    /** The text of the item under the pointer, which stands at the top. */
    private static String underPointer(SpinnerActivityDemo spin) {
        ShadowCanvas.TextHistoryEvent top = null;
        for (ShadowCanvas.TextHistoryEvent text : draw(spin)) {
            // A smaller y is higher on screen, so the text with the least y sits at the top under
            // the pointer. On a tie, the text drawn first is kept.
            if (top == null || text.y < top.y) {
                top = text;
            }
        }
        // Fails with a NullPointerException if nothing was drawn, so it is only called once
        // openSpin has seen the values.
        return top.text;
    }

    private static void waitForCoins(final SpinnerActivityDemo spin, final int coins) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text(spin, R.id.tvCoin).equals(String.valueOf(coins));
            }
        });
        // Once the label shows the total, the stored balance must agree with it.
        assertEquals(String.valueOf(coins), SessionManager.getCoin(spin));
    }

    @Test
    public void wheelDrawsTheTwelveValuesInOrder() {
        List<ShadowCanvas.TextHistoryEvent> texts = draw(openSpin());
        for (int i = 0; i < VALUES.length; i++) {
            assertEquals(VALUES[i], texts.get(i).text);
        }
    }

    @Test
    public void playStopsOnAnItemAndPaysItsValue() {
        SpinnerActivityDemo spin = openSpin();
        spin.findViewById(R.id.play).performClick();
        idleFor(6000);
        // Whatever item the wheel stops on, the number drawn under the pointer must be the amount
        // paid.
        waitForCoins(spin, Integer.parseInt(underPointer(spin)));
    }

    /** Each spin's reward request also stops its own request queue's threads once answered. */
    @Test
    public void theItemUnderThePointerIsTheItemPaid() {
        SpinnerActivityDemo spin = openSpin();
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        // Baseline count taken before any spin; after each paid spin the count must return to it.
        final int threads = volleyThreads();
        int coins = 0;
        // Indices 0, 5 and 11 are the first, a middle and the last item. They pay 10, 15 and 500,
        // so the running totals are 10, 25 and 525.
        for (int index : new int[]{0, 5, 11}) {
            wheel.startLuckyWheelWithTargetIndex(index);
            idleFor(6000);
            assertEquals(VALUES[index], underPointer(spin));
            coins += Integer.parseInt(VALUES[index]);
            waitForCoins(spin, coins);
            waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return volleyThreads() == threads;
                }
            });
        }
    }

    private static int volleyThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void playWithNoWheelValuesDoesNothing() {
        HomeActivity home = signIn("u1", "India");
        // Stopping the API before the screen opens leaves the wheel with no values to draw.
        api.stop();
        SpinnerActivityDemo spin = open(home, R.id.ivPlay, SpinnerActivityDemo.class);
        spin.findViewById(R.id.play).performClick();
        idleFor(6000);
        // Pressing play with no values must still draw nothing.
        assertEquals(0, draw(spin).size());
    }

    @Test
    public void maintenanceShowsTheDialogAndNoWheel() {
        // With the maintenance flag naming the spin screen, a dialog is expected in place of the
        // wheel.
        setting("maintenance_flag", "spin");
        SpinnerActivityDemo spin = open(signIn("u1", "India"), R.id.ivPlay, SpinnerActivityDemo.class);
        TextView title = waitForDialog().findViewById(R.id.tvTitle);
        assertEquals("The wheel is being serviced. Please come back when the timer runs out.", title.getText().toString());
        assertEquals(0, draw(spin).size());
    }
}
