package cc.lormerel.tuogan.feature.device;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;

// PENDING: placeholder screen, written with its issue
public class DeviceAddActivity extends AbstractActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
