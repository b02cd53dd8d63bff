/*
 * Shows a manual image carousel of five bundled illustrations, using the layout from getLayoutId.
 * initView runs after super.onCreate and needs bannerWifiInfo to be bound by then, or the banner
 * calls fail.
 */
package cc.lormerel.tuogan.feature.mine;

import android.os.Bundle;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.feature.GlideImageLoader;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class WifiInfoActivity extends AbstractActivity {

  @BindView(R.id.banner_wifi_info)
  Banner bannerWifiInfo;
  private List<Integer> images;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    images = new ArrayList<>();
    images.add(R.drawable.illustrate_bg1);
    images.add(R.drawable.illustrate_bg2);
    images.add(R.drawable.illustrate_bg3);
    images.add(R.drawable.illustrate_bg4);
    images.add(R.drawable.illustrate_bg5);
    // The loader and images are set before start(), which builds the pages from them. Turning off
    // auto-play means the user swipes through the pages by hand.
    bannerWifiInfo.setImageLoader(new GlideImageLoader());
    bannerWifiInfo.setImages(images);
    bannerWifiInfo.isAutoPlay(false);
    bannerWifiInfo.setIndicatorGravity(6);
    bannerWifiInfo.start();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_wifi_info;
  }
}
