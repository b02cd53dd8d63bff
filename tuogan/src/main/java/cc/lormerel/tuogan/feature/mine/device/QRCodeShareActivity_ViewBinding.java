/*
 * Sets the QR-code image field of the share activity from the layout and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. unbind may run only once.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class QRCodeShareActivity_ViewBinding implements Unbinder {
  private QRCodeShareActivity target;

  @UiThread
  public QRCodeShareActivity_ViewBinding(QRCodeShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeShareActivity_ViewBinding(QRCodeShareActivity target, View source) {
    this.target = target;

    target.ivQRCodeShare = Utils.findRequiredViewAsType(source, R.id.iv_QRCode_share, "field 'ivQRCodeShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeShareActivity target = this.target;
    // A second unbind throws here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCodeShare = null;
  }
}
