/*
 * Reports a numeric error code to a web caller as a JSON string tagged with the request's
 * callbackId. Like JsCallback, it registers on the owner's lifecycle and stops delivering once the
 * owner is destroyed.
 */
package com.lormerel.h5.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Objects;

public class JsErrorCallback implements XJJSErrorCallbackInterface, LifecycleObserver {

    public static JsErrorCallback from(LifecycleOwner owner, HashMap map, XJCallback<String> callback) {
        return new JsErrorCallback(owner, map, callback);
    }

    private XJCallback<String> callback;
    private Object callbackId;

    private JsErrorCallback(LifecycleOwner owner, HashMap map, XJCallback<String> callback) {
        this.callbackId = map.get("callbackId");

        // A null callback fails here at construction.
        this.callback = Objects.requireNonNull(callback);
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onFinished(int errorCode) {
        ObjectMapper objectMapper = new ObjectMapper();
        String json;
        try {
            HashMap result = new HashMap<>();
            // Both keys are added only when an id exists; without one the string sent is the empty
            // object {}.
            if (callbackId != null) {
                result.put("callbackId", callbackId);
                result.put("errorCode", errorCode);
            }
            // 以字符串的形式传出
            if (callback != null) {
                json = objectMapper.writeValueAsString(result);
                callback.onSuccess(json);
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        callback = null;
    }


}
