package cc.lormerel.tuogan.feature.mine.scene.activity;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class SceneManageActivity extends BaseActivity {
    @javax.inject.Inject
    cc.lormerel.tuogan.feature.mine.scene.SceneViewModel mSceneViewModel;
    @javax.inject.Inject
    android.support.v7.widget.LinearLayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
