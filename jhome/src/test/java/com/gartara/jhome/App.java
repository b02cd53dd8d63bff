package com.gartara.jhome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.common.AppConfig;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.jhome.JhomeCloud;

/**
 * Drives the app as a user would, against the cloud stand-in started once on a free port; the
 * app's HTTP_HOST preference points at it. Tests that use the cloud extend it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class App {
    /**
     * Shared by every test class in the run, so the cloud starts only once.
     */
    private static JhomeCloud sCloud;

    @BeforeClass
    public static synchronized void startTheCloud() throws Exception {
        if (sCloud == null) {
            // Port 0 lets the system pick a free port.
            sCloud = JhomeCloud.start(0);
        }
    }

    @Before
    public void pointTheAppAtTheCloud() {
        // Set before each test, since Robolectric gives every test fresh preferences.
        SharedPrefUtils.putString("HTTP_HOST", sCloud.url());
    }

    /**
     * The avatar upload (FILE_UPLOAD) goes to the cloud too, and the broker (EMQ_HOST) is one on
     * this machine unless a test named another.
     */
    @Before
    public void pointTheUploadsAndTheBrokerHere() {
        SharedPrefUtils.putString(AppConfig.FILE_UPLOAD_KEY, sCloud.fileUploadUrl());
        if (SharedPrefUtils.getString(AppConfig.EMQ_KEY).isEmpty()) {
            SharedPrefUtils.putString(AppConfig.EMQ_KEY, "ssl://127.0.0.1:8883");
        }
    }

    /**
     * The app's tap throttle (ViewUtil) forgets an earlier test's taps: it keeps its time across
     * tests, Robolectric's clock does not.
     */
    @Before
    public void forgetEarlierTaps() {
        // Found by field name through reflection; renaming the field breaks this at run time.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.gartara.jhome.utils.ViewUtil.class, "sLastClickTime", 0L);
    }

    /**
     * Logs in from the start as a user does: the me tab's card, the login screen, then the main
     * screen it opens (returned). The cloud must hold the account (with the app's "[]JHOME").
     */
    public static MainActivity login(String account) throws Exception {
        Activity login = loginScreen();
        type(login.findViewById(R.id.et_account), account);
        // The cloud account must carry this password.
        type(login.findViewById(R.id.et_password), "secret00");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        // Login goes over HTTP in the background, so the looper is run until the next screen is
        // started.
        await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) follow(login);
    }

    /**
     * The login screen, opened from the me tab's card of a new main screen.
     */
    public static Activity loginScreen() throws Exception {
        MainActivity main = start();
        tap(main.findViewById(R.id.cl_root));
        return follow(main);
    }

    /**
     * The view showing this text in the dialog shown last, e.g. a button.
     */
    public static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is shown", dialog != null && dialog.isShowing());
        View view = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", view != null);
        return view;
    }

    public static View find(View view, String text) {
        // Exact text match, depth first; the first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static JhomeCloud cloud() {
        return sCloud;
    }

    public static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup before the test looks at the screen.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * The screen the activity (or, with null, the application) started last, started as the system would.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        // With null, the screen started from the application instead of an activity.
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        // Needs an explicit intent; one without a component fails here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    public static void tap(View view) {
        view.performClick();
        // Also runs main-looper tasks due within the next second, such as delayed work the tap
        // posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Lets the app's background work and the main looper run until the condition holds.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with a 20 ms sleep, about 10 s of real time, before failing.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static String toast() {
        // Null when no toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
