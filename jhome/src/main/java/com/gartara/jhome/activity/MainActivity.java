/*
 * Hosts three tab fragments in one container and switches tabs by showing one and hiding the rest,
 * so each fragment keeps its state. After recreation the fragments are found again by tag instead
 * of being added a second time.
 */
package com.gartara.jhome.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityMainBinding;
import com.gartara.jhome.fragment.DeviceFragment;
import com.gartara.jhome.fragment.MyFragment;
import com.gartara.jhome.fragment.TestFragment;

/**
 * 主页: the bottom navigation switches between the devices, smart and me tabs.
 */
public class MainActivity extends BaseActivity {
    private static final String[] TAGS = {"device", "smart", "me"};

    private ActivityMainBinding mBinding;
    private final Fragment[] mFragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // After a configuration change or a restore, the fragment manager has already re-added the
        // fragments under these tags.
        for (int i = 0; i < TAGS.length; i++) {
            mFragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        // Only the first tag is checked; on a fresh start all three are added in one transaction,
        // with the second and third hidden.
        if (mFragments[0] == null) {
            mFragments[0] = new DeviceFragment();
            mFragments[1] = new TestFragment();
            mFragments[2] = new MyFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAGS.length; i++) {
                transaction.add(R.id.fl_container, mFragments[i], TAGS[i]);
                if (i > 0) {
                    transaction.hide(mFragments[i]);
                }
            }
            transaction.commit();
        }
        mBinding.bottom.bottomNav.setOnNavigationItemSelectedListener(item -> {
            // Maps menu ids to slots: nav_device to 0, nav_smart to 1, and any other id to 2.
            int index = item.getItemId() == R.id.nav_device ? 0 : item.getItemId() == R.id.nav_smart ? 1 : 2;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                if (i == index) {
                    transaction.show(mFragments[i]);
                } else {
                    transaction.hide(mFragments[i]);
                }
            }
            transaction.commit();
            // Returning true marks the tapped item as selected.
            return true;
        });
    }
}
