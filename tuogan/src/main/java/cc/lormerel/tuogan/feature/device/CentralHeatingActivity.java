package cc.lormerel.tuogan.feature.device;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;

// PENDING: placeholder screen, written with its issue
public class CentralHeatingActivity extends AbstractActivity {
    public static final String[] CENTRAL_WORK_MODE = {"舒适模式", "节能模式", "防冻模式", "睡眠模式", "离家模式", "自动模式"};

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
