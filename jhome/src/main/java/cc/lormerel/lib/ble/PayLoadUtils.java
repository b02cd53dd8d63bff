package cc.lormerel.lib.ble;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cc.lormerel.lib.ble.data.AttrModel;

/** Attribute records of data frames: attrId(1) type(1) len(1) value(len). */
public class PayLoadUtils {
    /** Values of this type are UTF-8 text; all others are big-endian numbers. */
    public static final int TYPE_STRING = com.lormerel.h5.interfaces.type.BleDataType.BLE_DATA_TYPE_STRING;

    /** The SET payload for one one-byte attribute value. */
    public static byte[] setData(byte type, byte attrId, byte value) {
        // type is the first argument but goes second in the record, and the length byte is fixed
        // at 1.
        return new byte[]{attrId, type, 1, value};
    }

    /** The records of p from index from on; a truncated last record is dropped. */
    public static List<AttrModel> parseAttrs(byte[] p, int from) {
        List<AttrModel> list = new ArrayList<>();
        int i = from;
        while (i + 3 <= p.length) {
            // Header bytes are read unsigned, so ids, types and lengths run 0-255.
            int attrId = p[i] & 0xFF;
            int type = p[i + 1] & 0xFF;
            int len = p[i + 2] & 0xFF;
            i += 3;
            // i has already passed the 3 header bytes, so this checks only the value bytes;
            // records parsed so far are kept.
            if (i + len > p.length) break;
            Object value;
            if (type == TYPE_STRING) {
                value = new String(p, i, len, StandardCharsets.UTF_8);
            } else {
                // Up to 4 bytes; 1-3 bytes read unsigned, 4 bytes as an int32.
                int v = 0;
                // For example, 01 02 gives 258 and FF FF FF FF gives -1. A 5-byte value keeps its
                // first 4 bytes, and i += len still skips all 5.
                for (int k = 0; k < Math.min(len, 4); k++) v = (v << 8) | (p[i + k] & 0xFF);
                value = v;
            }
            list.add(new AttrModel(attrId, type, value));
            i += len;
        }
        return list;
    }
}
