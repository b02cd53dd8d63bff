/*
 * Shares a device from its admin to a second user through the QR code on the share screen. The
 * test takes the admin's code bitmap from the ImageView and logs the admin out. The second user
 * logs in and feeds the same bitmap to the scanner through Steps.scan. The device then appears in
 * that user's list, and a share attempt from them is refused with a toast.
 */
package cc.lormerel.tuogan.feature.device.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.device.add.Steps;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.Play;

import org.junit.Test;

public class ShareTest extends App {

    @Test
    public void theAdminSharesADeviceByQrCodeAndAnotherUserScansItIn() throws Exception {
        cloud().addUser("13500000041", "secret41");
        cloud().addUser("13500000042", "secret42");
        cloud().addDevice("13500000041", "AujnJz", "oil-41", "书房油汀");
        // Steps.phoneOn grants the camera permission that the scanner used later needs.
        Steps.phoneOn("HomeWiFi");
        MainActivity main = App.start();

        // the admin shows the device's share code
        Activity userSet = App.login(main, "13500000041", "secret41");
        Activity info = deviceInfo(main, "书房油汀");
        App.tap(info, R.id.ll_device_info_share);
        ImageView qrCode = App.follow(info).findViewById(R.id.iv_QRCode_share);
        App.await("the QR code", () -> qrCode.getDrawable() != null);
        // The bitmap outlives the admin's session and is what the second user's scanner is shown.
        Bitmap picture = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        App.tap(userSet, R.id.logout_btn);
        Play.confirm();
        App.await("the logout", userSet::isFinishing);

        // the other user scans it with "扫码分享" and has the device too, not as its admin
        App.login(main, "13500000042", "secret42");
        App.tap(main, R.id.ll_mine_device_share);
        Steps.scan(main, picture);
        DeviceListAdapter devices = (DeviceListAdapter) ((android.support.v7.widget.RecyclerView)
                main.findViewById(R.id.rv_device_tab_device_list)).getAdapter();
        App.await("the shared device in the list", () -> {
            for (Device device : devices.getData()) {
                if ("oil-41".equals(device.getDeviceId())) {
                    return true;
                }
            }
            return false;
        });
        // The second user sees the shared device but is not its admin, so sharing it again is
        // refused.
        App.tap(deviceInfo(main, "书房油汀"), R.id.ll_device_info_share);
        assertEquals("您不是管理员，不可分享设备", App.toast());
    }

    /**
     * The device's details, from the mine tab's "设备管理".
     */
    private static Activity deviceInfo(MainActivity main, String nickname) throws Exception {
        App.tap(main, R.id.ll_mine_device_manage);
        Activity manage = App.follow(main);
        Steps.tapRow(manage.findViewById(R.id.rv_device_manage), nickname);
        Activity info = App.follow(manage);
        TextView model = info.findViewById(R.id.tv_device_info_model);
        // The model text fills in once the details arrive; waiting for it means callers tap on a
        // loaded screen.
        App.await("the device's details", () -> model.length() > 0);
        return info;
    }
}
