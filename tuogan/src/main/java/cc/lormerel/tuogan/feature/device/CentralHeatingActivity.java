/*
 * Shows and controls a central heating unit from a WallHangingModel report. initDeviceParams
 * copies the reported values into fields. viewChanged draws them onto the thermometer view, the
 * power button, the work-mode label, the child-lock button and the timing bar. onViewClicked sends
 * a command for each tap without changing any field, so a tap appears on screen only after the
 * device reports again.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.iotkit.IotKitConstant;
import cc.lormerel.tuogan.iotkit.model.WallHangingModel;
import cc.lormerel.tuogan.view.HeaterView;
import cc.lormerel.tuogan.view.RTextView;

/**
 * 中央供暖: power, work mode, child lock, target temperature and the countdown shutdown.
 */
public class CentralHeatingActivity extends BaseDeviceControlActivity<WallHangingModel> {
    /**
     * Labels of WorkMode 1 to 6, indexed value - 1.
     */
    public static final String[] CENTRAL_WORK_MODE = {"舒适模式", "节能模式", "防冻模式", "睡眠模式", "离家模式", "自动模式"};

    @BindView(R.id.heater_view)
    HeaterView mHeaterView;
    @BindView(R.id.rtv_device_switch_status)
    RTextView mRtvDeviceSwitchStatus;
    @BindView(R.id.rtv_device_work_mode)
    RTextView mRtvDeviceWorkMode;
    @BindView(R.id.rtv_device_children_lock)
    RTextView mRtvDeviceChildrenLock;
    private float currentTemperature;
    /**
     * Reported work mode, expected to be 1 to 6 because viewChanged looks up its label at workMode
     * - 1. It defaults to 1 when the report lacks it.
     */
    private int workMode;
    private int childLock;
    /**
     * Reported shutdown countdown, passed unchanged to the timing bar.
     */
    private int fixTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaterView(mHeaterView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_central_heating;
    }

    @Override
    public void initTimingSeekBar() {
        // Moves of the timing bar go out as TIMING_SHUTDOWN through the shared command object.
        mTimingSeekBar.setSeekBarCommand(mIotKitCommand, IotKitConstant.TIMING_SHUTDOWN);
    }

    @Override
    public void viewChanged() {
        mHeaterView.setCurrentTemperature((int) currentTemperature);
        mHeaterView.setTargetTemperature(setTemperature);
        switchChanged(mRtvDeviceSwitchStatus);
        // Mode 1 reads index 0 and mode 6 reads index 5. For example, 2 selects the second label.
        mRtvDeviceWorkMode.setText(CENTRAL_WORK_MODE[workMode - 1]);
        childLockChanged(mRtvDeviceChildrenLock, childLock);
        mTimingSeekBar.seekBarChanged(fixTime);
    }

    @Override
    protected void initDeviceParams(WallHangingModel deviceDataModel) {
        WallHangingModel.ParamsBean paramsBean = deviceDataModel.getParams();
        // Missing properties fall back to 0, except the work mode. It falls back to 1, which
        // selects the first label.
        currentTemperature = paramsBean.getCurrentTemperature() != null ? Float.parseFloat(paramsBean.getCurrentTemperature().getValue()) : 0;
        setTemperature = paramsBean.getSetTemperature();
        deviceSwitch = paramsBean.getSwitch() != null ? Integer.parseInt(paramsBean.getSwitch().getValue()) : 0;
        workMode = paramsBean.getWorkMode() != null ? Integer.parseInt(paramsBean.getWorkMode().getValue()) : 1;
        childLock = paramsBean.getChildLockSwitch() != null ? Integer.parseInt(paramsBean.getChildLockSwitch().getValue()) : 0;
        fixTime = paramsBean.getTimingShutdown() != null ? Integer.parseInt(paramsBean.getTimingShutdown().getValue()) : 0;
        onlineState = paramsBean.getOnlineStatus();
    }

    @OnClick({R.id.rtv_device_switch_status, R.id.rtv_device_work_mode, R.id.rtv_device_children_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_device_switch_status:
                setDeviceSwitch();
                break;
            case R.id.rtv_device_work_mode:
                // the next mode, after the last one the first
                mIotKitCommand.sendCommand(IotKitConstant.WORK_MODE, workMode % CENTRAL_WORK_MODE.length + 1, null);
                break;
            case R.id.rtv_device_children_lock:
                // Toggles against the last report: 0 sends 1, and any other value sends 0.
                mIotKitCommand.sendCommand(IotKitConstant.CHILD_LOCK_SWITCH, childLock == 0 ? 1 : 0, null);
                break;
        }
    }
}
