/*
 * Edits a scene's device actions in a local copy and sends them all together on save. onCreate
 * copies the cached scene's actions into the adapter and watches the shared scene list only to
 * refresh the title. Row taps and devices picked in addAction both go through editAction, which
 * starts SceneEditActionActivity with the row position and the command as JSON. onActivityResult
 * expects the same extras back and adds or replaces a row. save turns each action into a map of
 * strings, posts them as one JSON array and closes the screen once the returned LiveData emits.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.bean.model.Cmd;
import cc.lormerel.tuogan.bean.model.SceneAction;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.feature.mine.DeviceBottomDialog;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.feature.mine.scene.adapter.SceneActionAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 编辑场景: the device actions of the scene of the "sceneId" extra. An action is added for a device
 * picked from the bottom sheet, edited in SceneEditActionActivity (a row's tap) or removed (its
 * delete button); the save button sends them all (api/action/edit). The title row renames the
 * scene.
 */
public class SceneEditActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult; results for any other code are ignored.
     */
    private static final int REQUEST_ACTION = 1;

    @Inject
    SceneViewModel mSceneViewModel;
    @Inject
    Gson mGson;

    @BindView(R.id.tv_scene_edit_title)
    TextView tvSceneEditTitle;
    @BindView(R.id.rv_scene_edit_action)
    RecyclerView rvSceneEditAction;

    /**
     * Id from the "sceneId" extra, 0 if absent; used for the scene lookups, the rename screen and
     * save.
     */
    private int mSceneId;
    private SceneActionAdapter mAdapter;

    public static void actionStart(Context context, int sceneId) {
        Intent intent = new Intent(context, SceneEditActivity.class);
        intent.putExtra("sceneId", sceneId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_edit;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSceneId = getIntent().getIntExtra("sceneId", 0);
        // null when the scene is not in the cached list; the adapter then starts with an empty
        // list.
        SceneManageBean scene = SceneViewModel.getScene(mSceneId);
        // The actions are edited in a list of their own, sent only on save.
        mAdapter = new SceneActionAdapter(R.layout.item_scene_edit_action,
                scene == null ? null : new ArrayList<>(scene.getAction()));
        rvSceneEditAction.setLayoutManager(new LinearLayoutManager(this));
        rvSceneEditAction.setAdapter(mAdapter);
        // Passes the row position so the result replaces that same row, and passes the command as
        // Gson JSON, which onActivityResult parses back into a Cmd.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SceneAction action = mAdapter.getItem(position);
            if (action != null) {
                editAction(position, action.getDeviceId(), action.getProductKey(), mGson.toJson(action.getCmd()));
            }
        });
        // SceneActionAdapter registers only the delete button as a child click view, so any child
        // click removes the row; nothing is sent to the server until save.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mAdapter.remove(position));
        // The list is observed only for the title, so a change to the shared list updates the
        // title without touching the actions being edited.
        SceneViewModel.getSceneList().observe(this, list -> {
            SceneManageBean current = SceneViewModel.getScene(mSceneId);
            tvSceneEditTitle.setText(current == null ? "" : current.getTitle());
        });
    }

    /**
     * position is -1 for a new action, and cmd is null for a device that has no action yet.
     */
    private void editAction(int position, String deviceId, String productKey, String cmd) {
        Intent intent = new Intent(this, SceneEditActionActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("productKey", productKey);
        intent.putExtra("cmd", cmd);
        startActivityForResult(intent, REQUEST_ACTION);
    }

    /**
     * A device already in the scene opens its action; another one gets a new action.
     */
    private void addAction() {
        DeviceBottomDialog dialog = new DeviceBottomDialog(this);
        dialog.getDialogAdapter().setOnItemClickListener((adapter, view, position) -> {
            dialog.getDialog().dismiss();
            Device device = dialog.getDialogAdapter().getItem(position);
            if (device == null) {
                return;
            }
            List<SceneAction> actions = mAdapter.getData();
            // A device already listed is edited in its first matching row rather than added again;
            // for example, picking the device of row 2 reopens row 2 with its command.
            for (int i = 0; i < actions.size(); i++) {
                if (device.getDeviceId().equals(actions.get(i).getDeviceId())) {
                    editAction(i, device.getDeviceId(), device.getProductKey(), mGson.toJson(actions.get(i).getCmd()));
                    return;
                }
            }
            editAction(-1, device.getDeviceId(), device.getProductKey(), null);
        });
        dialog.getDialog().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other requests and missing data leave the list unchanged.
        if (requestCode != REQUEST_ACTION || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A new object: the listed ones are the loaded scene's until saved.
        SceneAction action = new SceneAction();
        action.setDeviceId(data.getStringExtra("deviceId"));
        action.setProductKey(data.getStringExtra("productKey"));
        action.setCmd(mGson.fromJson(data.getStringExtra("cmd"), Cmd.class));
        // A missing extra defaults to -1, which appends; any other value replaces that row.
        int position = data.getIntExtra("position", -1);
        if (position < 0) {
            mAdapter.getData().add(action);
        } else {
            mAdapter.getData().set(position, action);
        }
        // The whole list is redrawn because either an insert or a replace may have happened.
        mAdapter.notifyDataSetChanged();
    }

    private void save() {
        // Each action becomes a map with device_id, product_key and cmd, with the command nested
        // as a JSON string, e.g. [{"device_id":"…","product_key":"…","cmd":"{…}"}].
        List<Map<String, String>> actions = new ArrayList<>();
        for (SceneAction action : mAdapter.getData()) {
            Map<String, String> map = new HashMap<>();
            map.put("device_id", action.getDeviceId());
            map.put("product_key", action.getProductKey());
            map.put("cmd", mGson.toJson(action.getCmd()));
            actions.add(map);
        }
        // An empty list is sent as "[]". The observer shows the saved message and closes the
        // screen whenever the LiveData emits, whatever the emitted value is.
        mSceneViewModel.actionEdit(mSceneId, mGson.toJson(actions)).observe(this, ok -> {
            showMessage(R.string.scene_edit_saved);
            finish();
        });
    }

    @OnClick({R.id.tv_scene_edit_title, R.id.btn_scene_edit_add, R.id.btn_scene_edit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scene_edit_title:
                // Passes the shown title so the rename screen opens prefilled.
                SceneEditTitleActivity.actionStart(this, mSceneId, tvSceneEditTitle.getText().toString());
                break;
            case R.id.btn_scene_edit_add:
                addAction();
                break;
            case R.id.btn_scene_edit_save:
                save();
                break;
            default:
                break;
        }
    }
}
