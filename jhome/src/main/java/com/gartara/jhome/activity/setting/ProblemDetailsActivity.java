/*
 * Shows the FAQ details screen: it inflates the layout through view binding, sets the localized
 * FAQ title and turns on back navigation, with no data loading or click handling.
 */
package com.gartara.jhome.activity.setting;

import android.os.Bundle;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityProblemDetailsBinding;

public class ProblemDetailsActivity extends BaseActivity {
    private ActivityProblemDetailsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityProblemDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setTitle(getString(R.string.faq));
        enableBackNav(true);
    }
}
