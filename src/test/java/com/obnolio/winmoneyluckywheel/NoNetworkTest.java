/*
 * Checks how five screens behave offline. Each test signs in and then calls noNetwork before it
 * builds a screen, so the screen starts up with no connection. The first test checks the toast
 * each screen shows. The second saves the active NetworkInfo before going offline and puts it back
 * through the ConnectivityManager shadow, so a Home screen that was created offline must still
 * open Convert once the connection returns.
 */
package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnolio.winmoneyluckywheel.Activity.ConvertActivity;
import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.Activity.OfferActivity;
import com.obnolio.winmoneyluckywheel.Activity.SpinnerActivityDemo;
import com.obnolio.winmoneyluckywheel.Activity.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** With no network each screen says so instead of calling the API, and works once it is back. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest extends Device {

    @Test
    public void everyScreenSaysThereIsNoNetwork() {
        signIn("u1", "India");
        noNetwork();
        for (Class<? extends Activity> screen : new Class[]{HomeActivity.class, ConvertActivity.class, WithDrawActivity.class,
                SpinnerActivityDemo.class, OfferActivity.class}) {
            // Clears earlier toasts so the toast read below is the one this screen raised, not one
            // left by the screen before it.
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            // Runs the looper for a simulated second so the screen's startup work can raise its
            // toast before the toast is read.
            idleFor(1000);
            assertEquals(screen.getSimpleName(), "something went wrong with your internet", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void homeOpenedOfflineWorksOnceTheNetworkIsBack() {
        signIn("u1", "India");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Captured while still online, so this same NetworkInfo can be put back after noNetwork
        // has removed it.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        noNetwork();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Connectivity returns only after Home has been created, so the tap below tests a screen
        // that started offline.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        open(home, R.id.llConvert, ConvertActivity.class);
    }
}
