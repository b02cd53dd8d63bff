/*
 * Shows one user bound to a device, with the avatar, name, role and bind time taken from intent
 * extras, and offers a button to unbind. initView decides once what the button does and stores it
 * in selfOrNot: 1 unbinds the current user, 0 removes another user, and the button is hidden when
 * neither is allowed. Each action asks for confirmation first and then calls IotKitDeviceManager.
 * On success it finishes every activity collected by MyActivityCollector, including this one,
 * which registered itself in onCreate.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.DeviceUnbindRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.bean.event.DeviceUnbindEvent;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.utils.ImageLoader;
import cc.lormerel.tuogan.utils.MyActivityCollector;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.dialog.AlertDialogUtil;
import cc.lormerel.tuogan.widget.rxjava.RxBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class BindUserInfoActivity extends BaseActivity {
  /**
   * Set by initInject. Used only after a self-unbind, to drop the device's scene actions and
   * reload the scene list.
   */
  @Inject SceneViewModel mSceneViewModel;
  @BindView(R.id.iv_bind_user_info_avatar) ImageView ivBindUserInfoAvatar;//头像
  @BindView(R.id.tv_bind_user_info_nickname) TextView tvBindUserInfoNickname;//昵称
  @BindView(R.id.tv_bind_user_info_role) TextView tvBindUserInfoRole;//角色
  @BindView(R.id.tv_bind_user_info_last_time) TextView tvBindUserInfoLastTime;//最近使用时间
  @BindView(R.id.bt_bind_user_info_del) Button btBindUserInfoDel;//删除按钮
  private String avatar;
  private String destAuid;
  String uuid;
  String productKey;
  /**
   * Defaults to 0, the same value as "unbind another user". The branches that hide the button
   * leave it at 0.
   */
  private int selfOrNot;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    MyActivityCollector.addActivity(this);
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    MyActivityCollector.removeActivity(this);
  }

  /**
   * 控件展示加载
   */
  private void initView() {
    // All of these come from intent extras. auid is compared with equals below, so it must be
    // present.
    String auid = getIntent().getStringExtra("auid");
    uuid = getIntent().getStringExtra("uuid");
    avatar = getIntent().getStringExtra("avatar");
    String isAdmin = getIntent().getStringExtra("isAdmin");
    destAuid = getIntent().getStringExtra("destAuid");
    String managerFlag = getIntent().getStringExtra("managerFlag");
    productKey = getIntent().getStringExtra("productKey");
    // A missing bindTime becomes 0, which formats as the epoch start in the device's time zone.
    long bindTime = getIntent().getLongExtra("bindTime", 0);
    String name = getIntent().getStringExtra("name");
    // With managerFlag "Y" the role shows as administrator, and only the viewer's own entry gets a
    // button. Otherwise the role is ordinary user: the viewer's own entry unbinds self, and an
    // admin viewer may remove others. Example: managerFlag "N", isAdmin "Y", auid different from
    // destAuid gives the button "解绑此用户" and selfOrNot 0.
    if ("Y".equals(managerFlag)) {
      if (auid.equals(destAuid)) {
        btBindUserInfoDel.setText("解绑");
        selfOrNot = 1;
      } else {
        btBindUserInfoDel.setVisibility(View.INVISIBLE);
      }
      tvBindUserInfoRole.setText("管理员");
    } else {
      if (auid.equals(destAuid)) {
        btBindUserInfoDel.setText("解绑");
        selfOrNot = 1;
      } else if ("Y".equals(isAdmin)) {
        btBindUserInfoDel.setText("解绑此用户");
        selfOrNot = 0;
      } else {
        btBindUserInfoDel.setVisibility(View.INVISIBLE);
      }
      tvBindUserInfoRole.setText("普通用户");
    }
    // Formats as a four-digit year, dotted month and day, then 24-hour time with seconds.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    String bindTimeStr = sdf.format(new Date(bindTime));
    tvBindUserInfoNickname.setText(name);
    ImageLoader.loadImageHolder(this, avatar, R.drawable.app_images_login_pc_head_portrait,
      ivBindUserInfoAvatar);
    tvBindUserInfoLastTime.setText(bindTimeStr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bind_user_info;
  }

  @OnClick(R.id.bt_bind_user_info_del)
  public void onViewClicked(View view) {
    // The id check keeps the handler correct if it is ever bound to more views.
    if (view.getId() == R.id.bt_bind_user_info_del) {
      if (selfOrNot == 1) {
        deviceUnbindAlert();
      } else if (selfOrNot == 0) {
        userUnbindAlert();
      }
    }
  }

  /**
   * 设备解绑弹窗
   */
  private void deviceUnbindAlert() {
    AlertDialogUtil.show(this, "解绑提醒", "是否解绑此设备?", "确定", "取消",
      new AlertDialogUtil.DialogCallBack() {
        @Override
        public void onPositiveClicked() {
          unBindSelf();
        }
      });
  }

  /**
   * 用户解绑弹窗
   */
  private void userUnbindAlert() {
    AlertDialogUtil.show(this, "解绑提醒", "是否解绑此用户?", "确定", "取消",
      new AlertDialogUtil.DialogCallBack() {
        @Override
        public void onPositiveClicked() {
          unbindUser();
        }
      });
  }

  /**
   * 用户自己解绑
   */
  private void unBindSelf() {
    // A self-unbind passes no destAuid. On success it asks the view model to drop the device's
    // scene actions, and when that finishes it reloads scene list page 1. It then removes the
    // device through DeviceViewModel and posts DeviceUnbindEvent on RxBus. finishAll runs last.
    IotKitDeviceManager.getInstance().deviceUnbind(productKey, uuid,
      new IotKitHttpCallback<DeviceUnbindRes>() {
        @Override
        public void onSuccess(DeviceUnbindRes data) {
          mSceneViewModel.unBindSceneAction(uuid, productKey)
            .observe(BindUserInfoActivity.this, value -> mSceneViewModel.sceneList(1));
          showMessage("设备解绑成功");
          DeviceViewModel.removeDevice(uuid);
          RxBus.getDefault().post(new DeviceUnbindEvent());
          MyActivityCollector.finishAll();
        }

        @Override
        public void onError(String errorCode, String message) {
        }
      });
  }

  /**
   * 解绑其他用户
   */
  private void unbindUser() {
    // Passing destAuid targets that user's binding, not the caller's. On success this path shows a
    // toast and finishes the activities, with no scene or device-list cleanup.
    IotKitDeviceManager.getInstance()
      .deviceUnbind(productKey, uuid, destAuid, new IotKitHttpCallback<DeviceUnbindRes>() {
        @Override
        public void onSuccess(DeviceUnbindRes data) {
          ToastUtils.showShort("设备解绑成功");
          MyActivityCollector.finishAll();
        }

        @Override
        public void onError(String errorCode, String message) {
        }
      });
  }
}
