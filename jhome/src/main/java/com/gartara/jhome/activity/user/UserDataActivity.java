/*
 * Shows and edits the signed-in user's profile: the avatar, the nickname, a link to account
 * security and sign-out. onCreate binds the layout and click handlers, and only when a token is
 * stored does it observe user data (into setView) and the view model's update-status and error
 * streams. Nickname edits go from the rename dialog into updateInfo; avatar edits go from the
 * camera or album picker through onActivityResult, uploadImage and requestEditUserPhoto into
 * updateInfo. The isImg flag is shared by both paths and tells the update-status observer which
 * kind of update just finished.
 */
package com.gartara.jhome.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.lormerel.lib.http.model.UpdateInfoBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartara.jhome.MyApplication;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.data.develop.UserViewModel;
import com.gartara.jhome.databinding.ActivityUserDataBinding;
import com.gartara.jhome.model.Http.develop.UserEntity;
import com.gartara.jhome.utils.ImageLoader;
import com.gartara.jhome.utils.PermissionUtil;
import com.gartara.jhome.utils.SoftInputUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.AppUtils;
import com.gartara.jhome.utils.app.ErrorMessageUtil;
import com.gartara.jhome.utils.picture.PictureSelectorUtil;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.List;

public class UserDataActivity extends BaseActivity implements View.OnClickListener {

