package cc.lormerel.tuogan.feature.mine.scene.activity;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class SceneEditActionActivity extends BaseActivity {
    @javax.inject.Inject
    cc.lormerel.tuogan.feature.mine.scene.SceneViewModel mSceneViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
