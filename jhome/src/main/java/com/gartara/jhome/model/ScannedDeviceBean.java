package com.gartara.jhome.model;

/**
 * A device found by a BLE scan; only named as the element type of DeviceDataRepository's (unused)
 * scan list, the scan itself lives in ProductActivity.
 */
public class ScannedDeviceBean {
}
