/*
 * Checks that the device tab lists the logged-in user's devices as the cloud reports them and
 * keeps each entry current as reports come in. Each test adds its own users and devices under
 * phone numbers no other test uses, because the cloud lives for the whole JVM. Assertions read the
 * Device beans held by the list's adapter rather than the drawn tiles.
 */
package cc.lormerel.tuogan.feature.device;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.main.MainActivity;

import org.junit.Test;

import stub.tuogan.DeviceStandIn;

public class DeviceListTest extends App {

    @Test
    public void theDeviceTabListsMyDevicesWithTheirLiveState() throws Exception {
        // The user is created in the cloud before the app starts, so login can succeed.
        cloud().addUser("13600000011", "secret11");
        DeviceStandIn oil = cloud().addDevice("13600000011", "AujnJz", "oil-11", "客厅油汀");
        cloud().addDevice("13600000011", "6qq471", "fan-11", "卧室风扇");
        MainActivity main = App.start();
        App.login(main, "13600000011", "secret11");
        RecyclerView list = main.findViewById(R.id.rv_device_tab_device_list);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        // The list fills asynchronously after login; await polls up to 500 times at 20 ms, about
        // ten seconds.
        App.await("both devices", () -> adapter.getData().size() == 2);
        Device first = tile(adapter, "oil-11");
        assertEquals("客厅油汀", first.getDeviceNickname());
        assertEquals("online", first.getOnline());
        assertEquals("0", first.getDeviceSwitch());
        // The tile's state arrives as strings, so the power and temperature values are compared as
        // text.
        assertEquals("18", first.getCurrentTemperature());

        // A changed property is pushed to the app without any refresh of the list.
        oil.change("onlineStatus", "offline");
        // The bean is looked up again on every poll instead of being kept from before, so it is
        // still found if the adapter replaces it.
        App.await("the device offline", () -> "offline".equals(tile(adapter, "oil-11").getOnline()));
    }

    @Test
    public void aDeviceItsAdminDeletesLeavesTheListAndTheOtherDeviceStillReports() throws Exception {
        // User 12 owns both devices and user 13 is only bound to them; the app logs in as 13.
        cloud().addUser("13600000012", "secret12");
        cloud().addUser("13600000013", "secret13");
        cloud().addDevice("13600000012", "AujnJz", "oil-12", "客厅油汀");
        DeviceStandIn wall = cloud().addDevice("13600000012", "8KHgYy", "wall-12", "卧室取暖器");
        cloud().addBinder("oil-12", "13600000013");
        cloud().addBinder("wall-12", "13600000013");
        MainActivity main = App.start();
        App.login(main, "13600000013", "secret13");
        DeviceListAdapter adapter = (DeviceListAdapter) ((RecyclerView) main.findViewById(R.id.rv_device_tab_device_list)).getAdapter();
        App.await("both devices", () -> adapter.getData().size() == 2);

        // The owner unbinding a device must remove it from the other binder's list too.
        cloud().unbind("13600000012", "oil-12");
        App.await("the deleted device gone", () -> adapter.getData().size() == 1 && tile(adapter, "oil-12") == null);
        // A report from the remaining device shows that its updates still reach the list after the
        // deletion.
        wall.change("CurrentTemperature", "25");
        App.await("the other device's report", () -> "25".equals(tile(adapter, "wall-12").getCurrentTemperature()));
    }

    /**
     * Returns null when no entry has the id, which the deletion check relies on.
     */
    private static Device tile(DeviceListAdapter adapter, String deviceId) {
        for (Device device : adapter.getData()) {
            if (deviceId.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }
}
