package cc.lormerel.tuogan.feature.mine;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class UpdateNicknameActivity extends BaseActivity {
    @javax.inject.Inject
    UserViewModel mUserViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
