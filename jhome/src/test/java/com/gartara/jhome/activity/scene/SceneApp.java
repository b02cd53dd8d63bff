package com.gartara.jhome.activity.scene;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.fragment.DeviceApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;


/**
 * Base of the smart tab's tests: a user with heaters, logged in, on the smart tab.
 */
public abstract class SceneApp extends DeviceApp {

    /**
     * The smart tab, once its pages (scenes, automations) are made.
     */
    public static MainActivity smartTab(MainActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_smart);
        // The automation list exists only once the smart tab's pages are made, so finding it marks
        // the tab as ready.
        waitFor("the smart tab", () -> main.findViewById(R.id.rv_auto_list) != null);
        return main;
    }

    /**
     * The row at the position of the list, once it shows one.
     */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        // A row has no view holder until the list has laid it out, so this waits until it does and
        // then asks again.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * On a device choice screen, the device and then its option at the positions; returns the
     * screen that opens then.
     */
    public static Activity chooseOption(Activity devices, int device, int option) throws Exception {
        // The device is chosen first and its options open on a new screen. Each follow picks up
        // the screen that the last tap started.
        tap(row(devices.findViewById(R.id.rv_device_list), device));
        Activity attrs = follow(devices);
        tap(row(attrs.findViewById(R.id.rv_attr_list), option));
        return follow(attrs);
    }

    /**
     * Hands what a screen answered as it finished to the screen that started it.
     */
    public static void answer(Activity caller, Activity screen) {
        // Passing the screen's own start intent lets the caller match the answer to the request it
        // made.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
