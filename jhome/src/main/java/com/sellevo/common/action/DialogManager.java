/*
 * Keeps one dialog queue per activity in a weak map, creating it on first request. addShow appends
 * a dialog and shows it at once when nothing is showing; each dialog's dismiss listener then pulls
 * the next one. For activities that have a lifecycle, ON_DESTROY drops the manager, clears its
 * queue and dismisses the dialog on screen.
 */
package com.sellevo.common.action;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sellevo.common.BaseNewDialog;

import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows an activity's dialogs one after another: a dialog added while another is showing waits
 * until that one is dismissed. The queue ends with the activity.
 */
public class DialogManager {
    /**
     * Weak keys let a destroyed activity be garbage-collected even when it has no lifecycle to
     * remove its entry.
     */
    private static final Map<Activity, DialogManager> MANAGERS = new WeakHashMap<>();

    private final LinkedList<BaseNewDialog> mQueue = new LinkedList<>();
    private BaseNewDialog mShowing;

    public static synchronized DialogManager getInstance(Activity activity) {
        DialogManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new DialogManager();
            MANAGERS.put(activity, manager);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeManager(activity);
                    }
                });
            }
        }
        return manager;
    }

    private static synchronized void removeManager(Activity activity) {
        DialogManager manager = MANAGERS.remove(activity);
        if (manager != null) {
            manager.mQueue.clear();
            if (manager.mShowing != null && manager.mShowing.isShowing()) {
                manager.mShowing.dismiss();
            }
            manager.mShowing = null;
        }
    }

    /**
     * Shows the dialog now, or after the dialogs added before it.
     */
    public void addShow(BaseNewDialog dialog) {
        if (dialog == null) {
            return;
        }
        // This replaces any dismiss listener the dialog already had. The identity check ignores
        // dismissals of dialogs that are no longer the current one.
        dialog.setOnDismissListener(d -> {
            if (mShowing == dialog) {
                mShowing = null;
                showNext();
            }
        });
        mQueue.add(dialog);
        // The isShowing check also covers a current dialog that closed without clearing mShowing.
        if (mShowing == null || !mShowing.isShowing()) {
            showNext();
        }
    }

    private void showNext() {
        BaseNewDialog next = mQueue.poll();
        if (next != null) {
            mShowing = next;
            next.show();
        }
    }
}
