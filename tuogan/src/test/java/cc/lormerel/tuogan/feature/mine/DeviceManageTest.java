/*
 * A Robolectric test run against the cloud from App. An admin with a second bound user opens the
 * device's details and renames it, checking both the cloud and DeviceViewModel's list. It then
 * removes the other user from the bound list, and finally unbinds the device from itself, checking
 * that each action closes the right screens.
 */
package cc.lormerel.tuogan.feature.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.main.MainActivity;

import java.util.List;

import org.junit.Test;

/**
 * A device's details, its new name, the users bound to it, removing one of them, and
 * unbinding it from oneself.
 */
public class DeviceManageTest extends App {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theAdminRenamesTheDeviceRemovesAUserAndUnbindsIt() throws Exception {
        cloud().addUser("13500000031", "secret31");
        cloud().addUser("13500000032", "secret32");
        cloud().addDevice("13500000031", "AujnJz", "oil-31", "客厅油汀");
        // A second user is bound as well, so the bound count starts at 2.
        cloud().addBinder("oil-31", "13500000032");
        MainActivity main = App.start();
        App.login(main, "13500000031", "secret31");
        App.tap(main, R.id.ll_mine_device_manage);
        Activity manage = App.follow(main);
        RecyclerView devices = manage.findViewById(R.id.rv_device_manage);
        App.await("the device", () -> Play.shows(devices, "oil-31"));

        Play.row(devices, 0).performClick();
        Activity info = App.follow(manage);
        // Both values arrive asynchronously from the cloud, so the test waits for both together.
        App.await("the details", () -> "2".equals(text(info, R.id.tv_device_info_bind))
                && "客厅油汀".equals(text(info, R.id.tv_device_info_nickname)));
        assertEquals("油汀取暖器", text(info, R.id.tv_device_info_device_name));
        assertEquals("AujnJz", text(info, R.id.tv_device_info_model));
        assertEquals("1.0.0", text(info, R.id.tv_device_info_firmware));

        App.tap(info, R.id.ll_device_info_nickname);
        Activity rename = App.follow(info);
        App.type(rename, R.id.et_update_nickname, "卧室油汀");
        Play.submit(rename);
        App.await("the new name", rename::isFinishing);
        assertEquals("卧室油汀", cloud().device("oil-31").deviceNickname);
        // The shared device list is updated too, not only the cloud.
        assertEquals("卧室油汀", DeviceViewModel.getDeviceList().get(0).getDeviceNickname());

        App.tap(info, R.id.ll_device_info_bind);
        Activity binders = App.follow(info);
        RecyclerView users = binders.findViewById(R.id.rv_device_bind_info);
        App.await("the bound users", () -> users.getAdapter() != null && Play.data(users).size() == 2);
        // Row 0 is the admin; row 1 is the other user.
        Play.row(users, 1).performClick();
        Activity other = App.follow(binders);
        assertEquals("13500000032", text(other, R.id.tv_bind_user_info_nickname));
        assertEquals("解绑此用户", text(other, R.id.bt_bind_user_info_del));
        App.tap(other, R.id.bt_bind_user_info_del);
        Play.confirm();
        App.await("the user removed", () -> cloud().binders("oil-31").size() == 1);
        assertEquals(List.of("13500000031"), cloud().binders("oil-31"));
        // Removing a user closes the user, bound-list and details screens, leaving the manage
        // list.
        App.await("the screens closed", () -> other.isFinishing() && binders.isFinishing() && info.isFinishing());

        Play.row(devices, 0).performClick();
        Activity again = App.follow(manage);
        // Only the admin remains bound.
        App.await("the details", () -> "1".equals(text(again, R.id.tv_device_info_bind)));
        // The same button id on the details screen unbinds the device from oneself.
        App.tap(again, R.id.bt_bind_user_info_del);
        Play.confirm();
        App.await("the device unbound", () -> cloud().binders("oil-31").isEmpty());
        // The unbound device leaves the manage list, and its screen closes.
        App.await("the device gone from the list and its screen", () -> Play.data(devices).isEmpty() && again.isFinishing());
    }
}
