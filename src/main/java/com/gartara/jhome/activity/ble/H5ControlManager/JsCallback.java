/*
 * Bridges a native result back to a JavaScript caller. The constructor captures the request's
 * callbackId and ties the object to a lifecycle. Each result map is then tagged with that id,
 * serialized to JSON with Jackson and handed to the wrapped XJCallback. Errors take the same path
 * as successes, and once the owner is destroyed the callback is dropped, so later results go
 * nowhere.
 */
package com.gartara.jhome.activity.ble.H5ControlManager;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cc.lormerel.lib.http.control.XJCallback;
import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Objects;

public class JsCallback implements XJJSCallbackInterface, LifecycleObserver {

    /**
     * Raw value from the request map; it stays null when the request carried no callbackId, and
     * results are then sent untagged.
     */
    private Object callbackId;


    public static JsCallback from(LifecycleOwner lifecycleOwner, HashMap dataMap, XJCallback<String> callback){
        return new JsCallback(lifecycleOwner, dataMap, callback);
    }

    private XJCallback<String> callback;

    private JsCallback(LifecycleOwner lifecycleOwner, HashMap dataMap, XJCallback<String> callback) {
        // dataMap must not be null; a missing key just leaves callbackId null.
        callbackId = dataMap.get("callbackId");
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        this.callback = Objects.requireNonNull(callback);
    }

    @Override
    public void onFinished(HashMap resultMap) {
        ObjectMapper mapper = new ObjectMapper();
        if (callbackId != null) {
            // A null result is replaced only when there is an id to attach; with no id and no map,
            // Jackson serializes null as the string "null".
            if (resultMap == null) resultMap = new HashMap();

            // Writes into the caller's map, so the caller also sees the added key.
            resultMap.put("callbackId", callbackId);
        }

        try {
            // Null after ON_DESTROY, which makes late results a no-op.
            if (callback != null){
                callback.onSuccess(mapper.writeValueAsString(resultMap));
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishedWithError(HashMap resultMap, Exception exception) {
        Log.i("onFinishedWithError",String.valueOf(exception));
        // The exception is only logged; the JavaScript side receives the same onSuccess payload as
        // for a normal finish.
        this.onFinished(resultMap);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        callback = null;
    }
}
