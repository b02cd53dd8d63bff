/*
 * Stand-in for the MobTech SMS verification service (cn.smssdk, MobTech SMSSDK), which cannot be
 * had here: only the members this project calls, written from those calls.
 *
 * No SMS is sent: getVerificationCode asks the cloud stand-in (POST sms/code on the host that the
 * system property tuogan.host names) to issue a code for the phone; the cloud prints it to its log
 * and checks it at register and password reset.
 */
package cn.smssdk;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    /** A code was asked for; data on success is a Boolean, true (the code was sent). */
    public static final int EVENT_GET_VERIFICATION_CODE = 1;
    /** A code was checked. Not raised by this stand-in: the cloud checks codes. */
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;

    public static final int RESULT_COMPLETE = 1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();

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
     * Has a code sent to {@code phone}; the handlers get EVENT_GET_VERIFICATION_CODE with
     * RESULT_COMPLETE, or RESULT_ERROR with a Throwable whose message is {"detail":"..."} for a
     * phone that is not 11 digits or when the service can't be reached. The country is not used.
     */
    public static void getVerificationCode(String country, String phone) {
        Thread thread = new Thread(() -> {
            if (phone == null || !phone.matches("\\d{11}")) {
                dispatch(RESULT_ERROR, new Throwable("{\"detail\":\"请填写正确的手机号码\"}"));
                return;
            }
            try {
                URL url = new URL(System.getProperty("tuogan.host", "http://127.0.0.1:8080/") + "sms/code");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(("phone=" + URLEncoder.encode(phone, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                dispatch(RESULT_COMPLETE, Boolean.TRUE);
            } catch (IOException e) {
                dispatch(RESULT_ERROR, new Throwable("{\"detail\":\"验证码发送失败\"}"));
            }
        }, "SMSSDK");
        thread.setDaemon(true);
        thread.start();
    }

    private static void dispatch(int result, Object data) {
        for (EventHandler handler : HANDLERS) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
        }
    }
}
