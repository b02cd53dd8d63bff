/*
 * Callback that receives a single integer error code when an operation finishes.
 */
package com.gartara.jhome.activity.ble.H5ControlManager;

public interface XJJSErrorCallbackInterface {
    void onFinished(int errorCode);
}
