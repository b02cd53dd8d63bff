package com.gartara.jhome.activity.develop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cc.lormerel.lib.http.model.ProductResultBean;

import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityGuidePageBinding;
import com.gartara.jhome.utils.ImageLoader;

/**
 * The set-up guide of the product picked: its picture and text (distributionPic/Desc, the
 * layout's own text when it has none). Once the user confirms the device is in pairing mode, next
 * goes on to the network screen (ReadyActivity).
 */
public class GuidePageActivity extends BaseActivity {

    /**
     * from: "0" a device found nearby, "1" a product of the catalogue; the guide is the same.
     */
    public static void actionStart(Activity activity, ProductResultBean.ContentBean bean, String from) {
        // Only the product travels on, and ReadyActivity gets the same product on next.
        Intent intent = new Intent(activity, GuidePageActivity.class);
        intent.putExtra("productInfo", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGuidePageBinding binding = ActivityGuidePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The product extra must be present, since the title and the guide are read from it.
        ProductResultBean.ContentBean bean = (ProductResultBean.ContentBean) getIntent().getSerializableExtra("productInfo");
        enableBackNav(true);
        hideRightIcon();
        setTitle(bean.getLocaleProductName(this));
        // Without a description or a picture, the layout's own text or image stays.
        if (!TextUtils.isEmpty(bean.getDistributionDesc())) {
            binding.tvGuideDesc.setText(bean.getDistributionDesc());
        }
        if (!TextUtils.isEmpty(bean.getDistributionPic())) {
            ImageLoader.loadImage(this, bean.getDistributionPic(), binding.ivGuide);
        }
        // Next follows the confirm box, so unchecking the box disables it again.
        binding.cbConfirm.setOnCheckedChangeListener((box, checked) -> binding.btnNext.setEnabled(checked));
        binding.btnNext.setOnClickListener(v -> ReadyActivity.actionStart(this, bean));
    }
}
