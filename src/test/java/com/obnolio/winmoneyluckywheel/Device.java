package com.obnolio.winmoneyluckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.obnolio.winmoneyluckywheel.Activity.HomeActivity;
import com.obnolio.winmoneyluckywheel.AppUtils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import spinapi.ApiStandIn;

/**
 * Does the device's part for the tests: runs the web API stand-in, sets the locale and the
 * ANDROID_ID, signs in through the launcher, follows started activities and waits for answers.
 */
public abstract class Device {

    protected ApiStandIn api;
    private Locale locale;
    private final List<String> settings = new ArrayList<>();

    @Before
    public void startDevice() throws Exception {
        api = ApiStandIn.start();
        locale = Locale.getDefault();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopDevice() {
        api.stop();
        Locale.setDefault(locale);
        for (String name : settings) {
            System.clearProperty(name);
        }
    }

    /** Overrides one of the API stand-in's figures for this test. */
    protected void setting(String name, String value) {
        settings.add(name);
        System.setProperty(name, value);
    }

    /** Signs in through the launcher, on a device with no one signed in, as a user of the given country; returns the home screen with its balances in. */
    protected HomeActivity signIn(String userId, String country) {
        SessionManager.logOut(RuntimeEnvironment.getApplication());
        Locale.setDefault(new Locale("en", country.equals("India") ? "IN" : "US"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSignIn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("id", userId).putExtra("email", userId + "@mail.example").putExtra("name", "User " + userId));
        HomeActivity home = follow(main, HomeActivity.class);
        waitForText(home, R.id.tvCoin);
        return home;
    }

    /** Builds and starts the activity that {@code from} started last, checking it is of the class given. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view of the screen and starts the activity it opens. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        idleFor(300);
        return follow(from, type);
    }

    /** Runs the main looper until the condition holds, as the answers of Volley arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a text view of the screen shows something, as when an answer has filled it. */
    protected static void waitForText(final Activity activity, final int id) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text(activity, id).length() > 0;
            }
        });
    }

    protected static void waitForToast(final String text) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static Dialog waitForDialog() {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the main looper's clock run on, for the screens' delayed steps. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void noNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Posts form fields to the API stand-in as the app does, for a user's starting balance. */
    protected static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://spin-api.example/Spin/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
