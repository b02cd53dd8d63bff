/*
 * Wraps one shared MQTT client. connect builds credentials from a product key, device name and
 * secret, installs listeners and opens a TLS connection with automatic reconnect. Each Paho event
 * is repackaged as a Message and posted to a Handler on the main looper, which passes it on to the
 * registered connection and message listeners. sendCmd wraps parameters in a JSON "set" envelope
 * with a random id, schedules a five-second timeout and publishes. A reply routed to set_reply
 * handling that carries the same id cancels the timeout and reports an acknowledgement. connect
 * must run before sending, and stopDataService or disconnect drop the client and clear listener
 * state.
 */
package cc.lormerel.lib.mqtt;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cc.lormerel.lib.mqtt.callback.ConnectCallback;
import cc.lormerel.lib.mqtt.callback.ConnectionCallback;
import cc.lormerel.lib.mqtt.callback.MsgArrivedCallback;
import cc.lormerel.lib.mqtt.callback.SendCallback;

import info.mqtt.android.service.MqttAndroidClient;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance; the private constructor keeps ourInstance the only
 * object.
 */
public class XJMqttManager {

    /**
     * Broker address returned by getEmqUrl whenever init has not stored a non-empty url.
     */
    public static final String CN_EMQ_URL = "ssl://emq.iot-broker.example:8883";
    private static final String TAG = "IotKitMqttManager";

    /**
     * Static and shared by every caller; init writes it, and the empty default makes getEmqUrl
     * fall back to CN_EMQ_URL.
     */
    public static String url = "";

    private static final XJMqttManager ourInstance = new XJMqttManager();

    private static final String MSG_TYPE_SET = "set";
    private static final String MSG_TYPE_PUSH = "push";
    /**
     * Standard MQTT quality-of-service levels; publishing uses level 1, so the broker may deliver
     * a command more than once.
     */
    private static final int QOS_AT_MOST_ONCE = 0;
    private static final int QOS_AT_LEAST_ONCE = 1;
    public static final int QOS_EXACTLY_ONCE = 2;

    //订阅
    private static final int QOS_SUBCRIBE = QOS_AT_MOST_ONCE;
    //发布
    private static final int QOS_PUBLISH = QOS_AT_LEAST_ONCE;

    //发送超时时间
    private static final int TIMEOUT_SEND_MESSAGE = 5000;

    //连接成功
    private static final int MSG_CONNECT_COMPLETE = 1;
    //连接断开
    private static final int MSG_CONNECTION_LOST = 2;
    //获取到设备消息
    private static final int MSG_MESSAGE_ARRIVED = 3;
    //成功发布
    private static final int MSG_DELIVERY_COMPLETE = 4;
    //发送超时
    private static final int MSG_SEND_TIMEOUT = 5;

    private Application context;
    private MqttAndroidClient mqttAndroidClient;
    private IMqttConfig iMqttConfig;
    /**
     * Cleared only by disconnect; the listeners that actually receive messages are kept in
     * msgArrivedCallbacks.
     */
    private HashMap<MsgArrivedCallback, String> messageArrivedCallbackHashMap = new HashMap<>();
    private Set<MsgArrivedCallback> msgArrivedCallbacks = new HashSet<>();
    /**
     * Pending sendCmd callbacks keyed by random message id; an entry leaves when a reply with that
     * id arrives, or when stopDataService or disconnect clears the map.
     */
    private HashMap<Integer, SendCallback> sendCallbackHashMap = new HashMap<>();
    /**
     * Connection listeners notified on the main thread of connect-complete and connection-lost
     * events; a HashSet, so adding the same listener twice keeps one entry.
     */
    private Set<ConnectionCallback> connectionCallbackSet = new HashSet<>();
    /**
     * Codes passed to SendCallback.onSendFailed: 1 from a failed publish, 2 from the handler's
     * timeout.
     */
    public static final int ERROR_CODE_SEND_OTHER = 1;
    public static final int ERROR_CODE_SEND_TIMEOUT = 2;
    public static final int ERROR_CODE_SEND_REPLAY = 3;
    boolean FOREGROUND = true;

    public static XJMqttManager getInstance() {
        return ourInstance;
    }

    /**
     * Stores the broker address statically, so it affects every later getEmqUrl call.
     */
    public void init(String emqUrl) {
        url = emqUrl;
    }

