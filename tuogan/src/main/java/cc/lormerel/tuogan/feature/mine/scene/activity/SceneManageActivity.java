/*
 * Shows the shared scene list and turns taps on rows into scene view model calls. onCreate sets up
 * the adapter, subscribes it to the static scene list and then asks the view model to load the
 * list, so the rows come from whatever that list emits rather than from a direct result. Moves and
 * deletes go straight to the view model; the rows change only when the list is emitted again.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.feature.mine.scene.adapter.SceneManageAdapter;
import cc.lormerel.tuogan.widget.dialog.AlertDialogUtil;

import javax.inject.Inject;

/**
 * 场景管理: the user's scenes in their order. A row opens the scene's editor (actions and title),
 * its move-up button moves it one place up, its delete button removes it after a confirmation.
 */
public class SceneManageActivity extends BaseActivity {
    @Inject
    SceneViewModel mSceneViewModel;
    @Inject
    LinearLayoutManager mLayoutManager;

    @BindView(R.id.rv_scene_manage)
    RecyclerView rvSceneManage;

    private SceneManageAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_manage;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no rows (null data) until the list is first emitted.
        mAdapter = new SceneManageAdapter(R.layout.item_scene_manage, null);
        rvSceneManage.setLayoutManager(mLayoutManager);
        rvSceneManage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SceneManageBean scene = mAdapter.getItem(position);
            if (scene != null) {
                SceneEditActivity.actionStart(this, scene.getId());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SceneManageBean scene = mAdapter.getItem(position);
            if (scene == null) {
                return;
            }
            if (view.getId() == R.id.tv_scene_manage_up) {
                // The first row cannot move up; for the third row (index 2) the index sent is 1.
                if (position > 0) {
                    mSceneViewModel.scenePosition(scene.getId(), position - 1);
                }
            } else if (view.getId() == R.id.tv_scene_manage_delete) {
                // The scene is deleted only if the confirmation is accepted.
                AlertDialogUtil.show(this, getString(R.string.scene_manage_delete_confirm, scene.getTitle()),
                        () -> mSceneViewModel.sceneDel(scene.getId()));
            }
        });
        // setNewData replaces every row on each emission.
        SceneViewModel.getSceneList().observe(this, list -> mAdapter.setNewData(list));
        mSceneViewModel.sceneList(1);
    }
}
