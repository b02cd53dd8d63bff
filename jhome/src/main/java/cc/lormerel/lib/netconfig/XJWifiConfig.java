/*
 * Runs one provisioning session as a process-wide singleton. start hands the credentials to
 * WifiConfig for broadcasting and, in parallel, listens on a UDP port for the device's replies.
 * When the device sends app_notify, that message is answered and followed by repeated add_device
 * requests to the address it came from. The device's own add_device reply then ends the session
 * with a device id or an error code. Results pass through a main-thread Handler to the
 * WifiConfigCallback. stop closes every socket the session opened and shuts its thread pool down,
 * and each start builds a fresh pool, socket list and WifiConfig.
 */
package cc.lormerel.lib.netconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cc.lormerel.lib.netconfig.fylink.FyLinkAesKey;
import cc.lormerel.lib.netconfig.udp.AddDevicePacket;
import cc.lormerel.lib.netconfig.udp.AppNotifyPacket;
import cc.lormerel.lib.netconfig.udp.PacketUtils;
import cc.lormerel.lib.netconfig.utils.LogUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class XJWifiConfig {
    /**
     * Created eagerly, so every caller shares the fields below, which describe the single current
     * session.
     */
    private static final XJWifiConfig ourInstance = new XJWifiConfig();
    private WifiConfig mWifiConfig;
    private WifiConfigCallback mWifiConfigCallback;
    private ExecutorService mExecutorService;
    /**
     * Collects the listening socket and every sending socket so that stop can close them all.
     */
    private List<DatagramSocket> mSockets;
    private String mProductKey;
    /**
     * Written by the receive thread from each incoming packet and read by SendRunnable when it
     * resolves its target.
     */
    private String mHostIP;
    private WifiConfigInfo mWifiConfigInfo;
    /**
     * Receive timeout in milliseconds, passed to setSoTimeout.
     */
    private int mTimeout;
    /**
     * Set by stop before the sockets are closed. The IOException that closing causes in the
     * receive loop is then not reported as a failure.
     */
    private boolean isCanceled = false;
    private static final int MSG_DEVICE_CONNECTED = 1;
    private static final int MSG_ADD_DEVICE_SUCCEED = 2;
    private static final int MSG_ADD_DEVICE_FAILED = 3;

    public static XJWifiConfig getInstance() {
        return ourInstance;
    }

    private XJWifiConfig() {
    }

    public void start(Context context, WifiConfigInfo wifiConfigInfo, int timeout, WifiConfigCallback callback){
        LogUtils.d(wifiConfigInfo.toString());
        mExecutorService = Executors.newCachedThreadPool();
        mSockets = new ArrayList<>();
        mWifiConfig = new WifiConfig();
        mProductKey = wifiConfigInfo.getProductKey();
        mWifiConfigInfo = wifiConfigInfo;
        // A non-positive timeout becomes Integer.MAX_VALUE ms, about 24.8 days, which in practice
        // means waiting until stop.
        if (timeout <= 0){
            mTimeout = Integer.MAX_VALUE;
        }else{
            mTimeout = timeout;
        }
        isCanceled = false;
        mWifiConfigCallback = callback;
        // The listener is queued before the broadcast starts. Both read mWifiConfigInfo, which is
        // assigned above.
        mExecutorService.execute(new ReceiveRunnable());
        mWifiConfig.startWifiConfig(context, wifiConfigInfo, FyLinkAesKey.getKey(wifiConfigInfo.getProductKey()));
    }

    /**
     * The null checks let this run before any start and more than once. It is also called from the
     * worker threads.
     */
    public void stop(){
        isCanceled = true;
        if (mWifiConfig != null){
            mWifiConfig.stopWifiConfig();
        }

        // Closing a socket makes a blocked receive or send on it throw, which ends the runnable
        // using it.
        if (mSockets != null && mSockets.size() > 0){
            for (DatagramSocket socket : mSockets){
                socket.close();
                LogUtils.d("close socket:" + socket);
            }
        }

        if (mExecutorService != null){
            // shutdownNow interrupts the worker threads, so a SendRunnable sleeping between sends
            // leaves through its InterruptedException catch.
            mExecutorService.shutdownNow();
        }
        LogUtils.d("stop wifi setup");
    }

    private void sendMessage(int what, Object obj){
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    /**
     * Bound to the main looper, so the callbacks run on the UI thread whichever worker posted the
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWifiConfigCallback == null){
                LogUtils.w("please set WifiConfigCallback!");
                return;
            }
            switch (msg.what){
                case MSG_DEVICE_CONNECTED:
                    mWifiConfigCallback.connectSucceed();
                    break;
                case MSG_ADD_DEVICE_SUCCEED:
                    String message = (String) msg.obj;
                    mWifiConfigCallback.onSucceed(message);
                    break;
                case MSG_ADD_DEVICE_FAILED:
                    // The callback always receives 0. The reason in msg.obj (a result code or the
                    // timeout text) is not passed on.
                    mWifiConfigCallback.onFailed(0);
                    break;
                default:break;
            }
        }
    };

    private class ReceiveRunnable implements Runnable{

        @Override
        public void run() {
            try {
                DatagramSocket socket;
                // The protocol version chooses the listening port: 18091 when it is above 1,
                // otherwise 8888.
                if (mWifiConfigInfo.getVersion() > 1){
                    socket = new DatagramSocket(18091);
                }else {
                    socket = new DatagramSocket(8888);
                }

                mSockets.add(socket);
                // If no datagram arrives within mTimeout ms, receive throws
                // SocketTimeoutException, an IOException, and control goes to the catch below.
                socket.setSoTimeout(mTimeout);
                LogUtils.i("timeout： " + mTimeout);
                byte buf[] = new byte[1024];
                //创建一个空的DatagramPacket对象
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                while (true){
                    LogUtils.i("listen packet");
                    socket.receive(packet);
                    // The packet object is reused, so only the first getLength bytes belong to
                    // this datagram. Datagrams longer than 1024 bytes arrive truncated.
                    byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
                    // Updated on every packet, so the replies go to whichever sender spoke last.
                    mHostIP = packet.getAddress().getHostAddress();
                    LogUtils.d("host ip:" + mHostIP);
                    decodePacket(data);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // This branch is reached on a timeout, a socket error, or a socket closed by stop.
                // Only the first two, where isCanceled is still false, report failure.
                if (!isCanceled){
                    sendMessage(MSG_ADD_DEVICE_FAILED, "wificonfig timeout");
                }
                stop();
            }
        }
    }

    /**
     * Returns without action when unpackData yields null or when msg_type is unknown. A missing
     * msg_id, result_code or data key throws JSONException, and the packet is dropped.
     */
    private void decodePacket(byte[] data){
        String body = PacketUtils.unpackData(data);
        LogUtils.i("receive body: " + body);
        if (body == null){
            return;
        }
        try {
            JSONObject obj = new JSONObject(body);

            String msgId;
            if (obj.has("msg_type")){
                String msgType = obj.getString("msg_type");
                msgId = obj.getString("msg_id");
                switch (msgType){
                    case "app_notify":
                        LogUtils.d("app_notify received");
                        sendMessage(MSG_DEVICE_CONNECTED, "设备连网成功");
                        // The app_notify reply is sent once. The add_device request is sent 10
                        // times, one second apart, so the device has about ten seconds of retries.
                        mExecutorService.execute(new SendRunnable(getAppNotifyPacket(msgId), 1));
                        mExecutorService.execute(new SendRunnable(getAddDevicePacket(msgId), 10));
                        break;
                    case "add_device":
                        LogUtils.d("add_device received");
                        // Stopping before the result is read closes the listening socket and
                        // interrupts the add_device sender. The next receive then throws, and
                        // because isCanceled is now set, no second failure is posted.
                        stop();
                        String resultCode = obj.getString("result_code");
                        if ("0".equals(resultCode)){
                            JSONObject dataObj = obj.getJSONObject("data");
                            sendMessage(MSG_ADD_DEVICE_SUCCEED, dataObj.getString("device_id"));
                        }else{
                            sendMessage(MSG_ADD_DEVICE_FAILED, resultCode);
                        }
                        break;
                }
            } else {
                LogUtils.e("received error data type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private byte[] getAddDevicePacket(String msgId){
        AddDevicePacket addDevicePacket = new AddDevicePacket();
        addDevicePacket.setMsg_type("add_device");
        addDevicePacket.setMsg_id(msgId);
        AddDevicePacket.DataBean dataBean = new AddDevicePacket.DataBean();
        dataBean.setProduct_key(mProductKey);
        dataBean.setApp_port("8888");
        addDevicePacket.setData(dataBean);
        String body = new Gson().toJson(addDevicePacket);
        // Both request builders serialize their bean with Gson and frame it through
        // PacketUtils.PackData with type 0.
        return PacketUtils.PackData(0, body.getBytes());
    }

    private byte[] getAppNotifyPacket(String msgId){
        AppNotifyPacket appNotifyPacket = new AppNotifyPacket();
        appNotifyPacket.setMsg_type("app_notify");
        appNotifyPacket.setMsg_id(msgId);
        appNotifyPacket.setResult_code("0");
        String body = new Gson().toJson(appNotifyPacket);
        return PacketUtils.PackData(0, body.getBytes());
    }

    /**
     * Each instance opens its own socket and registers it in mSockets, so stop can cut it off. It
     * sends time copies and sleeps one second after each, including the last.
     */
    private class SendRunnable implements Runnable{

        private byte[] bytes;
        private int time;

        public SendRunnable(byte[] bytes, int time) {
            this.bytes = bytes;
            this.time = time;
        }

        @Override
        public void run() {
            try {
                DatagramSocket socket = new DatagramSocket();
                mSockets.add(socket);
                // Resolved when the runnable starts, so it targets whichever sender was stored
                // most recently at that moment.
                InetAddress targetIP = InetAddress.getByName(mHostIP);
                DatagramPacket packet;
                if (mWifiConfigInfo.getVersion() > 1){
                    packet = new DatagramPacket(bytes, bytes.length, targetIP, 18888);
                }else {
                    packet = new DatagramPacket(bytes, bytes.length, targetIP, 9999);
                }
                int i = 0;
                while (i < time){
                    socket.send(packet);
                    LogUtils.i("send packet:" + PacketUtils.unpackData(packet.getData()));
                    i++;
                    Thread.sleep(1000);
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
