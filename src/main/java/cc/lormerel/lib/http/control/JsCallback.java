/*
 * Wraps an XJCallback<String> so results reach it only until the lifecycle owner is destroyed, and
 * so failures arrive as JSON payloads. The callbackId is read once from the args JSON at
 * construction and echoed in every failure. On ON_DESTROY the wrapped callback is set to null, and
 * later results are silently dropped.
 */
package cc.lormerel.lib.http.control;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Objects;

public class JsCallback implements XJCallback<String>, LifecycleObserver {
    public static JsCallback from(LifecycleOwner lifecycleOwner, String args, @NonNull XJCallback<String> callback) {
        return new JsCallback(lifecycleOwner, args, callback);
    }

    @Nullable
    private XJCallback<String> callback;
    private String callbackId;

    private JsCallback(LifecycleOwner lifecycleOwner, String args, @NonNull XJCallback<String> callback) {
        // A missing callbackId yields an empty string, which is then echoed unchanged in failure
        // payloads.
        this.callbackId = JsonWalker.from(args).getString("callbackId", "");
        this.callback = Objects.requireNonNull(callback);
        // With a null owner no observer is registered, so the callback is never released.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }


    @Override
    public void onSuccess(String response) {
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (this.callback != null) {
            // AckException failures also carry msgId from getAckId(); other exceptions leave it
            // out.
            if (e instanceof AckException){
                // Failures are delivered through onSuccess, never onFailure, with isSucceed false
                // and the exception message under error.msg.
                this.callback.onSuccess(JsonBuilder.forObject()
                        .with("callbackId", this.callbackId)
                        .with("msgId", ((AckException) e).getAckId())
                        .with("isSucceed", false)
                        .with("error", JsonBuilder.forObject().with("msg", e.getMessage()).toJsonObject())
                        .build());
            }else {
                this.callback.onSuccess(JsonBuilder.forObject()
                        .with("callbackId", this.callbackId)
                        .with("isSucceed", false)
                        .with("error", JsonBuilder.forObject().with("msg", e.getMessage()).toJsonObject())
                        .build());
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.callback = null;
    }
}
