package stub.jhome;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.zip.CRC32;

/**
 * Stand-in of one jhome Bluetooth LE device, as the app's library (cc.lormerel.lib.ble) speaks to
 * it: what it advertises (manufacturer data under company 0xFFFF: version 1, flags bit0 needAuth,
 * pid length, pid, did) and how it answers the frames the app writes to it (cmd(1) len(2) payload
 * checksum(1); each answer's payload starts with a status byte, 0 = ok). Something else carries
 * the bytes (in the app's tests, Robolectric's Bluetooth shadows). It answers:
 * <ul>
 * <li>0x10 the cloud's random: the cipher, first 8 bytes of SHA-256(secret + random); 0x11 the key
 * the cloud gave for it, hex of the first 8 bytes of SHA-256(random + secret): ok or 1. A device
 * that needs auth answers the others with 1 until then.</li>
 * <li>0x20: its versions (mcu, module, each length + UTF-8).</li>
 * <li>0x30 firmware start (type, size, crc32, version), 0x31 blocks (offset + bytes, no answer),
 * 0x32 end: ok and a reboot time of 10 s once size and CRC check out, and it runs the new version
 * (type 1 the module, else the MCU); else 9. 0x33 drops the image.</li>
 * <li>0x40 Wi-Fi (ssid, password, bssid, token, area, each length + UTF-8), for a device that
 * joins Wi-Fi: with the name and password of the network it is in reach of it answers ok and
 * joins it, reporting to the cloud with the token; a wrong password gets 2, another network 3.</li>
 * <li>0x81 set (records: attrId, type, len, value) and 0x82 get (attrIds), as XJBleManager's
 * setData and getData send them, of its attributes, a lamp's: 1 power (bool), 2 brightness (uint8):
 * ok and the records. It reports a set, as a change made at the device itself (change), on the
 * link (0x03, ok and the changed records). 0x84 snapshot: ok and all its records.</li>
 * </ul>
 * It shares its secret with the cloud, as its maker would (Provisioning.made).
 */
public class BleDeviceStandIn {
    public final String productKey;
    public final String deviceId;
    public final String mac;
    public final boolean needAuth;
    final String secret;
    private final DeviceCloud cloud;
    private final String ssid;
    private final String password;
    private final ByteArrayOutputStream in = new ByteArrayOutputStream();
    private String random;
    private boolean authed;
    private String mcuVersion = "1.0.0";
    private String moduleVersion = "1.0.0";
    private byte[] image;
    private int imageType;
    private long imageCrc;
    private String imageVersion;
    private final List<Byte> commands = new ArrayList<>();
    private final Map<Integer, byte[]> attrs = new TreeMap<>(Map.of(1, new byte[]{1, 0x00, 1, 0}, 2, new byte[]{2, 0x02, 1, 50}));
    private Consumer<byte[]> link;

    /**
     * A device of the product, made known to the cloud; a Wi-Fi device also names the network in
     * its reach (ssid, password), a Bluetooth-only one gives null.
     */
    public BleDeviceStandIn(DeviceCloud cloud, String productKey, String deviceId, String mac, boolean needAuth,
                            String ssid, String password) {
        this.cloud = cloud;
        this.productKey = productKey;
        this.deviceId = deviceId;
        this.mac = mac;
        this.needAuth = needAuth;
        this.ssid = ssid;
        this.password = password;
        secret = UUID.randomUUID().toString();
        cloud.provisioning().made(this);
    }

    /**
     * Company 0xFFFF's manufacturer data of its advert.
     */
    public byte[] manufacturerData() {
        byte[] pid = productKey.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer data = ByteBuffer.allocate(3 + pid.length + deviceId.length())
                .put((byte) 1).put((byte) (needAuth ? 1 : 0)).put((byte) pid.length).put(pid)
                .put(deviceId.getBytes(StandardCharsets.US_ASCII));
        return data.array();
    }

    public synchronized String moduleVersion() {
        return moduleVersion;
    }

    /**
     * The commands it took, in order.
     */
    public synchronized List<Byte> commands() {
        return new ArrayList<>(commands);
    }

    /**
     * The attribute's value (one byte).
     */
    public synchronized int attr(int attrId) {
        return attrs.get(attrId)[3] & 0xFF;
    }

    /**
     * Its attribute changed at the device itself, reported to the app on the link.
     */
    public synchronized void change(int attrId, int value) {
        byte[] record = attrs.get(attrId).clone();
        record[3] = (byte) value;
        attrs.put(attrId, record);
        if (link != null) {
            link.accept(frame((byte) 0x03, concat(new byte[]{0}, record)));
        }
    }

    /**
     * A new link, which notifies the app of the frames given it: what it was told over the last
     * one no longer counts.
     */
    public synchronized void connected(Consumer<byte[]> link) {
        this.link = link;
        in.reset();
        authed = false;
    }