    private ActivityUserDataBinding mBinding;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Nickname last confirmed in the rename dialog; the update-status observer reads it later to
     * refresh the label.
     */
    private String nickName;
    /**
     * User id copied from the latest user data in setView; it stays 0 until that data arrives and
     * is sent with every profile update.
     */
    private int id;
    /**
     * Set to true before an avatar update and to false before a nickname update, so a successful
     * status only rewrites the nickname label after a nickname change.
     */
    private boolean isImg = false;
    UserViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUserDataBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        initView();
        // Observers are registered only when a token is present, so without one the screen keeps
        // its static views and click handlers and shows no user data.
        if (!SharedPrefUtils.getToken().equals("")) {
            initData();
            // User data comes from the shared instance returned by getInstance, while updates and
            // errors go through the activity-scoped mViewModel.
            UserViewModel.getInstance().getUserLiveData().observe(this, this::setView);
        }
    }

    private void initView() {
        setTitle(getString(R.string.profile_settings));
        enableBackNav(true);

        mBinding.rlUserSetAvatar.setOnClickListener(this);
        mBinding.rlUserSetNickName.setOnClickListener(this);
        mBinding.llAccountSafe.setOnClickListener(this);
        mBinding.btnLoginOut.setOnClickListener(this);
    }

    private void initData() {
        // A true status after a nickname edit (isImg false) copies the confirmed nickname into
        // both the label and the view model; after an avatar edit the label is left alone.
        mViewModel.getUpdateInfoStatusLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                if (!isImg) {
                    mBinding.tvUserSetNickName.setText(nickName);
                    mViewModel.setUserNick(nickName);
                }
            }
        });
        mViewModel.getErrorMsgLiveData().observe(this, errorBean -> {
            // Code -1 carries a displayable message and is toasted as is; any other code is mapped
            // to a message by ErrorMessageUtil.
            if (errorBean.getCode() == -1) {
                ToastUtils.showShort(errorBean.getMessage());
            } else ErrorMessageUtil.showError(UserDataActivity.this, errorBean.getCode());
        });
        // The sign-out label is only set here, which means only for a stored token.
        mBinding.btnLoginOut.setText(getString(R.string.sign_out));
    }

    private void setView(UserEntity userEntity) {
        // Data with null content is ignored and leaves the current avatar, name and id in place.
        if (userEntity.getContent() != null) {
            // An empty or null avatar URL falls back to the bundled default icon.
            if (TextUtils.isEmpty(userEntity.getContent().getAvatar())) {
                mBinding.ivUserSetAvatar.setImageResource(R.drawable.mine_icon_avatar);
            } else {
                ImageLoader.loadImage(this, userEntity.getContent().getAvatar(), mBinding.ivUserSetAvatar);
            }
            mBinding.tvUserSetNickName.setText(userEntity.getContent().getNick());
            id = userEntity.getContent().getId();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches on the clicked view's id; unlisted ids do nothing.
        switch (view.getId()) {
            case R.id.rl_user_set_avatar:
                showAvatarPicker();
                break;
            case R.id.rl_user_set_nick_name:
                showReNameDialog();
                break;
            case R.id.ll_account_safe:
                intent = new Intent(this, AccountSafeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login_out:
                alertLogout();
                break;
            default:
                break;
        }
    }

    private void showReNameDialog() {
        // The dialog is prefilled with the nickname currently shown and limits input to 30
        // characters.
        new MessageDialog.Builder(UserDataActivity.this)
                .setTitle(R.string.change_username)
                .setInput(mBinding.tvUserSetNickName.getText().toString())
                .setConfirm(R.string.ok)
                .setInputLength(30)
                .setTip(getString(R.string.the_length_of_the_name_is_limited_to_30_characters))
                .setCancel(R.string.cancel)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        EditText et = dialog.findViewById(R.id.et_dialog_message_input);
                        // The value is saved to the field before the request so the status
                        // observer can show it once the update succeeds.
                        nickName = et.getText().toString();
                        isImg = false;
                        UpdateInfoBean result = new UpdateInfoBean();
                        result.setNick(nickName);
                        result.setId(id);
                        // The current avatar is resent with the new nickname, and
                        // requestEditUserPhoto resends the nickname the same way, so neither edit
                        // clears the other field; this needs loaded user info with non-null
                        // content.
                        result.setAvatar(mViewModel.getUserInfo().getContent().getAvatar());
                        mViewModel.updateInfo(result);
                        SoftInputUtil.hideSoftInput(MyApplication.getContext(), et);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        EditText et = dialog.findViewById(R.id.et_dialog_message_input);
                        SoftInputUtil.hideSoftInput(MyApplication.getContext(), et);
                    }
                })
                .show();
    }

    private void showAvatarPicker() {
        // A new sheet is built on each tap and stored in the field so the permission callbacks
        // dismiss this one.
        bottomSheetDialog = new BottomSheetDialog(this);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_avatar_picker_bottom_view, null);
        bottomSheetDialog.setContentView(bottomView);

        TextView tvCamera = bottomView.findViewById(R.id.tv_user_set_avatar_picker_camera);
        tvCamera.setOnClickListener(view -> {
            RxPermissions permissions = new RxPermissions(this);
            // RxPermissions emits true only if all three permissions are granted; in either case
            // the sheet is dismissed.
            permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    PictureSelectorUtil.openCamera(this);
                    bottomSheetDialog.dismiss();
                } else {
                    bottomSheetDialog.dismiss();
                    PermissionUtil.checkCameraStatus(this, getString(R.string.permission_camera_tip));
                }
            });
        });

        TextView tvAlbum = bottomView.findViewById(R.id.tv_user_set_avatar_picker_album);
        tvAlbum.setOnClickListener(view -> {
            RxPermissions permissions = new RxPermissions(this);
            // The album needs only the storage permissions; if they are refused, the
            // photo-specific tip is shown.
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    PictureSelectorUtil.openGallery(this);
                    bottomSheetDialog.dismiss();
                } else {
                    bottomSheetDialog.dismiss();
                    PermissionUtil.checkCameraStatus(this, getString(R.string.permission_photo_tip));
                }
            });
        });

        TextView tvCancel = bottomView.findViewById(R.id.tv_user_set_avatar_picker_cancel);
        tvCancel.setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both request codes are handled the same way by reading the picker's result.
                case 188:
                case 909:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and the code expects at least one.
                    LocalMedia media = selectList.get(0);
                    String path;
                    // Chooses which file to upload: cut but not compressed gives the cut path;
                    // compressed (cut or not) gives the compressed path; otherwise the original.
                    // For example, cut=true and compressed=true gives the compressed path.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                    } else {
                        // 原图
                        path = media.getPath();
                    }

                    File file = new File(path);
                    // The local file is shown right away as a preview, before the upload finishes.
                    ImageLoader.loadLocalFile(MyApplication.getInstance(), file, mBinding.ivUserSetAvatar);
                    // When the upload emits the remote URL, it is passed on to update the profile.
                    mViewModel.uploadImage(file.getPath()).observe(this, this::requestEditUserPhoto);
                    break;
            }
        }
    }

    // 编辑用户头像请求
    protected void requestEditUserPhoto(String url) {
        // Marks this as an avatar update before the request, so the status observer does not
        // overwrite the nickname label with a stale nickName.
        isImg = true;
        UpdateInfoBean result = new UpdateInfoBean();
        result.setAvatar(url);
        result.setId(id);
        result.setNick(mViewModel.getUserInfo().getContent().getNick());
        mViewModel.updateInfo(result);
        // Stores the new URL in the view model right after the update request is sent.
        mViewModel.setUserAvatar(url);
    }

    // 退出登录提示
    private void alertLogout() {
        MessageDialog.Builder logoutTip = new MessageDialog.Builder(this);
        logoutTip.setTitle(R.string.sign_out)
                .setInput(null)
                .setConfirm(R.string.ok)
                .setCancel(R.string.cancel)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // Logout runs only after confirmation; its result arrives through LiveData
                        // observed by this activity.
                        mViewModel.loginOut().observe(UserDataActivity.this,
                                aBoolean -> UserDataActivity.this.runOnUiThread(() -> {
                                    dismissWaitingDialog();
                                    if (aBoolean) {
                                        AppUtils.logout();
                                        finish();
                                    }
                                }));
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }

}
