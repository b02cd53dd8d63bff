package com.gartara.jhome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.model.DeviceAttrModel;
import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.adpter.scene.SceneAttrAdapter;
import com.gartara.jhome.data.SceneDataModel;
import com.gartara.jhome.data.develop.SceneViewModel;
import com.gartara.jhome.databinding.ActivityDeviceAttrBinding;
import com.gartara.jhome.utils.ImageLoader;

import java.util.function.Consumer;

/**
 * Sets what a scene action does: one attribute option of its device, for a new action (a device
 * from SceneDeviceActivity) or one of the scene's actions (its position). The scene screen then
 * opens again with the scene and its icon; the actions are in SceneDataModel.
 */
public class DeviceAttrActivity extends BaseActivity {

    /**
     * A new action of the device.
     */
    public static void start(Activity activity, Device device, AutoListEntity.ContentBean scene, String sceneIcon) {
        // A new action holds only its device until an option is tapped. Position -1 keeps it out
        // of saveList.
        SceneEntity.ActionListBean action = new SceneEntity.ActionListBean();
        action.setDevice(device);
        startEdit(activity, action, -1, scene, sceneIcon);
    }

    public static void startEdit(Activity activity, SceneEntity.ActionListBean action, int position, AutoListEntity.ContentBean scene, String sceneIcon) {
        Intent intent = new Intent(activity, DeviceAttrActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("position", position);
        intent.putExtra("scene", scene);
        intent.putExtra("sceneIcon", sceneIcon);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeviceAttrBinding binding = ActivityDeviceAttrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableBackNav(true);
        SceneEntity.ActionListBean action = (SceneEntity.ActionListBean) getIntent().getSerializableExtra("action");
        int position = getIntent().getIntExtra("position", -1);
        setTitle(action.getLocaleDeviceName(this));
        // Type 1 is the type asked for a scene action's options.
        showAttrs(this, binding.ivDeviceIcon, binding.tvDeviceName, binding.rvAttrList, action, 1, attr -> {
            // The action is changed in place. The same object then goes into saveList and into the
            // model.
            action.setAttr(attr);
            // An edited action takes the place of the old one in the model's own list.
            if (position >= 0) {
                SceneAddActivity.saveList.set(position, action);
            }
            SceneDataModel.getInstance().updateAction(action);
            Intent intent = new Intent(this, SceneAddActivity.class);
            // With CLEAR_TOP the scene screen already below comes back and the screens above it
            // close. Under a standard launch it is recreated from this intent, so the scene and
            // its icon must be passed again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("scene", getIntent().getSerializableExtra("scene"));
            intent.putExtra("sceneIcon", getIntent().getStringExtra("sceneIcon"));
            startActivity(intent);
            finish();
        });
    }

    /**
     * Shows the device of the action or condition and its attribute options of the type
     * (scene/api/scene/device/attr); a tap hands the option on.
     */
    public static void showAttrs(BaseActivity activity, ImageView icon, TextView name, RecyclerView list,
                                 SceneEntity.AttrBean bean, int type, Consumer<DeviceAttrModel.ContentBean> onAttr) {
        // The option list is empty until the view model answers with the device's attributes.
        name.setText(bean.getLocaleDeviceName(activity));
        ImageLoader.loadImage(activity, bean.getProductIcon(), icon);
        SceneAttrAdapter adapter = new SceneAttrAdapter(bean);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The position indexes the adapter's current list, which each answer replaces.
        adapter.setOnItemClickListener((a, view, position) -> onAttr.accept(adapter.getItem(position)));
        // The view model is scoped to the activity, so a second call on the same activity shares
        // it.
        SceneViewModel viewModel = new ViewModelProvider(activity).get(SceneViewModel.class);
        // Observed with the activity, so updates stop when it is destroyed.
        viewModel.getDeviceAttrLiveData().observe(activity, attrs -> adapter.setList(attrs.getContent()));
        // The options are fetched by the device's product key and the type given.
        viewModel.getDeviceAttrList(type, bean.getProductKey());
    }
}
