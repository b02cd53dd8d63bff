/*
 * Binds ScanQrCodeActivity's SurfaceView to svScanQrCode and clears it on unbind; the field must
 * be set by the time onCreate adds the surface callback to it.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
    private ScanQrCodeActivity target;

    @UiThread
    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
        // Searches the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a SurfaceView.
        target.svScanQrCode = Utils.findRequiredViewAsType(source, R.id.sv_scan_qr_code, "field 'svScanQrCode'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQrCodeActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svScanQrCode = null;
    }
}
