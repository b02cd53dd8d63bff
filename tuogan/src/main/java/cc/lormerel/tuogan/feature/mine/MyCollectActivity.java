package cc.lormerel.tuogan.feature.mine;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;

// PENDING: placeholder screen, written with its issue
public class MyCollectActivity extends AbstractActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
