/*
 * Shows the shared device list as a vertical list with dividers and opens the device-info screen
 * for a tapped device. onCreate builds the adapter before it subscribes to
 * DeviceViewModel.sDeviceList, because the observer calls setNewData on that adapter. The
 * subscription is tied to this activity's lifecycle.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.utils.RecyclerViewUtils;

public class DeviceManageActivity extends AbstractActivity {

  private DeviceManageListAdapter mDeviceManageListAdapter;

  @BindView(R.id.rv_device_manage)
  RecyclerView rvDeviceManage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initItemView();

    // Each emitted list replaces the adapter's whole data set instead of being merged with it.
    DeviceViewModel.sDeviceList.observe(this, data -> mDeviceManageListAdapter.setNewData(data));
  }

  private void initItemView() {
    // Starts with null data, so the empty view shows until the observer delivers the first list.
    mDeviceManageListAdapter = new DeviceManageListAdapter(R.layout.item_device_manage, null);

    rvDeviceManage.setLayoutManager(new LinearLayoutManager(this));
    rvDeviceManage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    rvDeviceManage.setAdapter(mDeviceManageListAdapter);

    mDeviceManageListAdapter.setEmptyView(RecyclerViewUtils.getEmptyView(this));

    mDeviceManageListAdapter.setOnItemClickListener((adapter, view, position) -> {
      Device item = (Device)adapter.getItem(position);
      // Skips positions that have no item, so a tap never passes a null device to the next screen.
      if (item != null) {
        DeviceInfoActivity.actionStart(this, item.getDeviceId());
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_device_manage;
  }

}
