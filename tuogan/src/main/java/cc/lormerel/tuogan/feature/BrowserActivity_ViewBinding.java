/*
 * Connects BrowserActivity's annotated members to views. The constructor looks up ll_root into
 * mRootViewGroup and wires iv_back clicks to onViewClicked through a debouncing listener, and it
 * fails if either view is missing from the source. unbind reverses this and may run only once.
 */
package cc.lormerel.tuogan.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class BrowserActivity_ViewBinding implements Unbinder {
    private BrowserActivity target;

    private View view2131296482;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target) {
        // The window's decor view is the search root, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
        this.target = target;

        View view;
        target.mRootViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootViewGroup'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        // A second call throws. target is cleared first, so this binding no longer refers to the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootViewGroup = null;

        // Removing the listener drops the listener's reference to the target activity.
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
    }
}
