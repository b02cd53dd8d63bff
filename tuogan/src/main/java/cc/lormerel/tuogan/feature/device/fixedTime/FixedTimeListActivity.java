/*
 * Shows a device's timer schedules in a list and lets the user toggle, delete, open or add them.
 * The device id and product key arrive as intent extras in onCreate, build the adapter, and go
 * with every schedule request to IotKitDeviceManager. The list is fetched again on every onResume,
 * so changes made in FixedTimeInfoActivity appear when the user returns. Toggle and delete change
 * the local rows only after the server call succeeds, and a failed call leaves the list as it was.
 */
package cc.lormerel.tuogan.feature.device.fixedTime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.CrontabListInfo;
import cc.lormerel.iotkit.bean.http.DeviceCrontabDelRes;
import cc.lormerel.iotkit.bean.http.DeviceCrontabStatusRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.dialog.AlertDialogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FixedTimeListActivity extends AbstractActivity {

    /**
     * Sent with every status, delete and list request; stays null if the activity was started
     * without extras.
     */
    String mDeviceId;
    private String mProductKey;
    FixedTimeListAdapter ftlAdapter;

    @BindView(R.id.rv_fixed_time_list)
    RecyclerView rvFixedTimeList;

    @BindView(R.id.btn_fixed_time_list_add)
    Button btnFixedTimeListAdd;

    /**
     * Entry point; the two keys written here are the ones onCreate reads, and the whole bundle is
     * later forwarded to FixedTimeInfoActivity.
     */
    public static void actionStart(Context context, String deviceId, String productKey) {
        Intent intent = new Intent(context, FixedTimeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_device_id", deviceId);
        bundle.putString("intent_product_key", productKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDeviceId = bundle.getString("intent_device_id");
            mProductKey = bundle.getString("intent_product_key");
        }
        // Builds the adapter before onResume first loads data into it; the bound RecyclerView must
        // already be available here.
        initView();
    }

    private void initView() {
        // Starts empty; rows arrive from getPrivateJsonData.
        ftlAdapter = new FixedTimeListAdapter(R.layout.item_fixed_time_list, new ArrayList<>(), mProductKey);
        rvFixedTimeList.setLayoutManager(new LinearLayoutManager(this));
        rvFixedTimeList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvFixedTimeList.setAdapter(ftlAdapter);
        // Fires for the icon the adapter registers with addOnClickListener, not for the row
        // itself.
        ftlAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CrontabListInfo schedule = (CrontabListInfo) adapter.getItem(position);
            if (schedule == null) return;
            // Captured before the request so the callback flips the value the request was based
            // on: status 0 sends "1" and on success (0 + 1) % 2 stores 1, while status 1 sends "0"
            // and stores 0.
            final int status = schedule.getStatus();
            IotKitDeviceManager.getInstance().deviceCrontabStatus(schedule.getScheduleId(), mDeviceId, status == 0 ? "1" : "0", new IotKitHttpCallback<DeviceCrontabStatusRes>() {
                @Override
                public void onSuccess(DeviceCrontabStatusRes data) {
                    if (status == 1) {
                        ToastUtils.showShort("禁用预约");
                    } else {
                        ToastUtils.showShort("启用预约");
                    }
                    schedule.setStatus((status + 1) % 2);
                    // Rebinds only this row, so its colour and icon are redrawn for the new
                    // status.
                    ftlAdapter.notifyItemChanged(position);
                }

                @Override
                public void onError(String code, String msg) {
                }
            });
        });
        ftlAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletion waits for confirmation in the dialog, and the row is looked up only
                // then.
                AlertDialogUtil.show(FixedTimeListActivity.this, "是否确定删除", () -> {
                    CrontabListInfo listInfo = (CrontabListInfo) adapter.getItem(position);
                    if (listInfo == null) return;
                    IotKitDeviceManager.getInstance().deviceCrontabDelete(listInfo.getScheduleId(), mDeviceId, new IotKitHttpCallback<DeviceCrontabDelRes>() {
                        @Override
                        public void onSuccess(DeviceCrontabDelRes data) {
                            // Removes the row locally once the server confirms, instead of
                            // fetching the whole list again.
                            ftlAdapter.remove(position);
                            ToastUtils.showShort("删除成功");
                        }

                        @Override
                        public void onError(String code, String msg) {
                        }
                    });
                });
                // Consumed, so lifting the finger does not also open the timer.
                return true;
            }
        });
        ftlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CrontabListInfo listInfo = (CrontabListInfo) ftlAdapter.getItem(position);
                if (listInfo == null) return;
                Intent intent = new Intent(FixedTimeListActivity.this, FixedTimeInfoActivity.class);
                // Reuses this activity's own extras, so the detail screen gets the device id and
                // product key plus the schedule's command, cron and id; if there are no extras
                // nothing opens.
                Bundle bundle = FixedTimeListActivity.this.getIntent().getExtras();
                if (bundle != null) {
                    bundle.putString("actionJson", listInfo.getCmd());
                    bundle.putString("actionCron", listInfo.getCron());
                    bundle.putString("scheduleId", listInfo.getScheduleId());
                    intent.putExtras(bundle);
                    FixedTimeListActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so schedules added or edited elsewhere show up.
        getPrivateJsonData();
    }

    private void getPrivateJsonData() {
        IotKitDeviceManager.getInstance().deviceCrontabLists(mDeviceId, new IotKitHttpCallback<List<CrontabListInfo>>() {
            @Override
            public void onSuccess(List<CrontabListInfo> data) {
                // Replaces the adapter's data as a whole rather than merging it.
                ftlAdapter.setNewData(data);
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }

    @OnClick(R.id.btn_fixed_time_list_add)
    public void onViewClicked() {
        // Caps the list at 40 schedules: with 40 rows size() is 40 > 39 and adding is refused with
        // a toast, with 39 rows the editor opens.
        if (ftlAdapter.getData().size() > 39) {
            ToastUtils.showShort("已到最大预约条数，不可新增");
        } else {
            Intent intent = new Intent(this, FixedTimeInfoActivity.class);
            // Passes only the device id and product key, without the schedule keys a row click
            // adds; requireNonNull throws if the activity was started without extras.
            intent.putExtras(Objects.requireNonNull(FixedTimeListActivity.this.getIntent().getExtras()));
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_time_list;
    }
}
