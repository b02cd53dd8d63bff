/*
 * Declares device actions (OTA, data get and set, snapshot, Bluetooth connect and rename) that
 * answer through XJJSCallbackInterface callbacks; only deviceOta takes separate success and
 * failure callbacks, and deviceRename takes none.
 */
package com.gartara.jhome.model.interH5.action;

import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import java.util.HashMap;

public interface WebDelegate {
    void deviceOta(XJJSCallbackInterface successCallback, XJJSCallbackInterface failCallback);

    void deviceDataGet(HashMap<String, String> params, XJJSCallbackInterface callback);

    void deviceBleConnect(XJJSCallbackInterface callback);

    void deviceDataSet(HashMap<String, Object> params, XJJSCallbackInterface callback);

    void deviceDataGetSnapshot(XJJSCallbackInterface success);

    void deviceRename(String name);
}
