package cc.lormerel.tuogan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cc.lormerel.tuogan.feature.SplashActivity;
import cc.lormerel.tuogan.feature.main.MainActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.mqtt.Broker;
import stub.tuogan.TuoganCloud;

/**
 * Drives the app as a user would, against the cloud stand-in started once on a free port. Tests
 * that use the cloud extend it: the host setting is in place before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class App {
    /**
     * Shared by every test class in this JVM. It is started once and never stopped, so each test
     * uses its own phone numbers.
     */
    private static TuoganCloud sCloud;

    @BeforeClass
    public static void pointTheAppAtTheCloud() throws Exception {
        // start() also calls cloud(), so tests that reach the app through Control get the same
        // cloud and settings.
        cloud();
    }

    /**
     * Each test starts the app afresh, but the device SDK's MQTT channel and the shared device and
     * user data outlive that app in this JVM; they go as with the app's process: the channel is
     * closed and the devices, reports and listeners it had are forgotten, so are the event bus's
     * subscribers and kept events, and the data is emptied.
     */
    @org.junit.After
    public void endTheAppsProcess() {
        // The fields below are read by name. Renaming one in IotKitMqttManager or RxBus makes this
        // teardown throw after every test.
        cc.lormerel.iotkit.mqtt.IotKitMqttManager mqtt = cc.lormerel.iotkit.mqtt.IotKitMqttManager.getInstance();
        mqtt.stopDataService();
        ((java.util.Collection<?>) org.robolectric.util.ReflectionHelpers.getField(mqtt, "mCallbacks")).clear();
        ((java.util.Collection<?>) org.robolectric.util.ReflectionHelpers.getField(mqtt, "mDevices")).clear();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(mqtt, "mLastReports")).clear();
        cc.lormerel.tuogan.feature.device.DeviceViewModel.setEmptyValue();
        cc.lormerel.tuogan.feature.mine.UserViewModel.setEmptyValue();
        // the screens left open unregister from the event bus, as when they are destroyed
        cc.lormerel.tuogan.widget.rxjava.RxBus bus = cc.lormerel.tuogan.widget.rxjava.RxBus.getDefault();
        // The keys are copied first, because unregister may change the map being walked.
        for (Object owner : new java.util.ArrayList<>(((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(bus, "mSubscriptions")).keySet())) {
            bus.unregister(owner);
        }
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(bus, "mStickyEvents")).clear();
        // posted values are delivered now: one left pending would hold back the next test's
        ShadowLooper.idleMainLooper();
    }

    public static synchronized TuoganCloud cloud() {
        if (sCloud == null) {
            try {
                // Port 0 takes any free port, and url() reports the one taken.
                sCloud = TuoganCloud.start(0);
                String broker = Broker.start(0).url();
                sCloud.useBroker(broker);
                // Both properties must be set before the first app starts; the app is only built
                // after this returns.
                System.setProperty("tuogan.mqtt", broker);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            System.setProperty("tuogan.host", sCloud.url());
        }
        return sCloud;
    }

    /**
     * The launcher, then the main screen it leads to.
     */
    public static MainActivity start() throws Exception {
        cloud();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash start the main screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Throws ClassCastException if the splash led anywhere else.
        return (MainActivity) follow(splash);
    }

    /**
     * The screen the activity started last, started as the system would.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        // The intent is taken off the queue, so each started screen can be followed once only.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        // An intent with no component, such as one with only an action, fails here with a
        // NullPointerException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in through the mine tab's avatar and the login screen; returns the screen the avatar
     * leads to once logged in.
     */
    public static Activity login(MainActivity main, String phone, String password) throws Exception {
        tap(main, R.id.civ_mine_tab_avatar);
        Activity login = follow(main);
        type(login, R.id.edTxt_login_username, phone);
        type(login, R.id.edTxt_login_password, password);
        tap(login, R.id.btn_login_login);
        // The login screen finishing marks success. Only then is the avatar's target screen
        // started.
        await("the login", login::isFinishing);
        return follow(login);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // One second of looper time after the click lets delayed UI work and posted results run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Lets the app's background work and the main looper run until the condition holds.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms sleep give at least ten seconds before the timeout.
        for (int i = 0; i < 500; i++) {
            // The looper is idled before each check, so posted results reach the views first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static String toast() {
        // Returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
