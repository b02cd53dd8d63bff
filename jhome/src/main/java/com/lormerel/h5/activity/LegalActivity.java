/*
 * Legal-information screen showing user-agreement and privacy rows for whichever of the two extras
 * are non-empty. Each row opens H5Activity with its title string and value. The revoke button asks
 * for confirmation. On confirm it calls H5ControlManager.revoke on the root DeviceWebActivity,
 * then has its webDelegate go to the main screen. The latest revoke dialog is kept in
 * messageDialog.
 */
package com.lormerel.h5.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.lormerel.h5.H5ControlManager;
import com.lormerel.h5.R;
import com.lormerel.h5.databinding.ActivityLegalBinding;
import com.lormerel.h5.utils.dialog.DialogManager;

public class LegalActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLegalBinding mBinding;
    String privacy;
    String license;
    /**
     * Last revoke dialog built; it is passed to DialogManager.clearShow before a new one replaces
     * it, and is null before the first prompt.
     */
    private BaseNewDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLegalBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Each row becomes visible only for a non-empty extra, while listeners are attached to
        // both rows regardless.
        if (!TextUtils.isEmpty(bundle.getString("xj.h5.privacy"))) {
            mBinding.llPolicy.setVisibility(View.VISIBLE);
            privacy = bundle.getString("xj.h5.privacy");
        }
        if (!TextUtils.isEmpty(bundle.getString("xj.h5.license"))) {
            mBinding.llLicense.setVisibility(View.VISIBLE);
            license = bundle.getString("xj.h5.license");
        }
        mBinding.llLicense.setOnClickListener(this);
        mBinding.llPolicy.setOnClickListener(this);
        mBinding.btnRevoke.setOnClickListener(this);
        setTitle(getString(R.string.legal_info));
        enableBackNav(true);
    }


    /**
     * Uses the same extra keys as DeviceSettingActivity.start, which forwards its values here
     * unchanged.
     */
    public static void start(Activity context, String privacy, String license) {
        Intent starter = new Intent(context, LegalActivity.class);
        starter.putExtra("xj.h5.privacy", privacy);
        starter.putExtra("xj.h5.license", license);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_license) {
            // license goes with the user_agreement title and privacy with the privacy title;
            // either may be null if its row stayed hidden.
            H5Activity.startAction(this, R.string.user_agreement, license);
        } else if (id == R.id.ll_policy) {
            H5Activity.startAction(this, R.string.privacy, privacy);

        } else if (id == R.id.btn_revoke) {
            showRevokeDialog();
        }
    }

    public void showRevokeDialog() {
        // Handed the previous dialog first, which is null on the first tap.
        DialogManager.clearShow(messageDialog);
        messageDialog = new MessageDialog.Builder(this)
                .setTitle(getString(R.string.confirm_withdrawal_prompt))
                .setTitleSize(18)
                .setTitleColor(ContextCompat.getColor(this, R.color.text_color_black))
                .setInput(null)
                .setMessage(getString(R.string.confirm_retraction))
                .setMessageSize(14)
                .setConfirm(getString(R.string.ok))
                .setConfirmColor(ContextCompat.getColor(this, R.color.red))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // Without a root DeviceWebActivity there is nothing to revoke through, so
                        // the dialog just closes and the user stays here.
                        if (DeviceWebActivity.getRootActivity() == null) {
                            dialog.dismiss();
                            return;
                        }
                        // Revoke runs before goMainActivity is asked to leave, with false as its
                        // flag.
                        H5ControlManager.revoke(DeviceWebActivity.getRootActivity());
                        DeviceWebActivity.getRootActivity().webDelegate.goMainActivity(LegalActivity.this,false);
                    }
                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        // create() built the dialog without showing it, so it is stored in messageDialog before
        // being shown here.
        messageDialog.show();
    }
}
