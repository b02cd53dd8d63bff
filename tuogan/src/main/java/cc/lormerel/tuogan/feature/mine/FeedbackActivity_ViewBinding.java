/*
 * Looks up the five views of a FeedbackActivity layout, stores them in the activity's fields, and
 * sends clicks on the device-select row to the activity's no-argument onViewClicked, which opens
 * the device sheet. unbind nulls those fields, detaches the listener and drops the reference to
 * the activity. A second call throws. Every lookup is required, so a missing id or a view of the
 * wrong type fails while binding.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can detach the click listener from the select row.
   */
  private View llFeedbackSelectView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_feedback_select, "field 'llFeedbackSelect' and method 'onViewClicked'");
    target.llFeedbackSelect = Utils.castView(view, R.id.ll_feedback_select, "field 'llFeedbackSelect'", LinearLayout.class);
    llFeedbackSelectView = view;
    // The debouncing listener ignores a repeated click that comes in before the previous one has
    // finished, which keeps a burst of taps from opening the device sheet more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etFeedbackAdvise = Utils.findRequiredViewAsType(source, R.id.et_feedback_advise, "field 'etFeedbackAdvise'", EditText.class);
    target.ivFeedbackAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_feedback_add_icon, "field 'ivFeedbackAddIcon'", ImageView.class);
    target.tvFeedbackDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_feedback_device_name, "field 'tvFeedbackDeviceName'", TextView.class);
    target.tvFeedbackTextLimit = Utils.findRequiredViewAsType(source, R.id.tv_feedback_text_limit, "field 'tvFeedbackTextLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFeedbackSelect = null;
    target.etFeedbackAdvise = null;
    target.ivFeedbackAddIcon = null;
    target.tvFeedbackDeviceName = null;
    target.tvFeedbackTextLimit = null;

    // Detaching the listener releases the anonymous listener that holds the activity.
    llFeedbackSelectView.setOnClickListener(null);
    llFeedbackSelectView = null;
  }
}
