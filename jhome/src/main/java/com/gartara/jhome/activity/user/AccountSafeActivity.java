/*
 * Shows the signed-in user's username and opens the account deletion screen when the account row
 * is tapped. onCreate inflates the view binding and then calls initView. initView sets the title,
 * back navigation and click listener, and subscribes setView to the shared user LiveData. The
 * username text then follows each update while this activity's lifecycle is active.
 */
package com.gartara.jhome.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.data.develop.UserViewModel;
import com.gartara.jhome.databinding.ActivityAccountSafeBinding;
import com.gartara.jhome.model.Http.develop.UserEntity;

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAccountSafeBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAccountSafeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.profile_settings));
        enableBackNav(true);
        mBinding.llAccountSafe.setOnClickListener(this);

        // Observe user data
        UserViewModel.getInstance();
        UserViewModel.getUserLiveData().observe(this, this::setView);
    }

    private void setView(UserEntity userEntity) {
        // Reads through getContent() without null checks, so each emitted entity must carry
        // content; every emission replaces the shown username.
        mBinding.tvAccount.setText(userEntity.getContent().getUsername());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_account_safe) {
            startActivity(new Intent(this, AccountDeleteActivity.class));
        }
    }
}
