package com.gartara.jhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.lormerel.h5.Page;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Devices are removed (appapi/iot/unbind), several at once on the manage screen, or one
 * from its page; the manage screen also renames the one device chosen.
 */
public class DeviceRemoveTest extends DeviceApp {

    @Test
    public void devicesAreRemovedSeveralAtOnceOrFromTheirPage() throws Exception {
        for (String id : new String[]{"fay-1", "fay-2", "fay-3"}) {
            heater("fay", id);
        }
        MainActivity main = logIn("fay");
        tap(main.findViewById(R.id.left_icon));
        Activity manage = follow(main);
        waitFor("the devices to choose from", () -> devices(manage).getData().size() == 3);
        RecyclerView grid = manage.findViewById(R.id.device_recycler);
        // Adapter positions 0 and 1 must hold fay-1 and fay-2, since those are the two the
        // assertions below expect unbound, so the list order matters here.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        tap(manage.findViewById(R.id.delete));
        tapInDialog(manage.getString(R.string.ok));
        waitFor("two left", () -> devices(manage).getData().size() == 1);
        assertNull(cloud().devices().device("fay-1").owner());
        assertNull(cloud().devices().device("fay-2").owner());
        // the one left, chosen with select-all, is the one renamed
        tap(manage.findViewById(R.id.all_chose));
        tap(manage.findViewById(R.id.rename));
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_message_input), "Hall heater");
        tapInDialog(manage.getString(R.string.ok));
        waitFor("the rename", () -> "Hall heater".equals(cloud().devices().device("fay-3").deviceName));

        // With removeDevice true, the page both unbinds the device and sends the user back to
        // MainActivity. The last assertion reads that from the page activity's next started
        // activity.
        Page page = Page.open(main, "fay-3");
        page.call("goMainActivity", "{\"removeDevice\":true}");
        waitFor("the unbind", () -> cloud().devices().device("fay-3").owner() == null);
        assertEquals(MainActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
