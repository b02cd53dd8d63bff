/*
 * Shows the user's devices in a two-column grid where taps toggle a check mark, and offers
 * select-all, rename and batch delete over the checked devices. A running checkCount follows the
 * taps and is pushed into the view model's checkCount LiveData, whose observer writes the title.
 * Every check change is applied both to the adapter's items and to the item at the same position
 * in the static DeviceFragment.deviceList, so both lists must hold the same devices in the same
 * order. Deleting unbinds the checked device ids through the view model and, on success, removes
 * checked devices from both lists. Renaming needs exactly one checked device and reloads the list
 * afterwards.
 */
package com.gartara.jhome.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.model.DeviceBean;

import com.gartara.jhome.MyApplication;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.adpter.DeviceListAdapter;
import com.gartara.jhome.data.develop.DeviceModel;
import com.gartara.jhome.databinding.ActivityMuiltDeleteDeviceBinding;
import com.gartara.jhome.fragment.DeviceFragment;
import com.gartara.jhome.utils.SoftInputUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiDeleteDeviceActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMuiltDeleteDeviceBinding mBinding;
    /**
     * Number of checked devices; it must match the check flags in the adapter, because rename and
     * delete decide what to do from this count alone.
     */
    private int checkCount = 0;
    /**
     * True while every device is checked; it drives the select-all button's label and is flipped
     * by tapping that button.
     */
    private boolean isAllCheck = false;
    DeviceModel mViewModel;
    private DeviceListAdapter mDeviceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMuiltDeleteDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        mBinding.allChose.setOnClickListener(this);
        mBinding.rename.setOnClickListener(this);
        mBinding.back.setOnClickListener(this);
        mBinding.delete.setOnClickListener(this);
        initDevicesView();
    }

    private void initData() {
        mViewModel = new ViewModelProvider(this).get(DeviceModel.class);

        // The adapter starts empty until the device list LiveData emits.
        mDeviceListAdapter.getData().clear();
        // Publishes 0 before observing so the title shows a zero count as soon as the observer
        // attaches.
        mViewModel.checkCount.setValue(checkCount);
        mViewModel.checkCount.observe(this, (count) -> {
            String text = String.format(getResources().getString(R.string.selected_count_format), count);
            mBinding.title.setText(text);
        });
        // Each new list replaces the adapter data and clears every check, resetting checkCount to
        // 0 so no check carries over from an older list.
        mViewModel.getUserDeviceList().observe(this, products -> {
            mDeviceListAdapter.setList(products);
            setAllCheckStatus(false);
        });
    }

    private void initDevicesView() {
        mDeviceListAdapter = new DeviceListAdapter(R.layout.deivice_list_adpter1, false,true);
        // Two columns, scrolling vertically.
        mBinding.deviceRecycler.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        mBinding.deviceRecycler.setHasFixedSize(true);
        mBinding.deviceRecycler.setNestedScrollingEnabled(false);
        mBinding.deviceRecycler.setAdapter(mDeviceListAdapter);
        mDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped device is remembered; the rename dialog replaces it with the single
            // checked device before use.
            device = mDeviceListAdapter.getData().get(position);
            // A null check flag counts as unchecked, so the first tap on such an item checks it.
            if (mDeviceListAdapter.getItem(position).getCheck() != null) {
                if (mDeviceListAdapter.getItem(position).getCheck()) {
                    mDeviceListAdapter.getItem(position).setCheck(false);
                    DeviceFragment.deviceList.get(position).setCheck(false);
                    // Unchecking any item means not all are checked, so the button goes back to
                    // select-all.
                    checkCount--;
                    mViewModel.checkCount.setValue(checkCount);
                    mBinding.allChose.setText(getString(R.string.select_all));
                    isAllCheck = false;
                } else {
                    mDeviceListAdapter.getItem(position).setCheck(true);
                    DeviceFragment.deviceList.get(position).setCheck(true);
                    checkCount++;
                    mViewModel.checkCount.setValue(checkCount);
                    // Example: with 3 devices and 2 checked, checking the third makes checkCount
                    // 3, equal to the size, so the button switches to cancel-select-all.
                    if (checkCount == mDeviceListAdapter.getData().size()) {
                        mBinding.allChose.setText(getString(R.string.cancel_select_all));
                        isAllCheck = true;
                    }
                }
            } else {
                mDeviceListAdapter.getItem(position).setCheck(true);
                DeviceFragment.deviceList.get(position).setCheck(true);
                checkCount++;
                mViewModel.checkCount.setValue(checkCount);
                if (checkCount == mDeviceListAdapter.getData().size()) {
                    mBinding.allChose.setText(getString(R.string.cancel_select_all));
                    isAllCheck = true;
                }
            }

            // Only the tapped row is redrawn; the title updates through the checkCount observer.
            mDeviceListAdapter.notifyItemChanged(position);
        });
    }

    /**
     * Applies one check state to every device in both lists and sets checkCount to the adapter
     * size or to 0. For example, selecting all of 5 devices gives checkCount 5 and a title showing
     * 5; then the whole grid is redrawn.
     */
    private void setAllCheckStatus(Boolean isChecked) {
        if (isChecked) {
            mBinding.allChose.setText(getString(R.string.cancel_select_all));
        } else {
            mBinding.allChose.setText(getString(R.string.select_all));
        }
        for (Device device : mDeviceListAdapter.getData()) {
                device.setCheck(isChecked);
        }
        for (Device device : DeviceFragment.deviceList) {
                device.setCheck(isChecked);
        }
        if (isChecked) {
            checkCount = mDeviceListAdapter.getData().size();
        } else {
            checkCount = 0;
        }
        mViewModel.checkCount.setValue(checkCount);
        mDeviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_chose) {
            // Toggles between checking all and clearing all, starting from the current isAllCheck
            // state.
            isAllCheck = !isAllCheck;
            setAllCheckStatus(isAllCheck);
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.rename) {
            // Rename acts on exactly one device: with 0 or with more than 1 checked, a tip is
            // shown instead.
            if (checkCount == 0) {
                ToastUtils.showShort(getString(R.string.chose_device_tip));
            } else if (checkCount > 1) {
                ToastUtils.showShort(getString(R.string.chose_device_only_tip));
            } else {
                showChangeDialog();
            }
        } else if (id == R.id.delete) {
            if (checkCount > 0) {
                showDelDialog();
            } else {
                ToastUtils.showShort(getString(R.string.chose_device_tip));
            }
        }
    }

    private void showDelDialog() {
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.delete_device_confirm))
                .setInput(null)
                .setMessage(null)
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // Ids come from the adapter's checked items; the same check flags pick
                        // which items are removed once the unbind succeeds.
                        List<String> deleteIds = new ArrayList<>();
                        for (Device device : mDeviceListAdapter.getData()) {
                            if (device.getCheck()) {
                                deleteIds.add(device.getDeviceId());
                            }
                        }
                        mViewModel.deviceUnBind(deleteIds).observe(MultiDeleteDeviceActivity.this, (isSuccess) -> {
                            // On failure nothing is removed and the checks stay as they were.
                            if (isSuccess) {
                                Iterator iterator = mDeviceListAdapter.getData().iterator();
                                while (iterator.hasNext()) {
                                    Device d = (Device) iterator.next();
                                    if (d.getCheck()) {
                                        iterator.remove();
                                    }
                                }
                                // The same checked devices are removed from the fragment's static
                                // list so that screen no longer holds them.
                                for (Iterator<Device> iter = DeviceFragment.deviceList.iterator(); iter.hasNext(); ) {
                                    Device d = iter.next();
                                    if (d.getCheck()) {
                                        iter.remove();
                                    }

                                }
                                mDeviceListAdapter.notifyDataSetChanged();
                                // Cleared before the reset so the next select-all tap checks
                                // everything.
                                isAllCheck = false;
                                setAllCheckStatus(false);
                            }
                        });
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }
    /**
     * Set by the item tap handler, and set to the checked device when the rename dialog opens.
     */
    Device device;
    public void showChangeDialog() {
        // Keeps the last checked device in list order; since onClick opens the dialog only when
        // checkCount is 1, that is the single checked device.
        for (Device d : mDeviceListAdapter.getData()) {
            if (Boolean.TRUE.equals(d.getCheck())) {
                device = d;
            }
        }
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.edit_device_name))
                .setInput(device.getDeviceName()!=null? device.getDeviceName():"")
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // The waiting dialog stays up until the rename result arrives.
                        showWaitingDialog(getString(R.string.loading));
                        EditText editText = (EditText) dialog.findViewById(R.id.et_dialog_message_input);
                        String devName = editText.getEditableText().toString();
                        DeviceBean deviceInfo = new DeviceBean();
                        deviceInfo.setDeviceName(devName);
                        // The device's id is sent in string form.
                        deviceInfo.setId(device.getId() + "");
                        mViewModel.editDeviceName(deviceInfo).observe(MultiDeleteDeviceActivity.this, (isSuc) -> {
                            runOnUiThread(() -> {
                                dismissWaitingDialog();
                                if (isSuc) {
                                    // On success the adapter is emptied and the view model asked
                                    // for the list again; a failed rename keeps the list and
                                    // checks unchanged.
                                    mDeviceListAdapter.getData().clear();
                                    mViewModel.getUserDeviceList();
                                }
                            });
                        });
                        // The keyboard is hidden right after the request starts, without waiting
                        // for its result.
                        SoftInputUtil.hideSoftInput(MyApplication.getContext(), editText);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        EditText editText = (EditText) dialog.findViewById(R.id.et_dialog_message_input);
                        SoftInputUtil.hideSoftInput(MyApplication.getContext(), editText);

                    }
                })
                .show();
    }
}
