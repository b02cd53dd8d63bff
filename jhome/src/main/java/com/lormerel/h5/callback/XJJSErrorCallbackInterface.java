/*
 * Receives the integer error code of a finished action.
 */
package com.lormerel.h5.callback;

public interface XJJSErrorCallbackInterface {
    void onFinished(int errorCode);
}
