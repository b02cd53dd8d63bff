package cc.lormerel.iotkit.wifi.smartconfig;

import com.espressif.iot.esptouch.IEsptouchResult;

import java.util.List;

/**
 * SmartConfig状态回调
 */
public interface SmartConfigCallback {

    /**
     * 配网成功回调
     *
     * @param results 成功设备的结果列表
     */
    void onSucceed(List<IEsptouchResult> results);

    /**
     * 配网失败回调
     *
     * @param results 结果列表
     */
    void onFailed(List<IEsptouchResult> results);

}
