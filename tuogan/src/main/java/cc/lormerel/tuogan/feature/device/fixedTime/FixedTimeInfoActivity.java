package cc.lormerel.tuogan.feature.device.fixedTime;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;

// PENDING: placeholder screen, written with its issue
public class FixedTimeInfoActivity extends AbstractActivity {
    public static final String[] weekArray = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
