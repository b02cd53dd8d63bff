/*
 * Builds the bottom-tab home screen. initView adds the tabs to the bar, and initData fills
 * mFragments with one child fragment per slot, either new ones loaded into the container or ones
 * the fragment manager restored. Selecting a tab shows mFragments[position] and hides
 * mFragments[prePosition], so a tab's position must equal its slot index. FlavorIcxUtils.isIcx()
 * picks both the tab set and the fragment types.
 */
package cc.lormerel.tuogan.feature.main;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseFragment;
import cc.lormerel.tuogan.feature.community.CommunityTabFragment;
import cc.lormerel.tuogan.feature.device.DeviceTabFragment;
import cc.lormerel.tuogan.feature.mine.MineTabFragment;
import cc.lormerel.tuogan.feature.shop.IcxShopFragment;
import cc.lormerel.tuogan.feature.shop.ShopTabFragment;
import cc.lormerel.tuogan.utils.FlavorIcxUtils;
import cc.lormerel.tuogan.view.BottomBar;
import cc.lormerel.tuogan.view.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment {
    /**
     * Slot indices into mFragments, also used as tab positions.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;

    @BindView(R.id.bb_main_bottomBar)
    BottomBar bbMainBottomBar;

    /**
     * Three slots, addressed by FIRST, SECOND and THIRD.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];

    /**
     * Gives the fragment an empty argument Bundle.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // 增加第1个tab
        bbMainBottomBar.addItem(new BottomBarTab(getActivity(), R.drawable.ic_main_device, getActivity().getString(R.string.main_device)));
        // In the non-Icx flavor the community tab sits between device and mine, giving positions
        // 0, 1 and 2; otherwise device is 0 and mine is 1.
        if (!FlavorIcxUtils.isIcx()) {
            // 增加第2个tab
            bbMainBottomBar.addItem(new BottomBarTab(getActivity(), R.drawable.ic_main_community, getActivity().getString(R.string.main_community)));
        }
        // 增加第3个tab
        bbMainBottomBar.addItem(new BottomBarTab(getActivity(), R.drawable.ic_main_mine, getActivity().getString(R.string.main_mine)));
        bbMainBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Positions come straight from the bar, e.g. tapping the second tab while the
                // first is selected shows mFragments[1] and hides mFragments[0].
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // A DeviceTabFragment already present marks a restored instance; its absence means first
        // creation.
        SupportFragment deviceFragment = findChildFragment(DeviceTabFragment.class);
        if (deviceFragment == null) {
            //处理icx商店的fragment
            if (FlavorIcxUtils.isIcx()) {
                IcxShopFragment.newInstance();
            } else {
                ShopTabFragment.newInstance();
            }

            mFragments[FIRST] = DeviceTabFragment.newInstance();
            if (FlavorIcxUtils.isIcx()) {
                mFragments[SECOND] = MineTabFragment.newInstance();
            } else {
                mFragments[SECOND] = CommunityTabFragment.newInstance();
            }
            mFragments[THIRD] = MineTabFragment.newInstance();

            // Adds all three fragments to the container and shows the one at FIRST, leaving the
            // others hidden.
            loadMultipleRootFragment(R.id.fl_main_container, FIRST, mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            // 重建, 恢复之前的状态
            mFragments[FIRST] = deviceFragment;
            // After recreation the array starts empty again, so the slots are refilled from the
            // restored child fragments instead of creating duplicates.
            if (FlavorIcxUtils.isIcx()) {
                mFragments[SECOND] = findChildFragment(MineTabFragment.class);
            } else {
                mFragments[SECOND] = findChildFragment(CommunityTabFragment.class);
                mFragments[THIRD] = findChildFragment(MineTabFragment.class);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }
}
