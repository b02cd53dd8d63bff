/*
 * Receives a native action's result map, either alone or together with the exception that
 * occurred; EMPTY ignores both.
 */
package com.lormerel.h5.callback;

import java.util.HashMap;

public interface XJJSCallbackInterface {
    XJJSCallbackInterface EMPTY = new XJJSCallbackInterface() {

        @Override
        public void onFinished(HashMap<Object, Object> result) {

        }

        @Override
        public void onFinishedWithError(HashMap<Object, Object> result, Exception e) {

        }
    };

    void onFinished(HashMap<Object, Object> result);

    void onFinishedWithError(HashMap<Object, Object> result, Exception e);
}
