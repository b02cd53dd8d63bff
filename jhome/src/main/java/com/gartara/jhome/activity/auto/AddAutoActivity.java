/*
 * Builds a new automation or edits an existing one from triggers, conditions and actions, then
 * saves or deletes it through SceneViewModel. The three lists live in the AutoDataModel singleton,
 * which this activity seeds from an edited automation and whose three LiveData streams it
 * observes. Each emission is mirrored into a local list, a public static copy and the matching
 * RecyclerView adapter. Adding or editing an item opens another activity, while deletions go back
 * to AutoDataModel by position. Saving builds a SceneEntity from the lists and the name label, and
 * the view model's add and delete states close the screen with result 1001 or 1002.
 */
package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.gartara.jhome.adpter.scene.AddConditionAdapter;
import com.gartara.jhome.adpter.scene.AddTriggerAdapter;
import com.gartara.jhome.adpter.scene.AutoActionAdapter;
import com.gartara.jhome.data.develop.AutoDataModel;
import com.gartara.jhome.data.develop.SceneViewModel;
import com.gartara.jhome.databinding.ActivityAddAutoBinding;
import com.gartara.jhome.utils.SoftInputUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.ViewUtil;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAutoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adapters are built in initAutoView; the LiveData observers registered in onCreate push each
     * new list into them with setList.
     */
    AddTriggerAdapter mAddTriggerAdapter;
    AddConditionAdapter mAddConditionAdapter;
    AutoActionAdapter mAutoActionAdapter;
    private ActivityAddAutoBinding mBinding;
    /**
     * Working copies of the three lists; each observer replaces the reference with the list
     * AutoDataModel emitted, and the save checks and size limits read these.
     */
    private List<SceneEntity.TriggerListBean> triggerListBeans = new ArrayList<>();
    private List<SceneEntity.ConditionListBean> conditionListBeans = new ArrayList<>();
    private List<SceneEntity.ActionListBean> actionListBeans = new ArrayList<>();
    /**
     * Default name from the string resource; replaced by the automation's own name in edit mode
     * and refreshed from the name label before leaving for the trigger, condition or action
     * editors.
     */
    private String autoName = MyApplication.getContext().getString(R.string.auto);
    /**
     * Whether leaving the screen must go through the exit confirmation; only written through
     * showBack, so the base class setting and onKeyDown agree.
     */
    private boolean isShow = false;

    /**
     * Static mirrors of the current lists, reassigned on every LiveData emission; the item click
     * handlers index into them with the adapter position to open the editors.
     */
    public static List<SceneEntity.TriggerListBean> triggerSaveList = new ArrayList<>();
    public static List<SceneEntity.ConditionListBean> conditionSaveList = new ArrayList<>();
    public static List<SceneEntity.ActionListBean> actionSaveList = new ArrayList<>();

    /**
     * Automation being edited, or null when adding; it is passed along to every editor activity
     * started from here.
     */
    private AutoListEntity.ContentBean auto;
    private static final String AUTO_EDIT_INFO = "auto_edit_info";
    /**
     * Server id of the edited automation as text; it stays null when adding, so saveAuto sends no
     * id.
     */
    private String id;
    /**
     * True for a new automation, where saving first asks for a name; set to false once an existing
     * automation is loaded.
     */
    private boolean isAdd = true;
    /**
     * True when opened without edit data; the back confirmation is then switched on as soon as any
     * list has content and off again when all are empty.
     */
    private boolean isTag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAddAutoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // Extras may carry the automation under "auto" or under AUTO_EDIT_INFO; only the latter
        // seeds the lists, and its value wins when both are present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getSerializable("auto") != null) {
                auto = (AutoListEntity.ContentBean) bundle.getSerializable("auto");
            }
            if (bundle.getSerializable(AUTO_EDIT_INFO) != null) {
                isTag = false;
                auto = (AutoListEntity.ContentBean) bundle.getSerializable(AUTO_EDIT_INFO);
                assert auto != null;
                // Existing lists are copied locally and pushed item by item into AutoDataModel,
                // which is the source the observers below read from.
                triggerSaveList = auto.getTriggerList();
                conditionSaveList = auto.getConditionList();
                actionSaveList = auto.getActionList();
                triggerListBeans.addAll(triggerSaveList);
                conditionListBeans.addAll(conditionSaveList);
                actionListBeans.addAll(actionSaveList);
                for (SceneEntity.TriggerListBean entity : triggerSaveList) {
                    AutoDataModel.getInstance().updateTrigger(entity);
                }
                for (SceneEntity.ConditionListBean entity : conditionSaveList) {
                    AutoDataModel.getInstance().updateCondition(entity);
                }
                for (SceneEntity.ActionListBean entity : actionSaveList) {
                    AutoDataModel.getInstance().updateAction(entity);
                }
            } else {
                isTag = true;
            }

            // Edit mode shows the delete button and name row and sets id, which the delete button
            // later parses; add mode hides both and keeps the default name. Neither branch runs
            // when the intent has no extras, which leaves isAdd true.
            if (auto != null) {
                isAdd = false;
                mBinding.btnDelAuto.setVisibility(View.VISIBLE);
                mBinding.llAutoName.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.edit_auto));
                autoName = auto.getSceneName();
                mBinding.tvAutoName.setText(autoName);
                id = String.valueOf(auto.getId());
            } else {
                isAdd = true;
                mBinding.llAutoName.setVisibility(View.GONE);
                mBinding.llAutoName.setVisibility(View.GONE);
                mBinding.tvAutoName.setText(autoName);
                mBinding.btnDelAuto.setVisibility(View.GONE);
                setTitle(getString(R.string.add_auto));
            }
        }
        // LiveData delivers to these observers only once the activity is started, so the adapters
        // created in initAutoView below already exist when setList runs. Each emission also
        // recomputes the placeholder rows through showList.
        AutoDataModel.getInstance().triggerLiveData.observe(this, triggers -> {
            if (triggers.size() > 0) {
                if (isTag) {
                    showBack(true);
                }
            }
            this.triggerListBeans = triggers;
            triggerSaveList = triggers;
            showList();
            mAddTriggerAdapter.setList(triggers);

        });
        AutoDataModel.getInstance().conditionLiveData.observe(this, conditions -> {
            if (conditions.size() > 0) {
                if (isTag) {
                    showBack(true);
                }
            }
            this.conditionListBeans = conditions;
            conditionSaveList = conditions;
            showList();
            mAddConditionAdapter.setList(conditions);
        });
        AutoDataModel.getInstance().actionLiveData.observe(this, actions -> {
            if (actions.size() > 0) {
                if (isTag) {
                    showBack(true);
                }
            }
            this.actionListBeans = actions;
            actionSaveList = actions;
            showList();
            mAutoActionAdapter.setList(actions);
        });
        initAutoView();

    }

    /**
     * Wires the save action in the title bar and every click target; isShow is still false here,
     * so the back confirmation starts off.
     */
    private void initView() {

        enableBackNavConfirm(isShow);
        rightClick(getString(R.string.save), view -> {
            // Saving needs at least one trigger and one action; conditions are optional.
            if (triggerListBeans.size() == 0) {
                ToastUtils.showShort(getString(R.string.add_trigger_desc));
                return;
            } else if (actionListBeans.size() == 0) {
                ToastUtils.showShort(getString(R.string.add_action_desc));
                return;
            }
            // ViewUtil.isClickable(1000) throttles repeated taps on save.
            if (ViewUtil.isClickable(1000)) {
                if (isAdd) {
                    // For a new automation the suggested name is "<first action device
                    // name>_<first action text>", cut to 30 characters to match the dialog's input
                    // limit; a 42-character suggestion keeps its first 30. Saving then happens
                    // from the dialog's confirm.
                    String name = actionListBeans.get(0).getLocaleDeviceName(this) + "_" +
                            actionListBeans.get(0).actionContext(this);
                    if (name.length() > 30) {
                        showReNameDialog(name.substring(0, 30));
                    } else {
                        showReNameDialog(name);
                    }
                } else {
                    saveAuto();
                }
            }
        });
        mBinding.llAutoName.setOnClickListener(this);
        mBinding.ivAny.setOnClickListener(this);
        mBinding.ivAll.setOnClickListener(this);
        mBinding.ivAction.setOnClickListener(this);
        mBinding.btnDelAuto.setOnClickListener(this);
        mBinding.rlAnyLine.setOnClickListener(this);
        mBinding.rlAllLine.setOnClickListener(this);
        mBinding.rlActionLine.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Handles the name row, the add buttons and empty-list rows for triggers, conditions and
        // actions, and the delete button.
        switch (view.getId()) {
            case R.id.ll_auto_name:
                if (mBinding.tvAutoName.getText().toString().length() > 30) {
                    showReNameDialog(mBinding.tvAutoName.getText().toString().substring(0, 30));
                } else {
                    showReNameDialog(mBinding.tvAutoName.getText().toString());
                }

                break;
            case R.id.iv_any:
            case R.id.rl_any_line:
                autoName = mBinding.tvAutoName.getText().toString();
                // At most 5 triggers; a tap when 5 exist only shows a toast. The name label is
                // stored in autoName before leaving.
                if (triggerListBeans.size() >= 5) {
                    ToastUtils.showShort(getString(R.string.trigger_max_desc));
                } else {
                    AddTimePointActivity.start(this, auto);
                }
                break;
            case R.id.iv_all:
            case R.id.rl_all_line:
                autoName = mBinding.tvAutoName.getText().toString();
                // Conditions are capped at 5 in the same way.
                if (conditionListBeans.size() >= 5) {
                    ToastUtils.showShort(getString(R.string.condition_max_desc));
                } else {
                    AddTimeRangeActivity.start(this, auto);
                }
                break;
            case R.id.iv_action:
            case R.id.rl_action_line:
                // Actions need at least one trigger or condition first, and are capped at 20.
                if ((triggerListBeans.size() == 0 && conditionListBeans.size() == 0)) {
                    ToastUtils.showShort(getString(R.string.add_trigger_desc));
                } else {
                    showBack(true);
                    if (actionListBeans.size() >= 20) {
                        ToastUtils.showShort(getString(R.string.action_max_desc));
                    } else {
                        AutoDeviceActivity.startAction(this, auto);
                    }
                }
                break;
            case R.id.btn_del_auto:
                // The loop runs once, so the list holds a single id; id is assigned whenever the
                // delete button was made visible.
                List<Integer> sceneIds = new ArrayList<>();
                for (int i = 0; i < 1; i++) {
                    sceneIds.add(Integer.valueOf(id));
                }
                showDelAutoDialog(sceneIds);
                break;
            default:
                break;
        }
    }

    /**
     * Confirm copies the entered text into the name label, hides the keyboard and keeps auto's
     * name in step. For a new automation it also saves at once; in edit mode the change waits for
     * the save action.
     */
    private void showReNameDialog(String name) {
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.auto_name))
                .setInputLength(30)
                // 输入框内容
                .setInput(name)
                // 确定按钮文本
                .setConfirm(getString(R.string.ok))
                //提示
                .setTip(getString(R.string.the_length_of_the_name_is_limited_to_30_characters))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        showBack(true);
                        EditText editText = (EditText) dialog.findViewById(R.id.et_dialog_message_input);
                        if (editText != null) {
                            mBinding.tvAutoName.setText(editText.getText().toString());
                            SoftInputUtil.hideSoftInput(MyApplication.getContext(), editText);
                        }
                        if (auto != null) {
                            auto.setSceneName(mBinding.tvAutoName.getText().toString());
                        }
                        if (isAdd) {
                            saveAuto();
                        }
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        EditText editText = (EditText) dialog.findViewById(R.id.et_dialog_message_input);
                        if (editText != null) {
                            SoftInputUtil.hideSoftInput(MyApplication.getContext(), editText);
                        }

                    }
                })
                .show();
    }

    /**
     * Confirm sends the id list to deleteScene; the outcome arrives through getDelState, observed
     * in initAutoView.
     */
    public void showDelAutoDialog(List<Integer> sceneIds) {
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.delete_auto_desc))
                .setInput(null)
                // 确定按钮文本
                .setConfirm(getString(R.string.delete))
                .setConfirmColor(getResources().getColor(R.color.text_color_red))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        showBack(true);
                        mViewModel.deleteScene(sceneIds);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                    }
                })
                .show();

    }

    SceneViewModel mViewModel;

    /**
     * Creates the view model, the three lists with their click handling, and the observers for the
     * save and delete outcomes; it relies on mBinding already being inflated.
     */
    private void initAutoView() {

        mViewModel = new ViewModelProvider(this).get(SceneViewModel.class);
        mAddTriggerAdapter = new AddTriggerAdapter(R.layout.item_test);
        mBinding.rvAnyList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvAnyList.setHasFixedSize(true);
        mBinding.rvAnyList.setNestedScrollingEnabled(false);
        mAddTriggerAdapter.getData().clear();
        mAddTriggerAdapter.addData(triggerListBeans);
        mBinding.rvAnyList.setAdapter(mAddTriggerAdapter);
        mAddTriggerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removing the only trigger while conditions exist goes through showDelDialog, because
            // that also clears every condition. Otherwise the item is removed from the local list
            // and from AutoDataModel at the same position.
            if (view.getId() == R.id.right || view.getId() == R.id.tvDelete) {
                if (triggerListBeans.size() == 1 && conditionListBeans.size() > 0) {
                    showDelDialog(position);
                } else {
                    showBack(true);
                    triggerListBeans.remove(position);
                    mAddTriggerAdapter.getData().clear();
                    AutoDataModel.getInstance().removeTrigger(position);
                }
            } else if (view.getId() == R.id.content) {
                // Condition type 1 opens the time editor; any other trigger uses the device
                // attribute editor, and a status of -1 is treated as a removed device, which only
                // shows a toast.
                if (triggerSaveList.get(position).getConditionType() == 1) {
                    AutoTimeActivity.startEdit(this, triggerSaveList.get(position), auto, position);
                } else {
                    if (triggerSaveList.get(position).getDeviceAttributeCondition().getStatus() != -1) {
                        AutoAttrActivity.startEditTimeAttr(this, triggerSaveList.get(position), position, auto);
                    } else {
                        ToastUtils.showShort(getString(R.string.device_has_been_removed));
                    }
                }
            }
        });

        mAddConditionAdapter = new AddConditionAdapter(R.layout.item_test);
        mBinding.rvAllList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvAllList.setHasFixedSize(true);
        mBinding.rvAllList.setNestedScrollingEnabled(false);
        mAddConditionAdapter.addData(conditionListBeans);
        mBinding.rvAllList.setAdapter(mAddConditionAdapter);
        mAddConditionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Deleting a condition needs no confirmation and removes by position from both the
            // local list and AutoDataModel.
            if (view.getId() == R.id.right || view.getId() == R.id.tvDelete) {
                showBack(true);
                conditionListBeans.remove(position);
                AutoDataModel.getInstance().removeCondition(position);
            } else if (view.getId() == R.id.content) {
                autoName = mBinding.tvAutoName.getText().toString();
                // Condition type 2 opens the time range editor; other types open the attribute
                // editor unless the device status is -1.
                if (conditionSaveList.get(position).getConditionType() == 2) {
                    AutoRangeActivity.startEdit(this, conditionSaveList.get(position), position, auto);
                } else {
                    if (conditionSaveList.get(position).getDeviceAttributeCondition().getStatus() != -1) {
                        AutoAttrActivity.startEditRangeAttr(this, conditionSaveList.get(position), position, auto);
                    } else {
                        ToastUtils.showShort(getString(R.string.device_has_been_removed));
                    }
                }
            }
        });
        mAutoActionAdapter = new AutoActionAdapter(R.layout.item_test_action);
        mBinding.rvActionList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvActionList.setHasFixedSize(true);
        mBinding.rvActionList.setNestedScrollingEnabled(false);
        mAutoActionAdapter.addData(actionListBeans);
        mBinding.rvActionList.setAdapter(mAutoActionAdapter);
        mAutoActionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.right || view.getId() == R.id.tvDelete) {
                showBack(true);
                actionListBeans.remove(position);
                AutoDataModel.getInstance().removeAction(position);
            } else if (view.getId() == R.id.content) {
                // Actions with status -1 belong to a removed device and only show a toast.
                if (actionSaveList.get(position).getStatus() != -1) {
                    autoName = mBinding.tvAutoName.getText().toString();
                    AutoAttrActivity.startEditActionAttr(this, actionSaveList.get(position), position, auto);
                } else {
                    ToastUtils.showShort(getString(R.string.device_has_been_removed));
                }
            }
        });

        showList();

        // A successful delete returns result 1002 to the caller and closes the screen.
        mViewModel.getDelState().observe(this, aBoolean -> {
            if (aBoolean) {
                setResult(1002, new Intent());
                finish();
            }
        });
        // A successful save returns 1001 and closes the screen; a failed one offers a retry
        // through showReSaveDialog.
        mViewModel.getAddState().observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showShort(getString(R.string.auto_save_succeed));
                setResult(1001, new Intent());
                finish();
            } else {
                showReSaveDialog();
            }
        });
    }

    /**
     * Confirming removes the trigger at position and then clears all conditions in AutoDataModel.
     */
    public void showDelDialog(int position) {
        new MessageDialog.Builder(this)
                .setMessage(this.getResources().getString(R.string.delete_trigger_desc))
                .setMessageSize(14)
                .setInput(null)
                // 确定按钮文本
                .setConfirm(getString(R.string.delete))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        showBack(true);
                        triggerListBeans.remove(position);
                        mAddTriggerAdapter.getData().clear();
                        AutoDataModel.getInstance().removeTrigger(position);
                        AutoDataModel.getInstance().clearCondition();

                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                    }
                })
                .show();

    }

    /**
     * Retry repeats the trigger and action checks of the save action before calling saveAuto
     * again; it does not reopen the name dialog.
     */
    public void showReSaveDialog() {
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.auto_save_failed_desc))
                .setMessageSize(14)
                .setInput(null)
                // 确定按钮文本
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        if (triggerListBeans.size() == 0) {
                            ToastUtils.showShort(getString(R.string.add_trigger_desc));
                        } else if (actionListBeans.size() == 0) {
                            ToastUtils.showShort(getString(R.string.add_action_desc));
                        } else {
                            saveAuto();
                        }
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                    }
                })
                .show();

    }

    /**
     * Builds a SceneEntity with scene type 1, auto switch 1 and sort 0 from the current name label
     * and the three local lists; an id is set only in edit mode. The outcome is reported through
     * getAddState.
     */
    private void saveAuto() {
        SceneEntity sceneEntity = new SceneEntity();
        sceneEntity.setSceneType(1);
        sceneEntity.setSceneName(mBinding.tvAutoName.getText().toString());
        sceneEntity.setAutoSwitch(1);
        if (id != null && !"".equals(id)) {
            sceneEntity.setId(Integer.valueOf(id));
        }
        sceneEntity.setSort(0);
        sceneEntity.setActionList(actionListBeans);
        sceneEntity.setConditionList(conditionListBeans);
        sceneEntity.setTriggerList(triggerListBeans);
        mViewModel.addScene(sceneEntity);
    }

    /**
     * Opens this screen for editing with request code 0; the caller gets 1001 after a save and
     * 1002 after a delete.
     */
    public static void startEdit(Activity activity, AutoListEntity.ContentBean info) {
        Intent intent = new Intent(activity, AddAutoActivity.class);
        intent.putExtra(AUTO_EDIT_INFO, info);
        activity.startActivityForResult(intent, 0);
    }


    /**
     * Recomputes enabled states and placeholder rows from the list sizes. Conditions can only be
     * added once a trigger exists, so their controls are disabled and tinted gray while the
     * trigger list is empty.
     */
    private void showList() {
        if (triggerListBeans.size() > 0) {
            mBinding.ivAll.setEnabled(true);
            mBinding.tvAll.setEnabled(true);
            mBinding.rlAllLine.setEnabled(true);
            mBinding.rlAnyLine.setVisibility(View.GONE);
            mBinding.ivAll.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        } else {
            mBinding.ivAll.setEnabled(false);
            mBinding.tvAll.setEnabled(false);
            mBinding.rlAllLine.setEnabled(false);
            mBinding.ivAll.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_color_gray)));
            mBinding.rlAnyLine.setVisibility(View.VISIBLE);
        }
        if (conditionListBeans.size() > 0) {
            mBinding.rlAllLine.setVisibility(View.GONE);
        } else {
            mBinding.rlAllLine.setVisibility(View.VISIBLE);
        }
        if (actionListBeans.size() > 0) {
            mBinding.rlActionLine.setVisibility(View.GONE);
        } else {
            mBinding.rlActionLine.setVisibility(View.VISIBLE);
        }

        // When a screen opened without edit data has no content at all, there is nothing to lose,
        // so the exit confirmation is turned off.
        if (isTag && triggerListBeans.size() == 0 && conditionListBeans.size() == 0 && actionListBeans.size() == 0) {
            showBack(false);
        }
    }

    /**
     * While isShow is set, the back key shows the exit dialog and consumes the event; otherwise
     * default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK && isShow) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the local flag read by onKeyDown and the base class setting in step.
     */
    private void showBack(boolean isShow) {
        this.isShow = isShow;
        enableBackNavConfirm(isShow);
    }


}
