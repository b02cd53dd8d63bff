/*
 * Asks for a scene name and, on save, either renames the scene with the given id or creates a new
 * one. An id of 0, which is also the default when the extra is missing, means create. Each branch
 * finishes the screen only once its LiveData emits; a create then opens SceneEditActivity for the
 * id it returns.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import javax.inject.Inject;

/**
 * 场景名称: names a new scene, which is then created and opened in its editor; with a "sceneId"
 * extra it renames that scene (its present title in the "title" extra).
 */
public class SceneEditTitleActivity extends BaseActivity {
    @Inject
    SceneViewModel mSceneViewModel;

    @BindView(R.id.et_scene_edit_title)
    EditText etSceneEditTitle;

    /**
     * 0 means there is no existing scene, so save creates one instead of renaming.
     */
    private int mSceneId;

    public static void actionStart(Context context, int sceneId, String title) {
        Intent intent = new Intent(context, SceneEditTitleActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_edit_title;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSceneId = getIntent().getIntExtra("sceneId", 0);
        // A null "title" extra, as when creating a scene, leaves the field empty.
        etSceneEditTitle.setText(getIntent().getStringExtra("title"));
    }

    @OnClick(R.id.btn_scene_edit_title_save)
    public void onViewClicked() {
        // The name is trimmed first, so one made only of spaces counts as empty and is rejected
        // with a message.
        String title = etSceneEditTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showMessage(R.string.scene_edit_title_empty);
        } else if (mSceneId != 0) {
            mSceneViewModel.sceneRename(mSceneId, title).observe(this, ok -> finish());
        } else {
            mSceneViewModel.sceneAdd(title).observe(this, sceneId -> {
                SceneEditActivity.actionStart(this, sceneId);
                finish();
            });
        }
    }
}
