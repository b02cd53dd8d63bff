/*
 * Stand-in for the Espressif ESP-Touch provisioning protocol (com.espressif.iot.esptouch, the
 * EspTouch library), which cannot be had here: only the members this project calls, written from
 * those calls. The wire format is described in EsptouchTask.
 */
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public final class ByteUtil {
    private ByteUtil() {
    }

    /** The UTF-8 bytes of {@code string}; none for null. */
    public static byte[] getBytesByString(String string) {
        return string == null ? new byte[0] : string.getBytes(StandardCharsets.UTF_8);
    }
}
