/*
 * Shows the shop tab as a three-column grid of goods with an image banner as the list header.
 * initView builds the adapter, grid and banner; initData then requests the "goods" adverts and the
 * current user's goods from IotKitCommunityManager, filling the banner from advert covers and the
 * grid from the goods. Banner autoplay follows onStart and onStop, and taps open a goods item's
 * browser page or an advert's link.
 */
package cc.lormerel.tuogan.feature.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.Advert;
import cc.lormerel.iotkit.bean.http.Goods;
import cc.lormerel.iotkit.community.IotKitCommunityManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseFragment;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.BrowserActivity;
import cc.lormerel.tuogan.feature.GlideImageLoader;
import cc.lormerel.tuogan.utils.IntentUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopTabFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnBannerListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tvAppbarTitle;
    @BindView(R.id.rv_shop_list)
    RecyclerView mRvShopGoods;

    private GoodsAdapter mGoodsAdapter;
    /**
     * Initial backing list for the adapter; later results replace the adapter data through
     * setNewData instead of being added to this list.
     */
    private List<Goods> mGoodsSectionList = new ArrayList<>();

    /**
     * Adverts from the last successful request, kept in the same order as mUrls so a banner
     * position maps straight to its advert.
     */
    private List<Advert> mAdverts = new ArrayList<>();

    private Banner mBanner;
    private List<String> mUrls = new ArrayList<>();

    public static ShopTabFragment newInstance() {
        Bundle args = new Bundle();
        ShopTabFragment fragment = new ShopTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_tab;
    }

    @Override
    protected void initView(View view) {
        mToolbar.setNavigationIcon(null);
        tvAppbarTitle.setText(R.string.main_shop);
        mGoodsAdapter = new GoodsAdapter(R.layout.item_shop_goods, mGoodsSectionList);
        // Three goods per row.
        mRvShopGoods.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRvShopGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.addHeaderView(getHeaderView());
        mGoodsAdapter.setOnItemClickListener(this);
    }

    private View getHeaderView() {
        // Inflated with a null parent, so the root's XML layout params are not applied here; the
        // adapter attaches the view as its header.
        View headerView = getLayoutInflater().inflate(R.layout.layout_shop_banner, null);
        mBanner = headerView.findViewById(R.id.banner_shop);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setOnBannerListener(this);
        return headerView;
    }

    @Override
    protected void initData() {
        // Both requests run independently and their callbacks use mBanner and mGoodsAdapter, so
        // initView must have run first.
        IotKitCommunityManager.getInstance().getAdvertList("goods", new IotKitHttpCallback<List<Advert>>() {
            @Override
            public void onSuccess(List<Advert> adverts) {
                mAdverts.clear();
                mAdverts.addAll(adverts);
                mUrls.clear();
                // One cover URL per advert in list order; three adverts give banner images at
                // positions 0, 1 and 2.
                for (Advert advert: adverts) {
                    mUrls.add(advert.getCover());
                }
                mBanner.setImages(mUrls);
                mBanner.start();
            }

            @Override
            public void onError(String code, String error) {

            }
        });
        // Goods are requested for the user id stored in the app preferences.
        IotKitCommunityManager.getInstance().getGoodsList(MainApplication.getInstance().getPreferences().getUserId(), new IotKitHttpCallback<List<Goods>>() {
            @Override
            public void onSuccess(List<Goods> goods) {
                // setNewData swaps in the returned list as the adapter data, leaving the header
                // view in place.
                mGoodsAdapter.setNewData(goods);
            }

            @Override
            public void onError(String code, String error) {
                Logger.e(error);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item ends the click without opening anything.
        Goods goods = (Goods) adapter.getItem(position);
        if (goods == null) {
            return;
        }
        // Opens BrowserActivity with the item's info link, its title passed twice, its buy link
        // and false.
        BrowserActivity.actionStart(_mActivity, goods.getInfo_link(), goods.getTitle(), goods.getTitle(), goods.getBuy_link(), false);
    }

    @Override
    public void OnBannerClick(int position) {
        // Guards against a banner position past the stored adverts: with three adverts, position 3
        // returns without action.
        if (mAdverts.size() <= position) {
            return;
        }
        Advert advert = mAdverts.get(position);
        // Hands the advert's link URL to IntentUtils to leave the app.
        IntentUtils.startToTaoBao(_mActivity, advert.getLink_url());
    }
}
