package cc.lormerel.tuogan.feature.device.add;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import stub.camera.CameraStandIn;

/**
 * Steps of the add-device and share tests: the phone's Wi-Fi and permissions, rows, the scanner.
 */
public final class Steps {
    /**
     * Only static steps; never instantiated.
     */
    private Steps() {
    }

    /**
     * The phone on the Wi-Fi network ssid, its camera and location allowed.
     */
    public static void phoneOn(String ssid) {
        // This SSID is what the Wi-Fi set-up screen shows, and WifiSetupTest asserts it there.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        // With these granted, the camera and location checks pass without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * As App.await, with the app's clock running too (five times as fast as the wall's), for its
     * timers and retries.
     */
    public static void awaitOnClock(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round runs the app's clock 100 ms and sleeps 20 ms of wall time, so the app's clock
        // goes five times as fast. 500 rounds give up to 50 s of app time against about 10 s of
        // wall time.
        for (int i = 0; i < 500; i++) {
            // The clock runs before each check, so anything the app has due gets to run before the
            // condition is judged.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Taps the row of the list that shows the text, scrolling down to it as a user would.
     */
    public static void tapRow(RecyclerView list, String text) throws InterruptedException {
        // This list survives every try. The first match found is kept even if later scrolls find
        // more.
        ArrayList<View> found = new ArrayList<>();
        awaitOnClock("a row " + text, () -> {
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (found.isEmpty()) {
                // A RecyclerView has views only for rows on screen, so text further down is found
                // only after scrolling. Half a screen per try passes no row by.
                list.scrollBy(0, list.getHeight() / 2);
            }
            return !found.isEmpty();
        });
        View row = found.get(0);
        // The match may be a text inside the row. The click goes to the list's direct child, the
        // row itself.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The second of clock lets the click's handlers run and any screen it starts come up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * From the device tab's "+" through "添加设备" to the chosen product's set-up guide.
     */
    public static Activity chooseProduct(Activity main, String productName) throws Exception {
        // "+", then "添加设备", then the product's row. Each step opens the next screen.
        App.tap(main, R.id.iv_device_add);
        Activity menu = App.follow(main);
        App.tap(menu, R.id.rl_main_add_device);
        Activity add = App.follow(menu);
        tapRow(add.findViewById(R.id.rv_device_add), productName);
        return App.follow(add);
    }

    /**
     * Holds the camera of the scanner the caller opened up to the picture, and hands the scanner's
     * answer back to the caller.
     */
    public static void scan(Activity caller, Bitmap picture) throws Exception {
        Activity scanner = App.follow(caller);
        SurfaceView preview = scanner.findViewById(R.id.sv_scan_qr_code);
        // The preview surface is reported at 480×800 before mCamera is read, so the scanner has
        // set up its camera.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, 480, 800);
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = picture.getWidth();
        int height = picture.getHeight();
        // ARGB pixels, row by row, width per row.
        int[] argb = new int[width * height];
        picture.getPixels(argb, 0, width, 0, 0, width, height);
        // The picture of width × height goes in as one frame at the camera's own preview size.
        shadowOf(camera).invokePreviewCallback(CameraStandIn.frame(argb, width, height, size.width, size.height));
        // A first frame read successfully has already finished the scanner.
        if (!scanner.isFinishing()) {
            // zxing misses a few codes held upright: the user turns the phone a quarter
            int[] turned = new int[argb.length];
            for (int i = 0; i < argb.length; i++) {
                // Pixel (x, y) goes to row x, column height - 1 - y, a clockwise quarter turn.
                // With width 3 and height 2, the top-left pixel (i = 0) lands at 0 * 2 + 1 = 1,
                // the top right of the 2-wide picture. That is why width and height swap below.
                turned[(i % width) * height + height - 1 - i / width] = argb[i];
            }
            shadowOf(camera).invokePreviewCallback(CameraStandIn.frame(turned, height, width, size.width, size.height));
        }
        // The scanner finishes only on reading a code.
        assertTrue("the scanner read no code", scanner.isFinishing());
        // The scanner's result reaches the caller only by hand here. Its own intent matches it to
        // the caller's request. The idle lets the caller act on it.
        shadowOf(caller).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
