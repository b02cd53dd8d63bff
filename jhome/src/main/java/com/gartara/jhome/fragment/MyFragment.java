/*
 * Runs the profile and settings screen: the avatar and nickname, the language and region labels,
 * and entries to profile editing, about, language settings, feedback, voice skills and a developer
 * H5 test panel. initData first shows the locally stored name and avatar, then queries user info.
 * The shared user LiveData feeds setUser, which redraws the profile and calls H5Test. H5Test
 * decides from the user's develop level whether the test panel appears, and it writes
 * Constant.H5_test_url and Constant.is_develop, which DeviceFragment reads when it opens device
 * panels. Pull to refresh re-queries when logged in, and onResume refreshes the region and
 * profile-link texts.
 */
package com.gartara.jhome.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.bumptech.glide.Glide;
import com.hjq.language.MultiLanguages;
import com.gartara.jhome.MyApplication;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.setting.AboutUsActivity;
import com.gartara.jhome.activity.setting.LanguageSettingActivity;
import com.gartara.jhome.activity.setting.SuggestionActivity;
import com.gartara.jhome.activity.user.UserDataActivity;
import com.gartara.jhome.activity.web.WebViewActivity;
import com.gartara.jhome.common.AppConfig;
import com.gartara.jhome.data.develop.UserViewModel;
import com.gartara.jhome.databinding.FragmentSettingBinding;
import com.gartara.jhome.model.Http.develop.UserEntity;
import com.gartara.jhome.utils.ImageLoader;
import com.gartara.jhome.utils.LoginInterceptor;
import com.gartara.jhome.utils.SoftInputUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.AppUtils;
import com.gartara.jhome.utils.app.ErrorMessageUtil;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.lormerel.h5.Constant;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.Locale;

public class MyFragment extends BaseNewFragment implements View.OnClickListener {

    private FragmentSettingBinding mBinding;
    UserViewModel mViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is created here, before initView and initData use it.
        mViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mBinding = FragmentSettingBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(View view) {
        boolean mode = AppUtils.getDarkModeStatus(requireActivity());
        // fitWindow(false) lets content draw under the status bar; the root's top padding of 10%
        // of the screen height offsets the content instead.
        UltimateBarX.statusBarOnly(this)
                .light(!mode).fitWindow(false).apply();
        mBinding.clRoot.setOnClickListener(this);
        mBinding.llAboutUs.setOnClickListener(this);
        mBinding.llCommonProblem.setOnClickListener(this);
        mBinding.llMoreService.setOnClickListener(this);
        mBinding.rlLanguageSetting.setOnClickListener(this);
        mBinding.rlArea.setOnClickListener(this);
        mBinding.testLinear.setOnClickListener(this);
        mBinding.llVoiceSkills.setOnClickListener(this);
        mBinding.llProblem.setOnClickListener(this);
        // Only the China, Taiwan and English locales set a label; any other locale keeps the
        // layout's default text.
        Locale local = MultiLanguages.getAppLanguage();
        if (Locale.CHINA.equals(local)) {
            mBinding.tvLanguage.setText(getString(R.string.language_zh));
        } else if (Locale.TAIWAN.equals(local)) {
            mBinding.tvLanguage.setText(getString(R.string.language_tw));
        } else if (Locale.ENGLISH.equals(local)) {
            mBinding.tvLanguage.setText(getString(R.string.language_en));
        }
        DisplayMetrics dm = requireActivity().getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.ivBackground.getLayoutParams();
        // The background takes 30% of the screen height, for example 702 px on a 2340 px screen.
        params.height = (int) (dm.heightPixels * 0.3);
        mBinding.clRoot.setPadding(0, (int) (dm.heightPixels * 0.1), 0, 0);
    }

    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // When logged in, the refresh ends only once setUser or the error observer calls
            // finishRefresh. When logged out, it simply ends after a 2000 ms delay.
            if (isLogin()) {
                mViewModel.queryUserInfo();
            } else {
                refreshLayout.finishRefresh(2000);
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any stored host containing "us" shows the US region; every other host, including an
        // empty one, shows China.
        if (SharedPrefUtils.getString("HTTP_HOST").contains("us")) {
            mBinding.tvArea.setText(getString(R.string.us));
        } else {
            mBinding.tvArea.setText(getString(R.string.cn));
        }
        if (isLogin()) {
            mBinding.tvUserData.setText(getString(R.string.edit_profile));
        } else {
            mBinding.tvUserData.setText(getString(R.string.click_to_register_login));
        }

    }

    @Override
    protected Boolean isShowTitleBar() {
        return false;
    }

