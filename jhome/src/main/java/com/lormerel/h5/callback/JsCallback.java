/*
 * Turns a native result map into a JSON string for a web caller, tagged with the request's
 * callbackId. from copies callbackId out of the request map and registers the instance on the
 * owner's lifecycle. onFinished adds the id, serializes the map with Jackson and passes the string
 * to an XJCallback; onFinishedWithError logs and then takes the same path. Once the owner is
 * destroyed the callback is dropped and results are ignored.
 */
package com.lormerel.h5.callback;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Objects;

public class JsCallback implements XJJSCallbackInterface, LifecycleObserver {

    public static JsCallback from(LifecycleOwner owner, HashMap<Object, Object> map, XJCallback<String> callback) {
        return new JsCallback(owner, map, callback);
    }

    private XJCallback<String> callback;
    private Object callbackId;

    /**
     * Registered on the owner, so its onDestroy clears the callback.
     */
    private JsCallback(LifecycleOwner owner, HashMap<Object, Object> map, XJCallback<String> callback) {

        // Without an id in the request, results go out untagged.
        this.callbackId = map.get("callbackId");

        this.callback = Objects.requireNonNull(callback);
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onFinished(HashMap<Object, Object> result) {

        ObjectMapper objectMapper = new ObjectMapper();
        String json = null;
        try {
            if (callbackId != null) {
                // A null result with an id becomes a map holding only the id; with no id, a null
                // result serializes to the JSON null.
                if (result == null) {
                    result = new HashMap<>();
                }
                result.put("callbackId", callbackId);
            }

            // Checked after tagging, so the result map is modified even when nothing is sent.
            if (callback == null) {
                return;
            }
            // 以字符串的形式传出
            json = objectMapper.writeValueAsString(result);
            callback.onSuccess(json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishedWithError(HashMap<Object, Object> result, Exception e) {
        // The exception is only logged; the web side receives the same JSON as on success.
        Log.i("onFinishedWithError", String.valueOf(e));
        onFinished(result);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        callback = null;
    }


}
