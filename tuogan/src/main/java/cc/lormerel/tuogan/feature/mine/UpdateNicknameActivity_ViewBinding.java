/*
 * Stores the title TextView and the EditText of the rename screen in UpdateNicknameActivity's
 * fields, finding them by id in the window's decor view or in a given view. A missing or mistyped
 * view throws. unbind nulls both fields and the target, and throws if it runs a second time.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class UpdateNicknameActivity_ViewBinding implements Unbinder {
  private UpdateNicknameActivity target;

  @UiThread
  public UpdateNicknameActivity_ViewBinding(UpdateNicknameActivity target) {
    // Uses the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNicknameActivity_ViewBinding(UpdateNicknameActivity target, View source) {
    this.target = target;

    target.tvUpdateNicknameTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_nickname_title, "field 'tvUpdateNicknameTitle'", TextView.class);
    target.etUpdateNickname = Utils.findRequiredViewAsType(source, R.id.et_update_nickname, "field 'etUpdateNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateNicknameTitle = null;
    target.etUpdateNickname = null;
  }
}
