/*
 * Callback with a typed success and, from XJExceptionConsumer, a failure. EMPTY ignores both, and
 * the default methods wrap this callback through LifecycleCallback so calls run on the UI thread
 * and stop after a lifecycle event.
 */
package com.lormerel.h5.callback;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

public interface XJCallback<T>  extends XJExceptionConsumer {
    XJCallback EMPTY = new XJCallback() {
        @Override
        public void onSuccess(Object result) {

        }

        @Override
        public void onFailure(Exception e) {

        }
    };

    void onSuccess(T result);

    // 是否要做线程切换？
    default XJCallback<T> until(FragmentActivity activity, Lifecycle.Event lifecycle) {
        return LifecycleCallback.until(activity, lifecycle, this);
    }

    // 是否要做线程切换？
    default XJCallback<T> with(FragmentActivity activity) {
        return LifecycleCallback.with(activity, this);
    }
}
