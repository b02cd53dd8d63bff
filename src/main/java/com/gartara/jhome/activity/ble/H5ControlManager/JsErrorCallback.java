/*
 * Sends a numeric error code back to a JavaScript caller as JSON through an XJCallback, tagged
 * with the request's callbackId. It works like JsCallback: the id is read at construction and the
 * object observes the owner's lifecycle. ON_DESTROY clears the callback, so codes reported after
 * it are dropped.
 */
package com.gartara.jhome.activity.ble.H5ControlManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cc.lormerel.lib.http.control.XJCallback;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Objects;

public class JsErrorCallback implements XJJSErrorCallbackInterface, LifecycleObserver {

    private Object callbackId;

    public static JsErrorCallback from(LifecycleOwner lifecycleOwner, HashMap dataMap, XJCallback<String> callback){
        return new JsErrorCallback(lifecycleOwner, dataMap, callback);
    }

    private XJCallback<String> callback;


    private JsErrorCallback(LifecycleOwner lifecycleOwner, HashMap dataMap, XJCallback<String> callback) {
        callbackId = dataMap.get("callbackId");
        // Checked before observer registration, so a null callback throws before the lifecycle
        // holds a reference to this object.
        this.callback = Objects.requireNonNull(callback);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onFinished(int errorCode) {
        ObjectMapper mapper = new ObjectMapper();
        HashMap resultMap =  new HashMap();
        // errorCode is added only alongside an id; without one the JavaScript side receives an
        // empty object, "{}".
        if (callbackId != null) {
            resultMap.put("callbackId", callbackId);
            resultMap.put("errorCode", errorCode);
        }
        try {
            if (callback != null){
                // Delivered through onSuccess, so the error is carried only in the JSON payload
                // itself.
                callback.onSuccess(mapper.writeValueAsString(resultMap));
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        callback = null;
    }
}
