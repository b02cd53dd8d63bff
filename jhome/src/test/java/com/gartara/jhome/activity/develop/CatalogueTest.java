/*
 * Checks the add-device screen for a heater owner who logs in with Bluetooth on. Tapping a
 * category replaces the products shown. Tapping a product opens its set-up guide, whose next
 * button leads on to ReadyActivity.
 */
package com.gartara.jhome.activity.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.ble.Nearby;

import org.junit.Test;

/**
 * The product catalogue by category (appapi/product/category, appapi/product/page) and the
 * set-up guide of the product picked.
 */
public class CatalogueTest extends AddApp {

    @Test
    public void eachCategoryShowsItsProductsAndAProductItsGuide() throws Exception {
        heater("kat", "kat-heater");
        Nearby.bluetoothOn();
        MainActivity main = logIn("kat");
        ProductActivity add = addScreen(main);
        RecyclerView categories = add.findViewById(R.id.category_recycler);
        RecyclerView products = add.findViewById(R.id.product_recycler);
        // The product list fills after the screen opens, so this wait must come before the
        // category count is checked; the first category lists the heater but not the fan.
        waitFor("the first category's products", () -> item(products, "取暖器") != null);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertNull(item(products, "风扇"));

        // Tapping 空气 swaps the product list, so the fan and purifier appear and the heater is
        // gone.
        tap(item(categories, "空气"));
        waitFor("the air products", () -> item(products, "风扇") != null && item(products, "净化器") != null);
        assertNull(item(products, "取暖器"));

        tap(item(products, "风扇"));
        Activity guide = follow(add);
        assertEquals("风扇", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("长按风扇的电源键 5 秒，指示灯快闪后松开。", ((TextView) guide.findViewById(R.id.tv_guide_desc)).getText().toString());
        // Next stays disabled until the confirm box is ticked; the tap below is what enables it.
        assertFalse(guide.findViewById(R.id.btn_next).isEnabled());
        tap(guide.findViewById(R.id.cb_confirm));
        assertTrue(guide.findViewById(R.id.btn_next).isEnabled());
        tap(guide.findViewById(R.id.btn_next));
        // follow(guide) must yield a ReadyActivity, the screen where the network password is
        // entered in the Wi-Fi tests.
        assertEquals(ReadyActivity.class, follow(guide).getClass());
    }
}
