/*
 * Builds a bottom-sheet dialog that lists devices in a vertical RecyclerView with divider lines
 * and default item animations. The constructor does all the work once: it makes the adapter over
 * the given list, inflates the sheet layout, wires the list and sets that layout as the dialog's
 * content. Nothing is shown by construction. Callers attach item-click handling through
 * getDialogAdapter and show or dismiss the sheet through getDialog.
 */
package cc.lormerel.tuogan.feature.mine;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.mine.scene.adapter.BottomSheetDialogAdapter;

import java.util.List;

public class DeviceBottomDialog {
  private BottomSheetDialogAdapter dialogAdapter;
  private BottomSheetDialog mDialog;

  public DeviceBottomDialog(Context context){
    // Uses the list that DeviceViewModel.getDeviceList() returns at the moment the dialog is
    // built.
    this(context, DeviceViewModel.getDeviceList());
  }
  public DeviceBottomDialog(Context context, List<Device> devices){
    dialogAdapter = new BottomSheetDialogAdapter(
        R.layout.item_scene_edit_device_list,
        devices
    );
    // Inflated without a parent because the BottomSheetDialog becomes its container through
    // setContentView.
    View inflate = LayoutInflater.from(context).inflate(R.layout.bottem_sheet_dialog_scene_edit, null);
    final RecyclerView dialogRecyclerView =
            inflate.findViewById(R.id.rv_scene_edit_bottom_sheet_dialog);
    dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
    dialogRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    dialogRecyclerView.addItemDecoration(new DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL));
    dialogRecyclerView.setAdapter(dialogAdapter);
    mDialog = new BottomSheetDialog(context);
    mDialog.setContentView(inflate);
  }

  /**
   * Exposed so the caller can set the item-click listener that reacts to a chosen device.
   */
  public BottomSheetDialogAdapter getDialogAdapter() {
    return dialogAdapter;
  }

  public BottomSheetDialog getDialog() {
    return mDialog;
  }
}
