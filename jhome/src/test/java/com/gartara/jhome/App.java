package com.gartara.jhome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.activity.MainActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
    private static JhomeCloud sCloud;

    @BeforeClass
    public static synchronized void startTheCloud() throws Exception {
        if (sCloud == null) {
            sCloud = JhomeCloud.start(0);
        }
    }

    @Before
    public void pointTheAppAtTheCloud() {
        SharedPrefUtils.putString("HTTP_HOST", sCloud.url());
    }

    public static JhomeCloud cloud() {
        return sCloud;
    }

    public static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * The screen the activity (or, with null, the application) started last, started as the system would.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Lets the app's background work and the main looper run until the condition holds.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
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
        return ShadowToast.getTextOfLatestToast();
    }
}
