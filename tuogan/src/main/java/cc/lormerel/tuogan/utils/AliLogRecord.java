/*
 * Creates one instance eagerly and uses it to run a single delayed task in the background. When
 * the task runs, it fetches a JSON document over HTTP GET and reads four credential fields from
 * it. The task runs once and never repeats, and any error is printed rather than rethrown.
 */
package cc.lormerel.tuogan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AliLogRecord {
    private static final String project = "log-project-test";
    private static final String logStore = "log-app";
    private static final String endpoint = "cn-shanghai.log.aliyuncs.com";
    private static final ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
    /**
     * The instance is built when the class initializes, so the first call to getInstance also
     * starts the delayed fetch.
     */
    private static AliLogRecord instance = new AliLogRecord();

    public static AliLogRecord getInstance() {
        return instance;
    }

    private AliLogRecord() {
        final ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        // The delay is 15 * 60 = 900 seconds. Because this is schedule rather than a fixed-rate
        // call, the task runs only once.
        scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                System.out.println("delay 3 seconds");
                try {
                    URL url = new URL("https://203.0.113.10/testlog/sts.php");
                    HttpURLConnection connection = (HttpURLConnection)
                            url.openConnection();
                    connection.setRequestMethod("GET");
                    // Any status other than 200 skips the body entirely, with no message.
                    if (connection.getResponseCode() == 200) {
                        InputStream is = connection.getInputStream();
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        int len = 0;
                        byte[] buffer = new byte[1024];
                        // The body is copied in 1024-byte chunks until read returns -1 at end of
                        // stream, so a body of any length is collected.
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        is.close();
                        byte[] result = os.toByteArray();
                        // The bytes are decoded with the platform default charset.
                        String json = new String(result);
                        JSONObject object = new JSONObject(json);
                        // getString throws JSONException if a key is missing, and the catch below
                        // handles it.
                        String accessKeyId = object.getString("AccessKeyId");
                        String accessKeySecret = object.getString("AccessKeySecret");
                        String expiration = object.getString("Expiration");
                        String securityToken = object.getString("SecurityToken");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 15 * 60, TimeUnit.SECONDS);


    }
}