    private void H5Test(int version) {
        // Develop levels above 1 show the panel, restore any saved test URL into
        // Constant.H5_test_url and uncheck the switch. For example, level 2 leaves is_develop
        // false until the user toggles the switch. Levels of 1 or below hide the panel.
        if (version > 1) {
            if (!TextUtils.isEmpty(SharedPrefUtils.getString("h5testurl"))) {
                Constant.H5_test_url = SharedPrefUtils.getString("h5testurl");
            }
            mBinding.testH5.setVisibility(View.VISIBLE);
            mBinding.testIp.setText(Constant.H5_test_url);
            mBinding.switchTest.setChecked(false);
        } else {
            mBinding.testH5.setVisibility(View.GONE);
        }
        Constant.is_develop = mBinding.switchTest.isChecked();
        // From now on the switch keeps Constant.is_develop in step with its checked state.
        mBinding.switchTest.setOnCheckedChangeListener((buttonView, isChecked) -> Constant.is_develop = isChecked);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_root:
                // Opening the profile editor requires login; the other entries open directly.
                LoginInterceptor.interceptor(requireActivity(), UserDataActivity.class, null);
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(requireActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_language_setting:
                startActivity(new Intent(requireActivity(), LanguageSettingActivity.class));
                break;
            case R.id.ll_problem:
                SuggestionActivity.actionStart(requireActivity(), true, "0", "");
                break;
            case R.id.test_linear:
                // The input is prefilled with the current test URL.
                new MessageDialog.Builder(getActivity())
                        .setTitle(getString(R.string.edit_device_name))
                        .setInput(Constant.H5_test_url)
                        .setConfirm(getString(R.string.ok))
                        .setCancel(getString(R.string.cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void confirm(BaseNewDialog dialog) {
                                EditText editText = dialog.findViewById(R.id.et_dialog_message_input);
                                if (editText != null) {
                                    // If the input view is not found, the text already in testIp
                                    // is what gets stored below.
                                    mBinding.testIp.setText(editText.getText().toString());
                                }
                                Constant.H5_test_url = mBinding.testIp.getText().toString();
                                // Saved so that H5Test restores it the next time the panel
                                // appears.
                                SharedPrefUtils.putString("h5testurl", mBinding.testIp.getText().toString());
                            }

                            @Override
                            public void cancel(BaseNewDialog dialog) {
                                EditText editText = dialog.findViewById(R.id.et_dialog_message_input);
                                if (editText != null) {
                                    // Cancel only hides the keyboard; the stored URL is left
                                    // unchanged.
                                    SoftInputUtil.hideSoftInput(MyApplication.getContext(), editText);
                                }
                            }
                        })
                        .show();
                break;
            case R.id.ll_voice_skills:
                String url = AppConfig.getTargetUrl(requireActivity(), AppConfig.THIRD_SERVE_URL);
                WebViewActivity.startAction(requireActivity(), "", url, true);
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    protected void initData() {
        // The user LiveData is static on UserViewModel, so every observer of it receives the same
        // updates.
        UserViewModel.getUserLiveData().observe(this, MyFragment.this::setUser);
        mViewModel.getErrorMsgLiveData().observe(this, errorBean -> {
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh();
            }
            // Code -1 shows the server message as is; other codes are mapped to text by
            // ErrorMessageUtil.
            if (errorBean.getCode() == -1) {
                ToastUtils.showShort(errorBean.getMessage());
            } else {
                ErrorMessageUtil.showError(getActivity(), errorBean.getCode());
            }
        });
        // The signed-out defaults are set first and replaced below when logged in.
        mBinding.civAvatar.setImageResource(R.drawable.mine_icon_avatar);
        mBinding.tvNickName.setText(getString(R.string.not_signed_in));
        if (isLogin()) {
            mBinding.tvNickName.setText(SharedPrefUtils.getString("username"));
            // An empty stored avatar URL falls back to the bundled default image.
            if (!"".equals(SharedPrefUtils.getString("avatar"))) {
                ImageLoader.loadImage(getContext(), SharedPrefUtils.getString("avatar"), mBinding.civAvatar);
            } else {
                Glide.with(this).load(R.drawable.mine_icon_avatar).into(mBinding.civAvatar);
            }
            mViewModel.queryUserInfo();
        }
        initRefresh();
    }

    private void setUser(UserEntity userBean) {
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh();
        }
        if (userBean.getContent() != null) {
            if (TextUtils.isEmpty(userBean.getContent().getAvatar())) {
                Glide.with(this).load(R.drawable.mine_icon_avatar).into(mBinding.civAvatar);
            } else {
                ImageLoader.loadImage(getContext(), userBean.getContent().getAvatar(), mBinding.civAvatar);
            }
            // An empty nickname falls back to the username.
            mBinding.tvNickName.setText("".equals(userBean.getContent().getNick()) ? userBean.getContent().getUsername() : userBean.getContent().getNick());
            H5Test(userBean.getContent().getDevelop());
        } else {
            // A response without content changes nothing for a logged-in user. A logged-out user
            // gets the defaults, and H5Test(1) hides the test panel.
            if (!isLogin()) {
                Glide.with(this).load(R.drawable.mine_icon_avatar).into(mBinding.civAvatar);
                mBinding.tvNickName.setText(getString(R.string.not_signed_in));
                H5Test(1);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not kept after onDestroyView.
        mBinding = null;
    }

}
