/*
 * Binds UpdateUserTitleActivity's EditText to etUpdateUserTitle and clears it on unbind; onCreate
 * writes the preset title into it, so binding must be done by then.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class UpdateUserTitleActivity_ViewBinding implements Unbinder {
  private UpdateUserTitleActivity target;

  @UiThread
  public UpdateUserTitleActivity_ViewBinding(UpdateUserTitleActivity target) {
    // Searches the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserTitleActivity_ViewBinding(UpdateUserTitleActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EditText.
    target.etUpdateUserTitle = Utils.findRequiredViewAsType(source, R.id.et_update_user_title, "field 'etUpdateUserTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserTitleActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUpdateUserTitle = null;
  }
}
