package com.gartara.jhome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.Device;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.adpter.DeviceListAdapter;
import com.gartara.jhome.data.develop.SceneViewModel;
import com.gartara.jhome.databinding.ActivitySceneDeviceBinding;

import java.util.function.Consumer;

/**
 * Chooses the device of a new scene action; its attribute is chosen next (DeviceAttrActivity).
 * The scene and its icon travel along, for the scene screen that opens again at the end.
 */
public class SceneDeviceActivity extends BaseActivity {

    /**
     * Both extras are read back in onCreate when a device is tapped and handed on unchanged to
     * DeviceAttrActivity.
     */
    public static void start(Activity activity, AutoListEntity.ContentBean scene, String sceneIcon) {
        Intent intent = new Intent(activity, SceneDeviceActivity.class);
        intent.putExtra("scene", scene);
        intent.putExtra("sceneIcon", sceneIcon);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySceneDeviceBinding binding = ActivitySceneDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableBackNav(true);
        setTitle(getString(R.string.choose_device));
        // The extras are read at tap time, so every tap passes on the scene and icon this screen
        // was started with.
        showDevices(this, binding.rvDeviceList, binding.tvNoData, device -> DeviceAttrActivity.start(this, device,
                (AutoListEntity.ContentBean) getIntent().getSerializableExtra("scene"), getIntent().getStringExtra("sceneIcon")));
    }

    /**
     * Lists the user's devices (scene/api/scene/device) in the grid of the device tab, or the
     * empty text when there is none; a tap hands the device on.
     */
    public static void showDevices(BaseActivity activity, RecyclerView list, TextView noData, Consumer<Device> onDevice) {
        DeviceListAdapter adapter = new DeviceListAdapter(R.layout.deivice_list_adpter1, false, false);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(adapter);
        // The item is looked up when the tap happens, so it follows the list last given to
        // setList.
        adapter.setOnItemClickListener((a, view, position) -> onDevice.accept(adapter.getItem(position)));
        SceneViewModel viewModel = new ViewModelProvider(activity).get(SceneViewModel.class);
        // A false state shows the empty text. The grid itself is not emptied here.
        viewModel.getSceneDeviceState().observe(activity, found -> noData.setVisibility(found ? View.GONE : View.VISIBLE));
        viewModel.getSceneDeviceLiveData().observe(activity, devices -> adapter.setList(devices.getContent()));
        // Starts the request. Its results arrive through the two observers above.
        viewModel.getSceneDeviceList();
    }
}
