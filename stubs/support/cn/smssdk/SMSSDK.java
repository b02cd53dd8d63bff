/*
 * Stand-in for the MobTech SMS verification service (cn.smssdk, MobTech SMSSDK), which cannot be
 * had here: only the members this project calls, written from those calls.
 *
 * No SMS is sent. getVerificationCode makes a fresh random 4-digit code for the phone and keeps it
 * in this JVM's memory; two extra members, not in the real SDK, let a test or the cloud stand-in
 * running in the same JVM see it: lastCode(phone) reads it, verify(phone, code) checks one.
 */
package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    /** A code was asked for; data on success is a Boolean, true (the code was "sent"). */
    public static final int EVENT_GET_VERIFICATION_CODE = 1;
    /** A code was checked. Not raised by this stand-in: codes are checked by {@link #verify}. */
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;

    public static final int RESULT_COMPLETE = 1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    /** phone -> the last code made for it. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    /**
     * "Sends" a code to {@code phone}: a fresh random 4-digit code replaces any earlier one for that
     * phone, and the handlers get EVENT_GET_VERIFICATION_CODE / RESULT_COMPLETE on a background
     * thread. A phone that is not 11 digits gets RESULT_ERROR with a Throwable whose message is
     * {@code {"detail":"..."}}. The country is not looked at.
     */
    public static void getVerificationCode(String country, String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"detail\":\"请填写正确的手机号码\"}"));
            return;
        }
        CODES.put(phone, String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000)));
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.TRUE);
    }

    /**
     * Extra member of this stand-in: the last code made for {@code phone}, or null when none was.
     */
    public static String lastCode(String phone) {
        return phone == null ? null : CODES.get(phone);
    }

    /**
     * Extra member of this stand-in: whether {@code code} is the last code made for {@code phone}.
     * A code stays valid until a newer one is made for the same phone.
     */
    public static boolean verify(String phone, String code) {
        String expected = lastCode(phone);
        return expected != null && expected.equals(code);
    }

    private static void dispatch(int event, int result, Object data) {
        Thread thread = new Thread(() -> {
            for (EventHandler handler : HANDLERS) {
                handler.afterEvent(event, result, data);
            }
        }, "SMSSDK");
        thread.setDaemon(true);
        thread.start();
    }
}
