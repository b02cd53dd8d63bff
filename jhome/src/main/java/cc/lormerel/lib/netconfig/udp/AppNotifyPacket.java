package cc.lormerel.lib.netconfig.udp;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The app's acknowledgement of a device's app_notify ("I am on the network"), as JSON:
 * {"msg_type":"app_notify","msg_id":"<the device's msg_id>","result_code":"0"}.
 */
@Data
@NoArgsConstructor
public class AppNotifyPacket {
    private String msg_type;
    /**
     * The device's own msg_id, echoed back.
     */
    private String msg_id;
    /**
     * "0" in an acknowledgement.
     */
    private String result_code;
}
