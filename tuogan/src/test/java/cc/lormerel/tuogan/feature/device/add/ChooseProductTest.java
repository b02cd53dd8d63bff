/*
 * After login, choosing the tower fan from the product list leads to its set-up guide. The test
 * checks the guide's name and text, then the next step to the WiFi set-up screen.
 */
package cc.lormerel.tuogan.feature.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.Screens;
import cc.lormerel.tuogan.feature.device.WifiReadyActivity;
import cc.lormerel.tuogan.feature.main.MainActivity;

import org.junit.Test;

public class ChooseProductTest extends App {

    @Test
    public void theProductListLeadsToAProductsSetUpGuideAndOnToItsWifiSetUp() throws Exception {
        cloud().addUser("13500000021", "secret21");
        MainActivity main = App.start();
        App.login(main, "13500000021", "secret21");

        Activity ready = Steps.chooseProduct(main, "塔扇");
        TextView name = ready.findViewById(R.id.tv_device_ready_name);
        // The product's details fill in after the screen opens, so the name is awaited before it
        // is compared.
        App.await("the product's details", () -> name.length() > 0);
        assertEquals("塔扇", name.getText().toString());
        // The guide text is compared with the app's own string resource rather than a literal.
        assertTrue(Screens.show(ready, "device-ready").contains(ready.getString(R.string.device_ready_guide)));

        App.tap(ready, R.id.tv_device_ready_next);
        // follow fails if the next button started no screen.
        assertTrue(App.follow(ready) instanceof WifiReadyActivity);
    }
}
