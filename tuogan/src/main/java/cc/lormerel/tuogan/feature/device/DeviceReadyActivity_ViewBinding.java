/*
 * Binds DeviceReadyActivity's two text views and routes clicks on the next view to onViewClicked
 * through a debouncing listener; unbind clears both fields and detaches that listener.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class DeviceReadyActivity_ViewBinding implements Unbinder {
    private DeviceReadyActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on, after the
     * activity's fields are nulled.
     */
    private View viewNext;

    @UiThread
    public DeviceReadyActivity_ViewBinding(DeviceReadyActivity target) {
        // Looks views up in the window decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceReadyActivity_ViewBinding(final DeviceReadyActivity target, View source) {
        this.target = target;

        View view;
        target.tvDeviceReadyName = Utils.findRequiredViewAsType(source, R.id.tv_device_ready_name, "field 'tvDeviceReadyName'", TextView.class);
        // The next view is found once as a plain View and then cast, so the field and the listener
        // share one instance.
        view = Utils.findRequiredView(source, R.id.tv_device_ready_next, "field 'tvDeviceReadyNext' and method 'onViewClicked'");
        target.tvDeviceReadyNext = Utils.castView(view, R.id.tv_device_ready_next, "field 'tvDeviceReadyNext'", TextView.class);
        viewNext = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first has been
        // handled, so a double tap does not start the Wi-Fi screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceReadyActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceReadyName = null;
        target.tvDeviceReadyNext = null;

        // Removing the listener stops the view holding the activity through it after unbind.
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
