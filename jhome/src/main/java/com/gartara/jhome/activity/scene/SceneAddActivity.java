/*
 * Lets the user build a new scene or edit an existing one (a name, an icon index 0–11 and up to 20
 * actions), then saves or deletes it through SceneViewModel. initView decides add or edit mode
 * from the intent extras and, when editing, seeds SceneDataModel with the scene's actions.
 * initData then observes SceneDataModel.actionData, which from then on drives the action list, the
 * empty placeholder and the adapter. Actions are added or changed in SceneDeviceActivity and
 * DeviceAttrActivity, and the icon comes back from SceneIconActivity with result code 101. Save
 * and delete outcomes arrive as LiveData and finish the screen with result 99 or 1002, while any
 * change arms a confirm-before-leaving prompt through showBackDialog.
 */
package com.gartara.jhome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.MyApplication;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.adpter.ActionAdapter;
import com.gartara.jhome.data.SceneDataModel;
import com.gartara.jhome.data.develop.SceneViewModel;
import com.gartara.jhome.databinding.ActivitySceneAddBinding;
import com.gartara.jhome.utils.SoftInputUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.ViewUtil;
import com.gartara.jhome.utils.app.AppUtils;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景添加
 */
public class SceneAddActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySceneAddBinding mBinding;

    /**
     * Current actions. In edit mode initView first fills it with a copy of the scene's actions;
     * after the first actionData emission it is the very list the model emitted, the same object
     * as saveList.
     */
    private List<SceneEntity.ActionListBean> actionListBeans = new ArrayList<>();

    private String sceneName = "";

    /**
     * Kept as a string but must parse as an int: the icon picker receives
     * Integer.parseInt(sceneIcon), and the avatar is looked up by the name "scene_" + sceneIcon.
     */
    private String sceneIcon = "0"; //0-11

    /**
     * Scene id as text, set only in edit mode; saveScene sends it so the save targets that scene,
     * and the delete button parses it.
     */
    private String id;

    /**
     * Static, so every instance shares it; the content-click handler reads actions from it by
     * adapter position.
     */
    public static List<SceneEntity.ActionListBean> saveList = new ArrayList<>();

    /**
     * Scene being edited, null in add mode; name and icon are copied into it before other screens
     * are opened with it.
     */
    private AutoListEntity.ContentBean scene;

    private static final String SCENE_EDIT_INFO = "scene_edit_info";

    /**
     * Whether there are unsaved changes; while true the back key shows the exit dialog instead of
     * leaving.
     */
    private boolean isShow = false;

    /**
     * True only when the screen was not opened with SCENE_EDIT_INFO; then the action observer arms
     * the leave prompt when actions exist and disarms it when the list becomes empty.
     */
    private boolean isTag = false;

    /**
     * Set in initView from whether scene is non-null; decides whether the save button asks for a
     * name first.
     */
    private boolean isAdd = true;


    SceneViewModel mViewModel;
    ActionAdapter myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySceneAddBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initView must run first: it creates mViewModel and reads the extras that initData's
        // observers and first placeholder check rely on.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_scene_name://场景名称
                showReNameDialog();
                break;
            case R.id.ll_scene_icon://场景图标
                Intent intent = new Intent();
                intent.setClass(this, SceneIconActivity.class);
                // The picker gets the current index to preselect it; its choice comes back in
                // onActivityResult.
                intent.putExtra("iconPosition", Integer.parseInt(sceneIcon));
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_add:
            case R.id.rl_line:
                // Cap of 20 actions per scene; at 20 the device picker is not opened.
                if (actionListBeans.size() >= 20) {
                    ToastUtils.showShort(getString(R.string.action_max_desc));
                    return;
                }

                // The current name and icon are written into the edited scene before it is handed
                // to SceneDeviceActivity; in add mode scene is null and only the icon travels.
                sceneName = mBinding.tvSceneName.getText().toString();
                if (scene != null) {
                    scene.setSceneIcon(sceneIcon);
                    scene.setSceneName(sceneName);
                }
                SceneDeviceActivity.start(this, scene, sceneIcon);
                break;
            case R.id.btn_del_scene:
                List<Integer> list = new ArrayList<>();
                // The loop runs once, so the list holds only this scene's id; id is set only in
                // edit mode, the only mode in which this button is visible.
                for (int i = 0; i < 1; i++) {
                    list.add(Integer.valueOf(id));

                }
                showDelSceneDialog(list);
                break;
        }
    }

    //修改场景名称
    private void showReNameDialog() {
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.scene_name))
                .setInputLength(30)
                .setInput(mBinding.tvSceneName.getText().toString())
                .setConfirm(getString(R.string.ok))
                .setTip(getString(R.string.the_length_of_the_name_is_limited_to_30_characters))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // A rename counts as a change that must be confirmed before leaving.
                        showBackDialog(true);
                        EditText editText = dialog.findViewById(R.id.et_dialog_message_input);
                        mBinding.tvSceneName.setText(editText.getText().toString());
                        if (scene != null) {
                            scene.setSceneName(mBinding.tvSceneName.getText().toString());
                        }
                        SoftInputUtil.hideSoftInput(MyApplication.getContext(), editText);

                        // In add mode the save button opens this dialog, so confirming it is what
                        // saves; in edit mode it only renames and saving waits for the save
                        // button.
                        if (isAdd) {
                            saveScene();
                        }
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        EditText editText = dialog.findViewById(R.id.et_dialog_message_input);
                        SoftInputUtil.hideSoftInput(MyApplication.getContext(), editText);
                    }
                })
                .show();
    }

    /**
     * 删除场景弹框提示
     *
     */
    public void showDelSceneDialog(List<Integer> list) {
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.delete_scene_desc))
                .setInput(null)
                .setConfirm(getString(R.string.delete))
                .setConfirmColor(getResources().getColor(R.color.text_color_red))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // The outcome arrives through getDelState, observed in initData, which
                        // closes the screen.
                        mViewModel.deleteScene(list);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }

    private void initView() {
        sceneName = getString(R.string.scene);
        mViewModel = new ViewModelProvider(this).get(SceneViewModel.class);


        // Starts with no leave confirmation; showBackDialog turns it on after the first change.
        enableBackNavConfirm(false);

        rightClick(getString(R.string.save), v -> {


            // A scene needs at least one action before it can be saved.
            if (actionListBeans.size() == 0) {
                ToastUtils.showShort(getString(R.string.add_action_desc));
                return;
            }

            // Taps repeated within 1000 ms are dropped by ViewUtil.isClickable.
            if (!ViewUtil.isClickable(1000))
                return;
            if (isAdd) {
                showReNameDialog();
            } else {
                saveScene();
            }

        });

        mBinding.llSceneName.setOnClickListener(this);
        mBinding.llSceneIcon.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.btnDelScene.setOnClickListener(this);
        mBinding.rlLine.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // A plain "scene" extra sets the scene, which alone switches to edit mode below, but its
        // actions are not loaded here.
        if (bundle.getSerializable("scene") != null) {
            scene = (AutoListEntity.ContentBean) bundle.getSerializable("scene");
        }

        if (bundle.getSerializable("sceneIcon") != null) {
            sceneIcon = bundle.getString("sceneIcon");
        }

        // The entry used by startAdd: the scene's actions become the local list and are pushed one
        // by one into SceneDataModel, so actionData starts from the same actions; isTag false
        // keeps the observer from arming the leave prompt just for this load.
        if (bundle.getSerializable(SCENE_EDIT_INFO) != null) {
            isTag = false;
            scene = (AutoListEntity.ContentBean) bundle.getSerializable(SCENE_EDIT_INFO);
            saveList = scene.getActionList();
            actionListBeans.addAll(saveList);

            saveList.forEach((action) -> {
                SceneDataModel.getInstance().updateAction(action);
            });
        } else {
            isTag = true;
        }


        // 编辑和新增区分
        if (scene != null) {//修改使
            // Edit mode shows the delete button and name row and takes name, icon and id from the
            // scene; add mode hides them and shows the default scene name.
            isAdd = false;
            mBinding.btnDelScene.setVisibility(View.VISIBLE);
            mBinding.llSceneName.setVisibility(View.VISIBLE);


            setTitle(getString(R.string.edit_scene));
            sceneName = scene.getSceneName();
            sceneIcon = scene.getSceneIcon();
            mBinding.tvSceneName.setText(sceneName);
            // For example sceneIcon "5" resolves the drawable named scene_5.
            mBinding.ivSceneAvatar.setImageResource(AppUtils.getResource("scene_" + sceneIcon));

            id = String.valueOf(scene.getId());

        } else {
            isAdd = true;
            mBinding.btnDelScene.setVisibility(View.GONE);
            mBinding.llSceneName.setVisibility(View.GONE);

            mBinding.tvSceneName.setText(sceneName);
            mBinding.ivSceneAvatar.setImageResource(AppUtils.getResource("scene_" + sceneIcon));

            setTitle(getString(R.string.add_scene));
        }

    }

    private void initData() {
        // Each emission replaces actionListBeans and saveList with the emitted list, so the
        // model's list is what is shown, saved and looked up by position.
        SceneDataModel.getInstance().actionData.observe(this, actionListBeans -> {
            if (actionListBeans.size() > 0 && isTag) {

                showBackDialog(true);

            }

            this.actionListBeans = actionListBeans;
            saveList = actionListBeans;
            if (actionListBeans.size() > 0) {
                mBinding.rlLine.setVisibility(View.GONE);
            } else {
                mBinding.rlLine.setVisibility(View.VISIBLE);
            }

            myAdapter.setList(actionListBeans);

            // Once the last action is removed in this mode there is nothing left to lose, so the
            // prompt is disarmed.
            if (this.actionListBeans.size() == 0 && isTag) {
                showBackDialog(false);
            }
        });

        //删除监听
        mViewModel.getDelState().observe(this, aBoolean -> {
            if (aBoolean) {
                // Result 1002 tells the caller the scene was deleted.
                setResult(1002,new Intent());
                finish();
            }
        });
        //添加监听
        mViewModel.getAddState().observe(this, aBoolean -> {
            // True means saved: result 99 and finish; false offers a retry through
            // showReSaveDialog.
            if (aBoolean) {
                ToastUtils.showShort(getString(R.string.scene_save_succeed));
                setResult(99,new Intent());
                finish();
            } else {
                showReSaveDialog();
            }
        });
        myAdapter = new ActionAdapter(R.layout.item_test_action);
        mBinding.rvActionList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvActionList.setHasFixedSize(true);
        mBinding.rvActionList.setNestedScrollingEnabled(false);

        // Initial fill from actionListBeans, which in edit mode already holds the scene's actions;
        // later updates arrive through setList in the observer.
        myAdapter.addData(actionListBeans);
        mBinding.rvActionList.setAdapter(myAdapter);

        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.right || view.getId() == R.id.tvDelete) {
                showBackDialog(true);
                // Removed from the local list and the adapter's data, then from SceneDataModel by
                // the same position; the adapter shows items again only when actionData next
                // emits.
                actionListBeans.remove(position);
                myAdapter.getData().clear();

                SceneDataModel.getInstance().removeAction(position);
            } else if (view.getId() == R.id.content) {
                // Status -1 marks an action whose device is gone, so it cannot be edited.
                if (saveList.get(position).getStatus() == -1) {
                    ToastUtils.showShort(getString(R.string.device_has_been_removed));
                    return;
                }
                sceneName = mBinding.tvSceneName.getText().toString();
                if (scene != null) {
                    scene.setSceneIcon(sceneIcon);
                    scene.setSceneName(sceneName);
                }
                // DeviceAttrActivity gets the action with its position plus the current scene and
                // icon.
                DeviceAttrActivity.startEdit(this, saveList.get(position), position, scene, sceneIcon);
            }
        });


        // The placeholder row is shown only while there are no actions; the observer keeps this in
        // step afterwards.
        if (actionListBeans.size() > 0) {
            mBinding.rlLine.setVisibility(View.GONE);
        } else {
            mBinding.rlLine.setVisibility(View.VISIBLE);
        }

    }

    public void showReSaveDialog() {
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.scene_save_failed_desc))
                .setMessageSize(14)
                .setInput(null)
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // A retry still needs at least one action.
                        if (actionListBeans.size() == 0) {
                            ToastUtils.showShort(getString(R.string.add_action_desc));
                            return;
                        }

                        saveScene();
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Builds the request from what the screen shows: type 0, switch 1, sort 0, the name from the
     * text view, the current icon and actions. With an id it addresses the existing scene, in add
     * mode the id stays unset; the result arrives via getAddState.
     */
    private void saveScene() {
        SceneEntity sceneEntity = new SceneEntity();
        sceneEntity.setSceneType(0);
        sceneEntity.setSceneName(mBinding.tvSceneName.getText().toString());
        sceneEntity.setSceneSwitch(1);
        sceneEntity.setSceneIcon(sceneIcon);
        if (id != null && !"".equals(id))
            sceneEntity.setId(Integer.valueOf(id));
        sceneEntity.setSort(0);
        sceneEntity.setActionList(actionListBeans);

        mViewModel.addScene(sceneEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code SceneIconActivity returns from its save button with the index under
        // "icon"; for example 7 becomes sceneIcon "7" and drawable scene_7.
        if (resultCode == 101) {
            showBackDialog(true);

            Bundle bundle = data.getExtras();
            int icon = bundle.getInt("icon");
            sceneIcon = String.valueOf(icon);
            mBinding.ivSceneAvatar.setImageResource(AppUtils.getResource("scene_" + sceneIcon));
        }
    }

    /**
     * Passing a non-null scene opens edit mode with its actions loaded; request code 99 matches
     * the result code set after a successful save.
     */
    public static void startAdd(Activity activity, AutoListEntity.ContentBean scene) {

        Intent mIntent = new Intent(activity, SceneAddActivity.class);
        mIntent.putExtra(SCENE_EDIT_INFO, scene);
        activity.startActivityForResult(mIntent, 99);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While changes are pending the back key is consumed and the exit dialog shown.
        if(keyCode == KeyEvent.KEYCODE_BACK && isShow){
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps isShow, used for the hardware back key, in step with the base class back confirmation.
     */
    private void showBackDialog(boolean isShow) {
        this.isShow = isShow;
        enableBackNavConfirm(isShow);
    }
}
