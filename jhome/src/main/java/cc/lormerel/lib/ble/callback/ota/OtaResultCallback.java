package cc.lormerel.lib.ble.callback.ota;

import cc.lormerel.lib.ble.data.OtaRequestCheckBean;

/** The device's verdict on an OTA image: resultCode 0 = accepted, it reboots. */
public interface OtaResultCallback {
    void onResult(int resultCode, OtaRequestCheckBean checkBean);
}
