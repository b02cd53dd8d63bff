package cc.lormerel.lib.ble.callback.ota;

/** Share of the OTA image written, 0 to 100. */
public interface OtaProgressCallback {
    void onProgress(int progress);
}
