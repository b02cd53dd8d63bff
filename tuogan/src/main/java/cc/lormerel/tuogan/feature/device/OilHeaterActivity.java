/*
 * Control screen for an oil heater. initDeviceParams copies the device's reported status into
 * fields, and viewChanged redraws the temperature dial, gear, power switch, screen switch and
 * shutdown timer from those fields. Clicks send commands through the inherited mIotKitCommand, and
 * the gear and screen clicks leave the local fields unchanged.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.iotkit.model.WallHangingModel;
import cc.lormerel.tuogan.view.OilHeaterView;
import cc.lormerel.tuogan.view.RTextView;

public class OilHeaterActivity extends BaseDeviceControlActivity<WallHangingModel> {
  @BindView(R.id.oil_heater_view) OilHeaterView mOilHeaterView;
  @BindView(R.id.rtv_device_switch_status) RTextView mRtvDeviceSwitchStatus;
  @BindView(R.id.rtv_convection_gears) RTextView mRtvConvectionGears;
  @BindView(R.id.rtv_device_screen_status) RTextView mRtvScreenStatus;

  /**
   * Gear index read from ControlGear. It must be a valid index into both gear arrays in
   * IotKitCommand.
   */
  private int powerMode;
  /**
   * A value of 1 means the screen is on; any other value shows it as off.
   */
  private int sleepMode;
  private float currentTemperature;
  /**
   * Timer value read from TimingShutdown and handed to the seek bar.
   */
  private int fixTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 初始化view
    initHeaterView(mOilHeaterView);
  }

  @Override
  public void initTimingSeekBar() {
    // Binds the seek bar to the same TimingShutdown property that initDeviceParams reads into
    // fixTime.
    mTimingSeekBar.setSeekBarCommand(mIotKitCommand, "TimingShutdown");
  }

  @Override
  public void viewChanged() {
    // 控制view变化
    changeCtrlView();
    // 其他功能变化
    powerModeChanged();
    switchChanged(mRtvDeviceSwitchStatus);
    sleepChanged();
    // 定时滑动条变化
    mTimingSeekBar.seekBarChanged(fixTime);
  }

  @Override protected void initDeviceParams(WallHangingModel deviceStatus) {
    WallHangingModel.ParamsBean params = deviceStatus.getParams();
    // Each missing parameter defaults to 0. A value that is present but not numeric throws
    // NumberFormatException from the parse.
    currentTemperature = params.getCurrentTemperature() != null
        ? Float.parseFloat(params.getCurrentTemperature().getValue())
        : 0;
    setTemperature = params.getSetTemperature();
    deviceSwitch = params.getSwitch() != null
        ? Integer.parseInt(params.getSwitch().getValue())
        : 0;
    powerMode = params.getControlGear() != null
        ? Integer.parseInt(params.getControlGear().getValue())
        : 0;
    sleepMode = params.getScreenSwitch() != null
        ? Integer.parseInt(params.getScreenSwitch().getValue())
        : 0;
    fixTime = params.getTimingShutdown() != null
        ? Integer.parseInt(params.getTimingShutdown().getValue())
        : 0;
    onlineState = params.getOnlineStatus();
  }

  /**
   * 温度变化
   */
  private void changeCtrlView() {
    // The cast truncates, so a reading of 23.7 shows as 23.
    mOilHeaterView.setCurrentTemperature((int) currentTemperature);
    mOilHeaterView.setTargetTemperature(setTemperature);
  }

  /**
   * 档位变化
   */
  private void powerModeChanged() {
    // Index 0 is used when ControlGear was missing, and a value beyond the arrays throws
    // ArrayIndexOutOfBoundsException.
    mRtvConvectionGears.setIconNormal(IotKitCommand.CONTROL_GEAR_ICON_LIST[powerMode]);
    mRtvConvectionGears.setText(IotKitCommand.CONTROL_GEAR_TEXT_LIST[powerMode]);
  }

  /**
   * 屏幕开关变化
   */
  private void sleepChanged() {
    if (sleepMode == 1) {
      mRtvScreenStatus.setIconNormal(R.drawable.app_images_device_sleep_open);
      mRtvScreenStatus.setText(R.string.device_screen_on);
    } else {
      mRtvScreenStatus.setIconNormal(R.drawable.app_images_device_sleep_off);
      mRtvScreenStatus.setText(R.string.device_screen_off);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_oil_heater;
  }

  @OnClick({
      R.id.rtv_device_switch_status,
      R.id.rtv_convection_gears,
      R.id.rtv_device_screen_status
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rtv_device_switch_status:
        setDeviceSwitch();
        break;
      case R.id.rtv_convection_gears:
        // Passes the gear currently held, unchanged.
        mIotKitCommand.sendPowerMode(powerMode);
        break;
      case R.id.rtv_device_screen_status:
        // Toggles the screen: 0 sends 1, and any other value, including 1, sends 0.
        int sleep = sleepMode == 0 ? 1 : 0;
        mIotKitCommand.sendCommand("ScreenSwitch", sleep, null);
        break;
      default:
        break;
    }
  }
}
