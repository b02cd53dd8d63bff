package cc.lormerel.iotkit.community.http;

import cc.lormerel.iotkit.http.IotKitApis;
import cc.lormerel.iotkit.http.IotKitDeviceManager;

/**
 * Community content (articles, goods, adverts) comes from the device cloud's service.
 */
public class CommunityRetrofitHelp2 {

    public static IotKitApis getService() {
        // Same client as the device calls, so the token header and timeouts apply here too.
        return IotKitDeviceManager.getInstance().getApis();
    }
}