    public static String getEmqUrl() {
        if (!url.isEmpty()) {
            return url;
        }
        return CN_EMQ_URL;
    }

    private XJMqttManager() {
    }

    /**
     * Runs on the main looper, so listeners are always invoked on the UI thread. The Paho
     * callbacks below only post Messages here and do no listener work themselves.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONNECT_COMPLETE:
                    Bundle data1 = msg.getData();
                    // Keys match those written in connectComplete of the MqttCallbackExtended set
                    // up in connect.
                    boolean reconnect = data1.getBoolean("reconnect");
                    String serverURI = data1.getString("serverURI");
                    for (ConnectionCallback callback : connectionCallbackSet) {
                        callback.connectComplete(reconnect, serverURI);
                    }
                    break;
                case MSG_CONNECTION_LOST:
                    for (ConnectionCallback callback : connectionCallbackSet) {
                        callback.connectionLost((Throwable) msg.obj);
                    }
                    break;
                case MSG_MESSAGE_ARRIVED:
                    Bundle bundle = msg.getData();
                    String productKey = bundle.getString("productKey");
                    String deviceId = bundle.getString("deviceId");
                    String tag = bundle.getString("topic");
                    String message = bundle.getString("payload");

                    // The tag is the last topic segment. The test asks whether the literal
                    // "set_reply" contains the tag, so a tag of set_reply, or any substring of it,
                    // is treated as a command acknowledgement and never reaches message listeners.
                    if ("set_reply".contains(tag)) {
                        try {
                            JSONObject json = new JSONObject(message);
                            // A payload without a numeric id throws JSONException, which is caught
                            // below, so such a reply only prints a stack trace.
                            int id = json.getInt("id");
                            for (Map.Entry<Integer, SendCallback> entry : sendCallbackHashMap.entrySet()) {
                                // The Integer key is unboxed, so values are compared, not
                                // references. removeMessages matches the pending timeout by what
                                // and by the identical callback object: sendCmd id 4821 with
                                // callback C cancels only the timeout posted with C.
                                if (entry.getKey() == id) {
                                    handler.removeMessages(MSG_SEND_TIMEOUT, entry.getValue());
                                    entry.getValue().onAckReceived();
                                }
                            }
                            // Entries are removed after the loop because removing inside the
                            // for-each would throw ConcurrentModificationException; removeIf needs
                            // API 24, hence the iterator fallback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                sendCallbackHashMap.entrySet().removeIf(entry -> entry.getKey() == id);
                            } else {
                                for (Iterator<Map.Entry<Integer, SendCallback>> it = sendCallbackHashMap.entrySet().iterator(); it.hasNext(); ) {
                                    Map.Entry<Integer, SendCallback> item = it.next();
                                    if (item.getKey() == id) {
                                        it.remove();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // An exception from one listener stops delivery of this message to the
                            // listeners after it in iteration order.
                            for (MsgArrivedCallback callback : msgArrivedCallbacks) {
                                callback.messageArrived(tag, deviceId, message);
                            }
                        } catch (Exception e) {
                            LogUtils.i("MsgArrivedCallbackMSG_MESSAGE_ARRIVED");
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_DELIVERY_COMPLETE:

                    break;
                case MSG_SEND_TIMEOUT:
                    // Posted by sendCmd 5000 ms earlier unless an acknowledgement removed it. The
                    // map entry stays, so a later reply with the same id still calls onAckReceived
                    // after onSendFailed.
                    SendCallback callback = (SendCallback) msg.obj;
                    if (callback != null) {
                        callback.onSendFailed(ERROR_CODE_SEND_TIMEOUT, "timeout");
                    }
                    break;
            }
        }
    };

    /**
     * 用产品三元组信息连接MQTT服务
     *
     * @param context        上下文
     * @param productKey     三元组
     * @param deviceName     三元组
     * @param deviceSecret   三元组
     * @param connectCallback 回调
     */
    public void connect(final Context context, String productKey, String deviceName, String deviceSecret, final ConnectCallback connectCallback) {
        if (connectCallback == null) {
            throw new IllegalArgumentException("cannot connect with null ConnectCallback!");
        }

        // Each call replaces the config and the client. getMqttConnectOptions and the logging
        // below read iMqttConfig, so it must be assigned first.
        iMqttConfig = new MqttConfig(productKey, deviceName, deviceSecret);

        // The application context is passed so the client does not hold on to an Activity.
        mqttAndroidClient = new MqttAndroidClient(context.getApplicationContext(), iMqttConfig.getMqttServerUrl(), iMqttConfig.getMqttClientId());

        // Listeners are installed before connect so no event from the first connection is missed.
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("reconnect", reconnect);
                bundle.putString("serverURI", serverURI);
                Message msg = new Message();
                msg.what = MSG_CONNECT_COMPLETE;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void connectionLost(Throwable cause) {
                Message msg = new Message();
                msg.what = MSG_CONNECTION_LOST;
                msg.obj = cause;
                handler.sendMessage(msg);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // For "/level/dev01/set_reply" split yields ["", "level", "dev01", "set_reply"],
                // so str[2] is the device id and the last element the tag; a topic with fewer than
                // three segments throws ArrayIndexOutOfBoundsException here.
                String[] str = topic.split("/");

                LogUtils.d("received: " + topic + " ,payload: " + message.toString());

                TextUtils.split(topic, "/");

                Bundle bundle = new Bundle();
                bundle.putString("deviceId", str[2]);
                bundle.putString("topic", str[str.length - 1]);
                bundle.putString("payload", message.toString());
                Message msg = new Message();
                msg.what = MSG_MESSAGE_ARRIVED;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                LogUtils.d("deliveryComplete");
                Message msg = new Message();
                msg.what = MSG_DELIVERY_COMPLETE;
                msg.obj = token;
                handler.sendMessage(msg);
            }
        });

        // Options use the credentials from iMqttConfig plus automatic reconnect and a persistent
        // session.
        MqttConnectOptions mqttConnectOptions = getMqttConnectOptions();
        LogUtils.d("mqtt clientId:" + iMqttConfig.getMqttClientId());
        LogUtils.d("mqtt username:" + iMqttConfig.getMqttUsername());
        LogUtils.d("connect MQTT:" + iMqttConfig.getMqttServerUrl() + "...");
        // connectCallback reports only this attempt. Later reconnections reach ConnectionCallback
        // listeners through connectComplete with reconnect set to true.
        mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                connectCallback.onSuccess();
                LogUtils.d("connectSuccess  " + iMqttConfig.getMqttServerUrl() + "   succeed");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                connectCallback.onFailure(exception);
                if (exception != null) {
                    LogUtils.e("connect " + iMqttConfig.getMqttServerUrl() + " failed: " + exception.getMessage());
                }
            }
        });
    }

    /**
     * Duplicates collapse in the set; listeners stay registered until removed or until disconnect
     * clears the set.
     */
    public void addConnectionCallback(ConnectionCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("cannot add null MQTTConnectionCallback!");
        }
        connectionCallbackSet.add(callback);
        LogUtils.i("add MQTTConnectionCallback");
    }

    /**
     * A null argument throws as in add; removing a listener that is not registered does nothing.
     */
    public void removeConnectionCallback(ConnectionCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("cannot add null MQTTConnectionCallback!");
        }
        connectionCallbackSet.remove(callback);
        LogUtils.i("add MQTTConnectionCallback");
    }

    /**
     * 拼接topic字符串
     *
     * @return "/level/tag1/tag2" 形式的topic字符串
     */
    public String getTopic(String level, String tag1, String tag2) {

        // getTopic("level", "dev01", "set") gives "/level/dev01/set", the same shape that
        // messageArrived splits, with tag1 in the device-id position.
        return "/" + level + "/" + tag1 + "/" + tag2;
    }

    /**
     * Message listeners run on the main thread for every arrived topic whose tag is not routed to
     * acknowledgement handling.
     */
    public void addMsgArrivedCallback(MsgArrivedCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("cannot add null MessageArrivedCallback!");
        }
        msgArrivedCallbacks.add(callback);
        LogUtils.i("add MessageArrivedCallback");
    }

    public void removeMsgArrivedCallback(MsgArrivedCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("cannot add null MessageArrivedCallback!");
        }
        try {
            // Removes every element equal to the callback; any exception is logged and swallowed.
            for (Iterator<MsgArrivedCallback> it = msgArrivedCallbacks.iterator(); it.hasNext(); ) {
                while (it.hasNext()) {
                    if (it.next().equals(callback)) {
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.i("removeMsgArrivedCallback");
            e.printStackTrace();
        }
    }

    /**
     * 向指定topic发送命令
     *
     * @param topic    目标topic
     * @param params   下行数据
     * @param callback 消息发送回调
     */
    public void sendCmd(String topic, HashMap<String, Object> params, SendCallback callback) {
        // The callback may be null: the map then stores null, the timeout Message carries null and
        // the handler skips it, and publish skips its notifications.
        if (TextUtils.isEmpty(topic) || params == null) {
            throw new IllegalArgumentException("sendCmd with params null!");
        }

        // Math.random() is in [0, 1), so ids fall in 0 to 9999; the reply must echo this id to be
        // matched.
        int id = (int) (Math.random() * 10000);
        sendCallbackHashMap.put(id, callback);
        Message msg = new Message();
        msg.what = MSG_SEND_TIMEOUT;
        msg.obj = callback;
        // The timeout is scheduled before publishing, so it is pending even if publish returns
        // early.
        handler.sendMessageDelayed(msg, TIMEOUT_SEND_MESSAGE);
        byte[] payload = publishPayload(params, id, MSG_TYPE_SET);

        // getInstance() returns this same singleton, so this is an ordinary call to the private
        // publish.
        getInstance().publish(topic, payload, QOS_PUBLISH, false, null, callback);
    }

    /**
     * Builds the command envelope, e.g. params {power=1}, id 4821 and type "set" give
     * {"method":"set","id":4821,"devid":0,"params":{"power":1}}; key order in the JSON text is not
     * guaranteed.
     */
    private byte[] publishPayload(HashMap<String, Object> params, int id, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", type);
            jsonObject.put("id", id);
            jsonObject.put("devid", 0);
            JSONObject jsonObject1 = new JSONObject();
            for (String key : params.keySet()) {
                jsonObject1.put(key, params.get(key));
            }
            jsonObject.put("params", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset.
        return jsonObject.toString().getBytes();
    }

    /**
     * 获取MqttConnectOptions
     */
    private MqttConnectOptions getMqttConnectOptions() {
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        // With automatic reconnect Paho re-establishes dropped connections itself and reports them
        // through connectComplete.
        mqttConnectOptions.setAutomaticReconnect(true);
        // A persistent session lets the broker keep subscriptions and queued QoS 1 and 2 messages
        // for this client id across reconnects.
        mqttConnectOptions.setCleanSession(false);
        mqttConnectOptions.setUserName(iMqttConfig.getMqttUsername());
        mqttConnectOptions.setPassword(iMqttConfig.getMqttPassword().toCharArray());
        try {
            // The socket factory comes from an SSLContext built on TrustManagerImpl. If the
            // algorithm or init fails, the error is printed and the options keep their default
            // socket factory.
            TrustManager[] trustManager = {
                    new TrustManagerImpl()
            };
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManager, null);
            mqttConnectOptions.setSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return mqttConnectOptions;
    }

    private void publish(String topic, byte[] payload, int qos,
                         boolean retained, Object userContext, SendCallback callback) {
        // Without a client the call returns without notifying the callback.
        if (mqttAndroidClient == null) {
            LogUtils.e("check mqttAndroidClient is null!");
            return;
        }
        // onSendSucceed reports completion of the publish token, which is separate from
        // onAckReceived, the reply handled in the Handler.
        mqttAndroidClient.publish(topic, payload, qos, retained, userContext, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                if (callback != null) {
                    callback.onSendSucceed();
                }
                LogUtils.i("sendCmd success: " + topic);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                if (callback != null) {
                    if (exception != null) {
                        // Failures report ERROR_CODE_SEND_OTHER with the exception message, or
                        // "unknown error" when there is no exception or message.
                        callback.onSendFailed(ERROR_CODE_SEND_OTHER, exception.getMessage() != null ? exception.getMessage() : "unknown error");
                    } else {
                        callback.onSendFailed(ERROR_CODE_SEND_OTHER, "unknown error");
                    }
                }
            }
        });
        LogUtils.i("publish==>: topic= " + topic + ", payload: " + new String(payload));
    }

    /**
     * Disconnects only if connected, releases the service resources held by the Android client and
     * drops it. Message and send callbacks are cleared, but connection listeners are kept.
     */
    public void stopDataService() {
        if (mqttAndroidClient != null) {
            if (mqttAndroidClient.isConnected()) {
                mqttAndroidClient.disconnect();
            }
            mqttAndroidClient.unregisterResources();
            mqttAndroidClient = null;
        }
        msgArrivedCallbacks.clear();
        sendCallbackHashMap.clear();
    }

    /**
     * Unlike stopDataService, this clears connection listeners and messageArrivedCallbackHashMap,
     * not msgArrivedCallbacks, and always returns true.
     */
    public boolean disconnect() {
        if (mqttAndroidClient != null) {
            mqttAndroidClient.disconnect();
        }
        mqttAndroidClient = null;
        messageArrivedCallbackHashMap.clear();
        sendCallbackHashMap.clear();
        connectionCallbackSet.clear();
        return true;
    }

    /**
     * Any exception from the client is printed and reported as not connected.
     */
    public boolean isConnected() {
        if (mqttAndroidClient != null) {
            try {
                return mqttAndroidClient.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns true only when ConnectivityManager reports an active network that is connected,
     * logging its type name.
     */
    private boolean isConnectNETNormal() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            Log.e(TAG, "MQTT当前网络名称：" + info.getTypeName());
            return true;
        } else {
            Log.e(TAG, "MQTT 没有可用网络");
            return false;
        }
    }

    /**
     * "/a/b/c" splits into ["", "a", "b", "c"] and returns "a/b"; any topic not splitting into
     * exactly four parts is logged and yields "".
     */
    private String getTag(String topic) {
        String[] str = topic.split("/");
        if (str.length != 4) {
            LogUtils.e("error topic! topic=" + topic);
            return "";
        }
        return str[1] + "/" + str[2];
    }

    /**
     * Builds a mutual-TLS socket factory: the CA certificate validates the server, and the client
     * certificate and key authenticate this client. Checked exceptions from any step propagate to
     * the caller.
     */
    public static SSLSocketFactory getSocketFactory(final InputStream caCrtFile, final InputStream crtFile, final InputStream keyFile,
                                                    final String password) throws Exception {
        // Registers BouncyCastle so PEM parsing and the "BC" provider lookup below work.
        Security.addProvider(new BouncyCastleProvider());

        // load CA certificate
        BufferedInputStream bis = new BufferedInputStream(caCrtFile);
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        X509Certificate caCert = null;

        // Reads certificates until the stream reports no bytes left; only the last one read is
        // kept.
        while (bis.available() > 0) {
            caCert = (X509Certificate) cf.generateCertificate(bis);
        }

        // load client certificate
        bis = new BufferedInputStream(crtFile);
        X509Certificate cert = null;
        while (bis.available() > 0) {
            cert = (X509Certificate) cf.generateCertificate(bis);
        }


        // load client private key
        PEMParser reader = new PEMParser(new InputStreamReader(keyFile));
        // The first PEM object must be a key pair; any other object makes the cast throw
        // ClassCastException.
        Object object = reader.readObject();
        PEMKeyPair pemKeyPair = (PEMKeyPair) object;
        JcaPEMKeyConverter jcaPEMKeyConverter;
        // From Android P the converter uses the default provider; earlier releases name "BC"
        // explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            jcaPEMKeyConverter = new JcaPEMKeyConverter();
        } else {
            jcaPEMKeyConverter = new JcaPEMKeyConverter().setProvider("BC");
        }
        KeyPair key = jcaPEMKeyConverter.getKeyPair(pemKeyPair);

        // CA certificate is used to authenticate server
        KeyStore caKs = KeyStore.getInstance(KeyStore.getDefaultType());
        caKs.load(null, null);
        caKs.setCertificateEntry("cert-certificate", caCert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(caKs);

        // client key and certificates are sent to server so it can authenticate us
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(null, null);
        ks.setCertificateEntry("certificate", cert);
        // The same password protects the key entry and is given to kmf.init; the two must match
        // for the key to be read.
        ks.setKeyEntry("private-cert", key.getPrivate(), password.toCharArray(), new Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());

        // finally, create SSL socket factory
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        return context.getSocketFactory();
    }
}
