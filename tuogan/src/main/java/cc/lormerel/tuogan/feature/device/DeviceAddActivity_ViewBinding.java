/*
 * Binds DeviceAddActivity's rvDeviceAdd field to the RecyclerView with id rv_device_add when
 * constructed, and sets the field back to null on unbind.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class DeviceAddActivity_ViewBinding implements Unbinder {
    private DeviceAddActivity target;

    @UiThread
    public DeviceAddActivity_ViewBinding(DeviceAddActivity target) {
        // The one-argument form searches the activity's whole window decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceAddActivity_ViewBinding(DeviceAddActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a RecyclerView, naming the field in the
        // message.
        target.rvDeviceAdd = Utils.findRequiredViewAsType(source, R.id.rv_device_add, "field 'rvDeviceAdd'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceAddActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeviceAdd = null;
    }
}