    /**
     * One write of the app (part of a frame, or frames); the whole frames to notify it in answer.
     */
    public synchronized List<byte[]> written(byte[] chunk) {
        in.write(chunk, 0, chunk.length);
        List<byte[]> answers = new ArrayList<>();
        byte[] b = in.toByteArray();
        int at = 0;
        while (b.length - at >= 4) {
            int len = ((b[at + 1] & 0xFF) << 8) | (b[at + 2] & 0xFF);
            if (b.length - at < len + 4) {
                break;
            }
            byte[] answer = answer(b[at], Arrays.copyOfRange(b, at + 3, at + 3 + len));
            if (answer != null) {
                answers.add(frame(b[at], answer));
            }
            if (b[at] == (byte) 0x81 && answer[0] == 0) {
                answers.add(frame((byte) 0x03, answer));
            }
            at += len + 4;
        }
        in.reset();
        in.write(b, at, b.length - at);
        return answers;
    }

    private byte[] answer(byte cmd, byte[] p) {
        commands.add(cmd);
        if (cmd == 0x10) {
            random = new String(p, StandardCharsets.UTF_8);
            return concat(new byte[]{0}, cipher(secret, random));
        }
        if (cmd == 0x11) {
            authed = random != null && key(secret, random).equals(new String(p, StandardCharsets.UTF_8));
            return new byte[]{(byte) (authed ? 0 : 1)};
        }
        if (needAuth && !authed) {
            return cmd == 0x31 || cmd == 0x33 ? null : new byte[]{1};
        }
        switch (cmd) {
            case 0x20:
                return concat(new byte[]{0}, concat(field(mcuVersion), field(moduleVersion)));
            case 0x30: {
                ByteBuffer start = ByteBuffer.wrap(p);
                imageType = start.get();
                image = new byte[start.getInt()];
                imageCrc = start.getInt() & 0xFFFFFFFFL;
                imageVersion = new String(p, 9, p.length - 9, StandardCharsets.UTF_8);
                return new byte[]{0};
            }
            case 0x31: {
                int offset = ByteBuffer.wrap(p).getInt();
                if (image != null && offset + p.length - 4 <= image.length) {
                    System.arraycopy(p, 4, image, offset, p.length - 4);
                }
                return null;
            }
            case 0x32: {
                CRC32 crc = new CRC32();
                if (image != null) {
                    crc.update(image);
                }
                if (image == null || crc.getValue() != imageCrc) {
                    return new byte[]{9};
                }
                if (imageType == 1) {
                    moduleVersion = imageVersion;
                } else {
                    mcuVersion = imageVersion;
                }
                image = null;
                return new byte[]{0, 0, 10};
            }
            case 0x33:
                image = null;
                return null;
            case 0x40:
                return wifi(p);
            case (byte) 0x81:
                for (int at = 0; at + 3 <= p.length; at += 3 + p[at + 2]) {
                    attrs.put(p[at] & 0xFF, Arrays.copyOfRange(p, at, at + 3 + p[at + 2]));
                }
                return concat(new byte[]{0}, p);
            case (byte) 0x82: {
                ByteArrayOutputStream records = new ByteArrayOutputStream();
                records.write(0);
                for (byte id : p) {
                    records.writeBytes(attrs.getOrDefault(id & 0xFF, new byte[0]));
                }
                return records.toByteArray();
            }
            case (byte) 0x84: {
                ByteArrayOutputStream records = new ByteArrayOutputStream();
                records.write(0);
                attrs.values().forEach(records::writeBytes);
                return records.toByteArray();
            }
            default:
                return new byte[]{1};
        }
    }

    private byte[] wifi(byte[] p) {
        String[] fields = new String[5];
        for (int i = 0, at = 0; i < fields.length && at < p.length; i++) {
            int len = p[at] & 0xFF;
            fields[i] = new String(p, at + 1, len, StandardCharsets.UTF_8);
            at += 1 + len;
        }
        if (ssid == null || !ssid.equals(fields[0])) {
            return new byte[]{3};
        }
        if (!password.equals(fields[1])) {
            return new byte[]{2};
        }
        String token = fields[3];
        // joining the network and the cloud takes a moment, away from the link
        new Thread(() -> cloud.provisioning().joined(productKey, deviceId, mac, token), "join " + deviceId).start();
        return new byte[]{0};
    }

    /**
     * What the device answers to the random: first 8 bytes of SHA-256(secret + random).
     */
    static byte[] cipher(String secret, String random) {
        return Arrays.copyOf(sha256(secret + random), 8);
    }

    /**
     * The key the cloud answers a right cipher with (hex).
     */
    static String key(String secret, String random) {
        return java.util.HexFormat.of().withUpperCase().formatHex(Arrays.copyOf(sha256(random + secret), 8));
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] field(String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        return concat(new byte[]{(byte) b.length}, b);
    }

    private static byte[] frame(byte cmd, byte[] payload) {
        byte[] f = new byte[payload.length + 4];
        f[0] = cmd;
        f[1] = (byte) (payload.length >> 8);
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
