package cc.lormerel.lib.netconfig.udp;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The app's add_device request to a device that has joined the network, as JSON (field names are
 * the wire names): {"msg_type":"add_device","msg_id":"..","data":{"product_key":"..",
 * "app_port":"8888"}}. The device answers with the same msg_type, a "result_code" ("0" ok) and
 * "data":{"device_id":".."}.
 */
@Data
@NoArgsConstructor
public class AddDevicePacket {
    /**
     * Keep the snake_case names: they are the JSON keys on the wire.
     */
    private String msg_type;
    private String msg_id;
    /**
     * Sent as "data"; app_port is a string there, e.g. "8888", not a number.
     */
    private DataBean data;

    @Data
    @NoArgsConstructor
    public static class DataBean {
        private String product_key;
        /**
         * UDP port the app listens on for the answer.
         */
        private String app_port;
    }
}
