package cc.lormerel.tuogan.feature.device;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class UpdateUserTitleActivity extends BaseActivity {
    @javax.inject.Inject
    cc.lormerel.tuogan.feature.mine.UserViewModel mUserViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
