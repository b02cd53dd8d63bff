/*
 * Hosts two pages, scenes and automations, in a ViewPager tied to a tab bar, and sends the add
 * button to the editor that matches the visible page. Page 0 is a SceneFragment and page 1 an
 * AutoFragment, built once in initViewPager and handed out by the inner adapter. Before opening an
 * editor, the add handler requires login, checks the child page's static list against a cap of 50
 * and clears the matching shared data model.
 */
package com.gartara.jhome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.auto.AddAutoActivity;
import com.gartara.jhome.activity.scene.SceneAddActivity;
import com.gartara.jhome.activity.user.LoginActivity;
import com.gartara.jhome.data.SceneDataModel;
import com.gartara.jhome.data.develop.AutoDataModel;
import com.gartara.jhome.databinding.FragmentTestBinding;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.AppUtils;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;

public class TestFragment extends BaseNewFragment implements View.OnClickListener {
    /**
     * Static record of the last tab chosen on the tab bar; only onTabSelect writes it here.
     */
    public static int checkPosition = 0;
    private FragmentTestBinding mBinding;
    /**
     * Index 0 titles the scene page and index 1 the automation page; its length sets how many
     * pages are built.
     */
    private final String[] mTitlesArrays = new String[2];
    private ArrayList<Fragment> mFragments;

    @Override
    protected Boolean isShowTitleBar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTestBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        boolean isDarkMode = AppUtils.getDarkModeStatus(requireActivity());
        // Requests a light status bar only when dark mode is off.
        UltimateBarX.statusBarOnly(this).light(!isDarkMode).apply();
        mBinding.ivAdd.setOnClickListener(this);
        initViewPager();
    }

    private void initViewPager() {
        mTitlesArrays[0] = getString(R.string.scene);
        mTitlesArrays[1] = getString(R.string.auto);

        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitlesArrays.length; i++) {
            // Even indices get a SceneFragment and odd ones an AutoFragment, so with two titles
            // the pages are [SceneFragment, AutoFragment] in title order.
            if (i % (2) == 0) {
                mFragments.add(new SceneFragment());
            } else {
                mFragments.add(new AutoFragment());
            }
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mBinding.vp.setAdapter(pagerAdapter);
        mBinding.tab.setViewPager(mBinding.vp, mTitlesArrays);
        mBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.vp.setCurrentItem(position);
                // Keeps the pager and checkPosition in step with the tapped tab.
                checkPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Serves the prebuilt instances in mFragments instead of creating pages on demand, with each
     * title taken from mTitlesArrays at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesArrays[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            // Page 0 is the scene page; any other index is treated as automations.
            if (mBinding.vp.getCurrentItem() == 0) {
                if (isLogin()) {
                    // Uses the list SceneFragment last loaded, so the cap reflects the most recent
                    // fetch.
                    if (SceneFragment.sceneList.size() >= 50) {
                        ToastUtils.showShort(getString(R.string.scene_max_desc));
                    } else {
                        SceneDataModel.getInstance().clear();
                        Intent intent = new Intent();
                        intent.setClass(requireActivity(), SceneAddActivity.class);
                        intent.putExtra("isAdd", "scene");
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            } else {
                if (isLogin()) {
                    // The same 50-item cap as for scenes, checked against AutoFragment's static
                    // list.
                    if (AutoFragment.autoList.size() >= 50) {
                        ToastUtils.showShort(getString(R.string.auto_max_desc));
                    } else {
                        AutoDataModel.getInstance().clearAuto();
                        Intent intent = new Intent();
                        intent.setClass(requireActivity(), AddAutoActivity.class);
                        intent.putExtra("isAdd", "auto");
                        // Uses the same request code 1001 as the scene branch, with the extra
                        // isAdd=auto.
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
