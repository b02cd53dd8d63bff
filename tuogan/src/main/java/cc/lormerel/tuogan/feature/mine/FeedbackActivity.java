/*
 * A screen where the user picks one of their devices from a bottom sheet, writes feedback of up to
 * MAX_LENGTH characters, and submits it from the toolbar menu. Picking a device stores its id and
 * product key in uuid and model. Submitting hides the keyboard and passes those two values and the
 * trimmed text to FeedbackViewModel.submitContext. When the returned LiveData emits, the screen
 * shows a toast and closes. The checks for a missing device or empty text happen in the view
 * model, which then emits nothing, so the screen stays open.
 */
package cc.lormerel.tuogan.feature.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.utils.ToastUtils;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity {

  private static final int MAX_LENGTH = 200;
  @Inject
  FeedbackViewModel mFeedbackViewModel;
  @BindView(R.id.ll_feedback_select)
  LinearLayout llFeedbackSelect;
  @BindView(R.id.et_feedback_advise)
  EditText etFeedbackAdvise;
  @BindView(R.id.iv_feedback_add_icon)
  ImageView ivFeedbackAddIcon;
  @BindView(R.id.tv_feedback_device_name)
  TextView tvFeedbackDeviceName;
  @BindView(R.id.tv_feedback_text_limit)
  TextView tvFeedbackTextLimit;

  /**
   * Both stay null until a device is picked, and the view model refuses to submit while either one
   * is null.
   */
  private String model;
  private String uuid;
  /**
   * Created on the first open and reused afterwards, so the item-click listener is attached only
   * once.
   */
  private DeviceBottomDialog mBottomDialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_submit, menu);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    etFeedbackAdvise.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = etFeedbackAdvise.getText();
        int len = editable.length();

        // Text that grows past the limit is cut back. For example, a paste that makes 230
        // characters keeps the first 200. setText calls this watcher again with a length of 200,
        // and the cursor is restored but clamped to the new end.
        if (len > MAX_LENGTH) {
          int selEndIndex = Selection.getSelectionEnd(editable);
          String str = editable.toString();
          //截取新字符串
          String newStr = str.substring(0, MAX_LENGTH);
          etFeedbackAdvise.setText(newStr);
          editable = etFeedbackAdvise.getText();

          //新字符串的长度
          int newLen = editable.length();
          //旧光标位置超过字符串长度
          if (selEndIndex > newLen) {
            selEndIndex = editable.length();
          }
          //设置新光标所在的位置
          Selection.setSelection(editable, selEndIndex);

        }
        tvFeedbackTextLimit.setText(""+len+"/200");
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_submit) {
      submitContext();
    }
    return super.onOptionsItemSelected(item);
  }

  private void submitContext() {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager
          .hideSoftInputFromWindow(etFeedbackAdvise.getWindowToken(), 0);
    }
    String question = etFeedbackAdvise.getText().toString().trim();

    // Each submit gets a new LiveData. The observer ignores the Boolean and fires only when a
    // value is set, which happens only after the request succeeds.
    mFeedbackViewModel.submitContext(model, uuid, question)
        .observe(this, aBoolean -> {
            ToastUtils.showShort(R.string.feedback_submit_success);
            this.finish();
          });
  }


  @OnClick(R.id.ll_feedback_select)
  public void onViewClicked() {
    showDialog();
  }

  public void showDialog() {
    if (mBottomDialog == null) {
      mBottomDialog = new DeviceBottomDialog(FeedbackActivity.this);
      // Acts only when the clicked view is the row root; clicks on any other view id fall to the
      // default branch and do nothing.
      mBottomDialog.getDialogAdapter().setOnItemClickListener((adapter, view, position) -> {
        switch (view.getId()) {
          case R.id.ll_scene_edit_device_list_item:
            mBottomDialog.getDialog().dismiss();
            ivFeedbackAddIcon.setVisibility(View.GONE);
            //获取选中的设备
            Device device = mBottomDialog.getDialogAdapter().getItem(position);
            if (device == null) {
              return;
            }
            // The nickname wins when it is present. For example, a null nickname shows the product
            // name instead.
            String deviceName = device.getDeviceNickname() != null ? device.getDeviceNickname()
                : device.getProductName();
            //更新设备的uuid和model
            uuid = device.getDeviceId();
            model = device.getProductKey();
            tvFeedbackDeviceName.setText(deviceName);
            break;
          default:
            break;
        }
      });
    }
    mBottomDialog.getDialog().show();
  }
}
