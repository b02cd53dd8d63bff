/*
 * Lists the user's devices and opens FirmwareUpdateActivity for the one tapped, passing its device
 * id. The list is fetched again through IotKitDeviceManager on every onResume. Results are copied
 * into the single deviceList that the adapter wraps, and the adapter is built on the first
 * successful load. An error leaves whatever list was last shown.
 */
package cc.lormerel.tuogan.feature.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.feature.mine.device.DeviceManageListAdapter;
import cc.lormerel.tuogan.utils.RecyclerViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FirmwareActivity extends AbstractActivity {

  @BindView(R.id.rv_firmware_list)
  RecyclerView rvFirmwareList;
  /**
   * The adapter wraps this very list, so each load clears and refills it in place instead of
   * replacing it.
   */
  private List<Device> deviceList = new ArrayList<>();
  private DeviceManageListAdapter deviceManageListAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_firmware;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    getDeviceList();
  }

  private void getDeviceList() {
    IotKitDeviceManager.getInstance().deviceList(new IotKitHttpCallback<List<Device>>() {
      @Override
      public void onSuccess(List<Device> deviceList) {
        // The callback parameter has the same name as the field, so the field is reached through
        // FirmwareActivity.this.
        FirmwareActivity.this.deviceList.clear();
        FirmwareActivity.this.deviceList.addAll(deviceList);
        // The first successful load creates the adapter and the divider decoration; later loads
        // only refresh the existing adapter.
        if (deviceManageListAdapter == null) {
          initItemView();
        } else {
          deviceManageListAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(String code, String msg) {
      }
    });
  }

  private void initItemView() {
    deviceManageListAdapter =
        new DeviceManageListAdapter(R.layout.item_device_manage, deviceList);
    rvFirmwareList.setLayoutManager(new LinearLayoutManager(this));
    rvFirmwareList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    // Shown by the adapter while the list is empty, for example when the account has no devices.
    deviceManageListAdapter.setEmptyView(RecyclerViewUtils.getEmptyView(this));
    rvFirmwareList.setAdapter(deviceManageListAdapter);
    deviceManageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(FirmwareActivity.this, FirmwareUpdateActivity.class);
        // Sends the tapped device's id under the key "uuid".
        intent.putExtra("uuid", deviceManageListAdapter.getItem(position).getDeviceId());
        startActivity(intent);
      }
    });
  }

}
