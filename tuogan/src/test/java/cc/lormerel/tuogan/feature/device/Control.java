package cc.lormerel.tuogan.feature.device;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.view.BottomBar;
import cc.lormerel.tuogan.view.HeaterView;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stub.tuogan.DeviceStandIn;

/**
 * A user at a device's control screen: opens it from its tile, taps its controls, and reads what
 * the device took and what the screen shows.
 */
final class Control {
    private Control() {
    }

    /**
     * Starts the app, logs in, and taps the device's tile on the device tab; returns the control
     * screen it opens.
     */
    static Activity open(String phone, String password, String deviceId) throws Exception {
        MainActivity main = App.start();
        App.login(main, phone, password);
        ((BottomBar) main.findViewById(R.id.bb_main_bottomBar)).getChildAt(0).performClick();
        // Tab 0, tapped above, is the device tab holding this list.
        RecyclerView list = main.findViewById(R.id.rv_device_tab_device_list);
        App.await("the device's tile", () -> {
            // Extra looper time in each round lets the list lay out its rows. A tile counts only
            // once its row is bound.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return tile(list, deviceId) != null;
        });
        tile(list, deviceId).performClick();
        Activity screen = App.follow(main);
        // Lets the control screen load the device's state before the first tap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return screen;
    }

    private static View tile(RecyclerView list, String deviceId) {
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Device device = adapter.getData().get(i);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A device whose row is off screen or not yet laid out has no holder and is not found.
            if (deviceId.equals(device.getDeviceId()) && holder != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Taps the control; the device takes the property's new value.
     */
    static void tap(Activity screen, int id, DeviceStandIn device, String prop, String value) throws Exception {
        App.tap(screen, id);
        took(device, prop, value);
    }

    /**
     * Taps the control; the device takes the property's new value and the control shows it.
     */
    static void tap(Activity screen, int id, DeviceStandIn device, String prop, String value, String shown) throws Exception {
        tap(screen, id, device, prop, value);
        shows(screen, id, shown);
    }

    static void took(DeviceStandIn device, String prop, String value) throws Exception {
        // Compared as text. A value held as anything but this exact string never matches, and the
        // wait times out.
        App.await(prop + " = " + value, () -> value.equals(device.get(prop)));
    }

    /**
     * The screen comes to show the text on the view.
     */
    static void shows(Activity screen, int id, String text) throws Exception {
        TextView view = screen.findViewById(id);
        try {
            App.await("\"" + text + "\"", () -> text.equals(view.getText().toString()));
        } catch (AssertionError e) {
            // The message adds the text last shown, to tell a wrong value from no change.
            throw new AssertionError(e.getMessage() + ", shown: \"" + view.getText() + "\"");
        }
    }

    /**
     * Taps the dial's up or down arrow.
     */
    private static void tapArrow(HeaterView dial, boolean up) {
        float radius = dial.getRadius();
        // Example: height 600, radius 240 and density 1 give arrow = 300 − 80 − 20 = 200.
        float arrow = dial.getHeight() / 2f - radius / 3 - 20 * dial.getResources().getDisplayMetrics().density;
        // Continuing the example, up taps at y 204 and down at 600 − 200 − 4 = 396, mirrored about
        // the middle.
        float y = up ? arrow + 4 : dial.getHeight() - arrow - 4;
        touch(dial, dial.getWidth() / 2f, y);
    }

    /**
     * Taps the dial's up or down arrow; the device takes the new target and the dial shows it.
     */
    static void arrow(Activity screen, int dialId, DeviceStandIn device, boolean up, int target) throws Exception {
        HeaterView dial = screen.findViewById(dialId);
        tapArrow(dial, up);
        took(device, "TargetTemperature", String.valueOf(target));
        // Read by field name, so renaming mTargetTemperature in HeaterView makes this throw.
        App.await(target + " on the dial", () -> ReflectionHelpers.<Integer>getField(dial, "mTargetTemperature") == target);
    }

    /**
     * Drags the thumb of the screen's bar to the progress and lets go.
     */
    static void drag(Activity screen, int progress) {
        SeekBar bar = screen.findViewById(R.id.sb_content_convection_set_down_count);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Example: a 440 px bar with 20 px padding on each side and max 10 gives width 400.
        // Progress 4 then touches at x = 20 + 400 × 4 / 10 = 180.
        touch(bar, bar.getPaddingLeft() + width * progress / (float) bar.getMax(), bar.getHeight() / 2f);
    }

    /**
     * Turns the wheel of the picker on screen to the item and submits it.
     */
    static void pick(int item) {
        // The most recent dialog is taken as the picker.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class, null);
        // Each scroll moves a third of the wheel's height, one row of its three shown, upward when
        // the value must rise. After 50 scrolls, whatever value the wheel holds is submitted.
        for (int i = 0; i < 50 && wheel.getValue() != item; i++) {
            wheel.scrollBy(0, (wheel.getValue() < item ? -1 : 1) * wheel.getHeight() / 3);
        }
        // The confirm button is found by its exact shown text.
        find(picker, TextView.class, "确定").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Returns the first match, depth-first. text must be null unless type is a TextView, or
        // the cast throws.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        // Down, move and up at one point, all sharing the down time, make a tap. On a SeekBar they
        // move the thumb there and let go.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(event);
            // Events come from a shared pool and go back to it after dispatch.
            event.recycle();
        }
        // One second of looper time for the view's handling and any command it sends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
