/*
 * Asks for confirmation in a dialog, then shows a waiting dialog and calls the view model's
 * deleteAccount. The result comes back through two LiveData streams observed in onCreate. A true
 * status logs out and restarts the main screen. An error dismisses the waiting dialog and shows a
 * message, and this screen stays open.
 */
package com.gartara.jhome.activity.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.data.develop.UserViewModel;
import com.gartara.jhome.databinding.ActivityAccountDeleteBinding;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.AppUtils;
import com.gartara.jhome.utils.app.ErrorMessageUtil;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;

/**
 * Deletes the account (users/off) once the user confirms; then the session ends on this phone and
 * the main screen opens again, logged out.
 */
public class AccountDeleteActivity extends BaseActivity {

    private ActivityAccountDeleteBinding mBinding;
    private UserViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAccountDeleteBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Scoped to this activity, so the observers below and the dialog's confirm callback share
        // one UserViewModel.
        mViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        setTitle(getString(R.string.label_delete_account));
        enableBackNav(true);
        mBinding.btnDeleteAccount.setOnClickListener(v -> confirmDelete());

        // Every answer, true, false or error, dismisses the waiting dialog first; a false status
        // leaves the screen as it is.
        mViewModel.getDeleteAccountStatusLiveData().observe(this, deleted -> {
            dismissWaitingDialog();
            if (deleted) {
                ToastUtils.showShort(getString(R.string.delete_account_success));
                AppUtils.logout();
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP drops any activities above an existing MainActivity, and finish()
                // closes this screen even when MainActivity is not in the stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        mViewModel.getErrorMsgLiveData().observe(this, errorBean -> {
            dismissWaitingDialog();
            // Code -1 carries a server message that is shown as is; any other code is turned into
            // a message by ErrorMessageUtil.
            if (errorBean.getCode() == -1) {
                ToastUtils.showShort(errorBean.getMessage());
            } else {
                ErrorMessageUtil.showError(this, errorBean.getCode());
            }
        });
    }

    private void confirmDelete() {
        new MessageDialog.Builder(this)
                .setTitle(R.string.label_delete_account)
                .setMessage(getString(R.string.delete_account_confirm))
                .setInput(null)
                .setConfirm(R.string.ok)
                .setCancel(R.string.cancel)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        showWaitingDialog(getString(R.string.loading));
                        mViewModel.deleteAccount();
                    }
                })
                .show();
    }
}
