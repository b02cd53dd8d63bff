/*
 * Shows the user's title and cover image and lets the user change the cover from the camera, the
 * album or a fixed default, or open a screen to edit the title. User data comes from the shared
 * UserViewModel.sUserLiveData, observed from onCreate, and each emission redraws the title and
 * preview through setUser. A cover change is sent with editUserInfo. When the result arrives, the
 * cached user info is patched with the new path and saved back. Camera and album picking go
 * through the base class's take-photo helper.
 */
package cc.lormerel.tuogan.feature.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.IotKit;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.TakePhoneActivity;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.utils.ImageLoader;
import cc.lormerel.tuogan.utils.TakePhotoUtils;

import java.io.File;

import javax.inject.Inject;

public class MainEditActivity extends TakePhoneActivity {

  /**
   * Cover path sent when the default option is chosen, with its host taken from IotKit.host.
   */
  private static final String DEFAULT_URL
      = IotKit.host("http://static.images.example/") + "Fj1EbAJz_a9nQrofBGXmq9qQl_RD";

  @BindView(R.id.ll_main_edit_welcome) LinearLayout llMainEditWelcome;
  @BindView(R.id.iv_main_edit_preview) ImageView ivMainEditPreview;
  @BindView(R.id.tv_main_edit_title) TextView tvMainEditTitle;
  @BindView(R.id.rl_main_edit_camera) RelativeLayout rlMainEditCamera;
  @BindView(R.id.rl_main_edit_album) RelativeLayout rlMainEditAlbum;
  @BindView(R.id.rl_main_edit_default) RelativeLayout rlMainEditDefault;

  @Inject UserViewModel mUserViewModel;

  private String mTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Observing with this activity as owner ties the subscription to its lifecycle, and mTitle
    // stays null until the first emission.
    UserViewModel.sUserLiveData.observe(this, this::setUser);
  }

  @Override
  protected void loadTakePhone(File file) {
    // Shows the picked file straight from local storage in the preview.
    ImageLoader.loadLocalFile(this, file, ivMainEditPreview);
  }

  @Override
  protected void requestEditUserPhoto(String path) {
    ReqUserEdit req = new ReqUserEdit();
    req.setCover(path);
    // The callback ignores the returned user and copies only the sent path into the cached info,
    // so the stored cover matches what was requested.
    mUserViewModel.editUserInfo(req).observe(this, resUser -> {
      ResUser userInfo = mUserViewModel.getUserInfo();
      userInfo.setCover(path);
      mUserViewModel.setUserInfo(userInfo);
      showMessage("设置成功");
    });
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  private void setUser(ResUser user) {
    String cover = user.getCover();
    mTitle = user.getTitle();
    tvMainEditTitle.setText(mTitle);
    // A null or empty cover falls back to the bundled bg_device drawable.
    if (TextUtils.isEmpty(cover)) {
      ImageLoader.loadLocalImage(this, R.drawable.bg_device, ivMainEditPreview);
    } else {
      ImageLoader.loadImage(this, cover, ivMainEditPreview);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main_edit;
  }

  @OnClick({
      R.id.ll_main_edit_welcome,
      R.id.rl_main_edit_camera,
      R.id.rl_main_edit_album,
      R.id.rl_main_edit_default
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_main_edit_welcome:
        Intent intent = new Intent(MainEditActivity.this, UpdateUserTitleActivity.class);
        // Passes the current title, which is null if no user has been observed yet.
        intent.putExtra("title", mTitle);
        startActivity(intent);
        break;
      case R.id.rl_main_edit_camera:
        // 相机拍摄
        getTakePhoto().onPickFromCapture(TakePhotoUtils.uri());
        break;
      case R.id.rl_main_edit_album:
        // 相册取图片
        getTakePhoto().onPickFromGallery();
        break;
      case R.id.rl_main_edit_default:
        // 默认
        requestEditUserPhoto(DEFAULT_URL);
        break;
      default:
        break;
    }
  }
}
