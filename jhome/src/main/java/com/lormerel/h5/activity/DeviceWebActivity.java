/*
 * Hosts a device's web page in a WebView and serves the calls its script makes. onCreate takes the
 * delegate and data source that start() left in DataSave. It reads the bundle's config.json for
 * the root page and the document URLs, then loads the page. Links outside the page's folder or
 * origin go to the browser. Each postMessage is parsed on the main thread and routed by method
 * name to H5ControlManager, the delegate or answerValue, and the answer goes back through toPage
 * and send, which queue script on the WebView. The reload* methods serialize the data source's
 * current value as an event.
 */
package com.lormerel.h5.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.lormerel.h5.H5ControlManager;
import com.lormerel.h5.R;
import com.lormerel.h5.XJH5Manager;
import com.lormerel.h5.callback.JsCallback;
import com.lormerel.h5.callback.JsErrorCallback;
import com.lormerel.h5.callback.XJCallback;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.config.ConfigH5;
import com.lormerel.h5.file.FileH5;
import com.lormerel.h5.interfaces.DeviceActivityAction;
import com.lormerel.h5.interfaces.XJH5WebDataSource;
import com.lormerel.h5.interfaces.XJH5WebDelegate;
import com.lormerel.h5.interfaces.type.ErrorCodeType;
import com.lormerel.h5.model.DataSave;
import com.lormerel.h5.model.DeviceWebData;
import com.lormerel.h5.model.PageSetting;
import com.lormerel.h5.picker.AreaPicker;
import com.lormerel.h5.utils.H5DataUtils;
import com.lormerel.h5.utils.LocaleUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's H5 page: a WebView with the root page of the device's unpacked bundle (its
 * config.json, a PageSetting, names the root page and the legal documents) and the bridge the
 * page's script calls, window.XJH5Bridge.postMessage('{"method":..,"callbackId":..,"params":{..}}').
 * A call goes to H5ControlManager (alert, toast, picker, config, files, privacy), to the app's
 * XJH5WebDelegate (device data, rename, OTA, leaving) or to its XJH5WebDataSource (info, data,
 * otaInfo...); the answer comes back as xjH5.callback({...,"callbackId":..}), and the reload*
 * and reportDeviceData calls push xjH5.onEvent(name, value) to the page. The title bar's
 * settings opens DeviceSettingActivity; the device's other screens reach this one through
 * getRootActivity().
 */
public class DeviceWebActivity extends BaseActivity implements DeviceActivityAction {
    /**
     * The name the page's script finds the bridge under.
     */
    public static final String BRIDGE = "XJH5Bridge";
    /**
     * Maps page method names to ConfigH5 operation codes. dispatch checks this map before any
     * single name, so for example "configMerge" always reaches configManage with
     * ConfigH5.CONFIG_MERGE.
     */
    private static final Map<String, Integer> CONFIG = Map.of("configGet", ConfigH5.CONFIG_GET,
            "configSet", ConfigH5.CONFIG_SET, "configMerge", ConfigH5.CONFIG_MERGE, "configDelete", ConfigH5.CONFIG_DELETE);
    /**
     * Does the same for the file calls, which go to fileManage. Map.of makes both maps immutable
     * and rejects a duplicate key when the class loads.
     */
    private static final Map<String, Integer> FILES = Map.of("fileRead", FileH5.FILE_READ, "fileWrite", FileH5.FILE_WRITE,
            "fileGetInfo", FileH5.FILE_GET_INFO, "fileDelete", FileH5.FILE_DELETE, "fileShare", FileH5.FILE_SHARE,
            "saveToAlbum", FileH5.SAVE_TO_ALBUM);
    /**
     * Holds the most recently created instance. onDestroy clears it only while it still points at
     * the instance being destroyed.
     */
    private static DeviceWebActivity sRootActivity;

    /**
     * Taken from DataSave in onCreate and replaceable through setWebDelegate. Every later bridge
     * call, and onDestroy, uses whatever is set here at that moment.
     */
    public XJH5WebDelegate webDelegate;
    public XJH5WebDataSource webDataSource;
    /**
     * productKey, did and bindTime are read once in onCreate; reloadDeviceInfo does not refresh
     * them.
     */
    public String productKey;
    public String did;
    public String bindTime;

    /**
     * One mapper both parses the incoming calls and serializes the event values.
     */
    private final ObjectMapper mJson = new ObjectMapper();
    private WebView mWebView;
    /**
     * Document URLs resolved from config.json, or null when the bundle names none. They feed the
     * settings screen and openPrivacyPageIfNeed.
     */
    private String mPrivacy;
    private String mLicense;

    public static DeviceWebActivity getRootActivity() {
        return sRootActivity;
    }

    /**
     * Opens the page of the bundle unpacked in bundleDir (in develop mode the live page of
     * XJH5Manager.h5Url); the delegate and the data source go over through DataSave. apiVersion
     * was checked by the caller, and the page learns the connection state from the data source.
     */
    public static void start(Activity activity, String bundleDir, String apiVersion, boolean isOnlineConnect,
                             XJH5WebDelegate delegate, XJH5WebDataSource dataSource) {
        // The intent carries only the folder, so onCreate reads the delegate and data source back
        // from DataSave.
        DataSave.setWebDelegate(delegate);
        DataSave.setWebDataSourceValue(dataSource);
        activity.startActivity(new Intent(activity, DeviceWebActivity.class).putExtra("dir", bundleDir));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_web);
        // Lets the device's other screens reach this instance through getRootActivity while it
        // lives.
        sRootActivity = this;
        webDelegate = DataSave.xjh5WebDelegate;
        webDataSource = DataSave.xjh5WebDataSource;
        // the delegate learns its page first: the data source answers through it
        webDelegate.activityOnStart(this);
        DeviceWebData.DeviceInfo info = webDataSource.info();
        productKey = info.getProductKey();
        did = info.getDeviceId();
        bindTime = webDataSource.bindTime();
        AreaPicker.init(this);

        String dir = getIntent().getStringExtra("dir");
        // Also fills mPrivacy and mLicense. Returns null when config.json is missing or
        // unreadable.
        PageSetting setting = readSetting(dir);
        setTitle(webDataSource.displayName());
        enableBackNav(true);
        showRightText(getString(R.string.setting));
        // The listener reads mPrivacy and mLicense at tap time, and readSetting has already set
        // them above.
        findViewById(R.id.right_text).setOnClickListener(v -> DeviceSettingActivity.start(this, mPrivacy, mLicense));

        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // home is the bundle folder, not the root page, so inPage accepts any file below that
        // folder. In net mode home is the whole h5Url, and its scheme, host and port define the
        // page.
        final Uri home = Uri.parse(XJH5Manager.fileType == XJH5Manager.FILE_Net ? XJH5Manager.h5Url : "file://" + dir);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                if (inPage(url, home)) {
                    // Returning false lets the WebView load in-page URLs itself.
                    return false;
                }
                // pages outside the device's page open in the browser, without the bridge
                if (request.isForMainFrame() && ("http".equalsIgnoreCase(url.getScheme()) || "https".equalsIgnoreCase(url.getScheme()))) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, url));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no app for " + url, e);
                    }
                }
                // Returning true cancels the load. An outside URL that is not a top-level http or
                // https request, such as a subframe or another scheme, is therefore dropped
                // without anything opening.
                return true;
            }
        });
        // Registered before loadUrl so the script finds the bridge on its first load.
        mWebView.addJavascriptInterface(new Bridge(), BRIDGE);
        // Falls back to index.html when config.json is missing or names no root page.
        String root = setting != null && setting.getRootPage() != null ? setting.getRootPage() : "index.html";
        // In net mode the bundle's root page is ignored, though config.json is still read from dir
        // for the documents.
        mWebView.loadUrl(XJH5Manager.fileType == XJH5Manager.FILE_Net ? XJH5Manager.h5Url : "file://" + dir + File.separator + root);
    }

    private static boolean inPage(Uri url, Uri home) {
        if ("file".equals(home.getScheme())) {
            return "file".equals(url.getScheme()) && url.getPath() != null && home.getPath() != null
                    && url.getPath().startsWith(home.getPath() + File.separator);
        }
        return String.valueOf(home.getScheme()).equalsIgnoreCase(url.getScheme())
                && String.valueOf(home.getHost()).equalsIgnoreCase(url.getHost()) && home.getPort() == url.getPort();
    }

    private PageSetting readSetting(String dir) {
        // Try-with-resources closes the reader on every path.
        try (Reader in = new FileReader(new File(dir, "config.json"))) {
            // Gson returns null for an empty file, hence the null check.
            PageSetting setting = new Gson().fromJson(in, PageSetting.class);
            if (setting != null && setting.getAuthorization() != null) {
                mPrivacy = document(dir, setting.getAuthorization().getPrivacyPolicy());
                mLicense = document(dir, setting.getAuthorization().getUserLicense());
            }
            return setting;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no page setting in " + dir, e);
            return null;
        }
    }

    /**
     * The document in the app's language, else the default one; a path that is no http URL lies
     * in the bundle.
     */
    private String document(String dir, Map<Object, Object> urls) {
        // A null map gives null. When the map has no entry for the current language string, the
        // "default" entry is used.
        Object url = urls == null ? null : urls.get(LocaleUtil.getLanguageStr(this));
        if (url == null && urls != null) {
            url = urls.get("default");
        }
        if (url == null) {
            return null;
        }
        return String.valueOf(url).startsWith("http") ? String.valueOf(url) : "file://" + dir + File.separator + url;
    }

    /**
     * What the page's script calls. Calls come on the WebView's thread and are handled on the
     * main thread.
     */
    public class Bridge {
        /**
         * Without this annotation the method is not exposed to the page's script on current
         * Android versions.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            // Running on the main thread lets dispatch and the handlers touch views and show
            // dialogs and toasts.
            runOnUiThread(() -> dispatch(message));
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatch(String message) {
        HashMap<Object, Object> call;
        try {
            // A message that is not JSON, or not a JSON object, is logged and dropped, and the
            // page gets no answer at all. Jackson reads nested objects as LinkedHashMap, a HashMap
            // subclass, which is why the params check below matches them.
            call = mJson.readValue(message, HashMap.class);
        } catch (IOException e) {
            Log.w(TAG, "not a call: " + message, e);
            return;
        }
        // A missing method becomes the string "null", which no branch matches, so answerValue
        // answers it with the invalid-parameter error.
        String method = String.valueOf(call.get("method"));
        // Absent or non-object params become an empty map, so no handler receives null.
        HashMap<Object, Object> params = call.get("params") instanceof HashMap ? (HashMap<Object, Object>) call.get("params") : new HashMap<>();
        // One reply is built per call from the parsed call, and its JSON reaches the page as
        // xjH5.callback(...).
        XJJSCallbackInterface reply = JsCallback.from(this, call, toPage(null));
        H5ControlManager manager = H5ControlManager.getInstance();
        if (CONFIG.containsKey(method)) {
            manager.configManage(this, params, CONFIG.get(method), reply);
        } else if (FILES.containsKey(method)) {
            manager.fileManage(this, params, FILES.get(method), reply);
        } else if ("showAlert".equals(method)) {
            manager.showAlert(this, params, reply);
        } else if ("showToast".equals(method)) {
            // showToast, hideToast, revokePrivacyAuthorization, deviceBleDisConnect and
            // goMainActivity get no reply, so their page callbacks never fire from here.
            manager.showToast(this, params);
        } else if ("hideToast".equals(method)) {
            manager.hideToast();
        } else if ("showPicker".equals(method)) {
            manager.showPicker(this, params, reply);
        } else if ("fileRequestAlbumAuthorization".equals(method)) {
            manager.fileRequestAlbumAuthorization(this, reply);
        } else if ("openPrivacyPageIfNeed".equals(method)) {
            // the bundle's documents unless the page names its own
            params.putIfAbsent(FileH5.PRIVACY, mPrivacy);
            // If the page sends its own privacy URL, only the license is filled from the bundle. A
            // key the page sent as null is filled too, because putIfAbsent treats a null value as
            // absent.
            params.putIfAbsent(FileH5.LICENSE, mLicense);
            manager.openPrivacyPageIfNeed(this, params, reply);
        } else if ("revokePrivacyAuthorization".equals(method)) {
            manager.revokePrivacyAuthorization(this);
        } else if ("deviceDataSet".equals(method)) {
            webDelegate.deviceDataSet(this, params, reply);
        } else if ("deviceDataGet".equals(method)) {
            webDelegate.deviceDataGet(this, params, reply);
        } else if ("deviceDataGetSnapshot".equals(method)) {
            webDelegate.deviceDataGetSnapshot(this, reply);
        } else if ("deviceBleConnect".equals(method)) {
            webDelegate.deviceBleConnect(this, reply);
        } else if ("deviceBleDisConnect".equals(method)) {
            webDelegate.deviceBleDisConnect(this);
        } else if ("deviceRename".equals(method)) {
            // A missing name is read through H5DataUtils.getString with "" as its fallback.
            webDelegate.deviceRename(this, H5DataUtils.getString(params.get("name"), ""), reply);
        } else if ("deviceOta".equals(method)) {
            // the result answers the call, each progress goes as an "otaProgress" event
            webDelegate.deviceOta(this, reply, JsCallback.from(this, new HashMap<>(), toPage("otaProgress")));
        } else if ("goMainActivity".equals(method)) {
            // removeDevice falls back to false when absent.
            webDelegate.goMainActivity(this, H5DataUtils.getBool(params.get("removeDevice"), false));
        } else {
            // Every other name, including "null", goes to the data source lookup.
            answerValue(method, call, reply);
        }
    }

    /**
     * The data source's values, each as {"result": value}; an unknown method is answered with
     * ERR_INVALID_PARA.
     */
    private void answerValue(String name, HashMap<Object, Object> call, XJJSCallbackInterface reply) {
        Object value;
        // For example, {"method":"sn","callbackId":"3"} reaches case "sn", and the reply gets a
        // map holding the data source's sn under "result".
        switch (name) {
            case "displayName": value = webDataSource.displayName(); break;
            case "sn": value = webDataSource.sn(); break;
            case "bindTime": value = webDataSource.bindTime(); break;
            case "bleState": value = webDataSource.bleState(this); break;
            case "bleConnectState": value = webDataSource.bleConnectState(this); break;
            case "info": value = webDataSource.info(); break;
            case "otaInfo": value = webDataSource.otaInfo(); break;
            case "data": value = webDataSource.data(); break;
            default:
                // Built from the same call and also sent to xjH5.callback. The return below means
                // an unknown call gets only this error.
                JsErrorCallback.from(this, call, toPage(null)).onFinished(ErrorCodeType.ERR_INVALID_PARA);
                return;
        }
        HashMap<Object, Object> result = new HashMap<>();
        result.put("result", value);
        reply.onFinished(result);
    }

    /**
     * JSON for the page: an answer to xjH5.callback, or with an event name to xjH5.onEvent.
     */
    private XJCallback<String> toPage(String event) {
        return new XJCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The JSON goes into the script unquoted, as a JavaScript literal, and the event
                // name is put between quotes as it is. For example, event "bleState" with JSON 1
                // gives xjH5.onEvent("bleState",1), and an answer {"result":5} gives
                // xjH5.callback({"result":5}).
                send(event == null ? "xjH5.callback(" + json + ")" : "xjH5.onEvent(\"" + event + "\"," + json + ")");
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are only logged; the page hears nothing.
                Log.w(TAG, e);
            }
        };
    }

    private void event(String name, Object value) {
        try {
            // Jackson serializes model objects such as DeviceInfo through their getters. If that
            // fails, the event is logged and not sent.
            toPage(name).onSuccess(mJson.writeValueAsString(value));
        } catch (JsonProcessingException e) {
            Log.w(TAG, e);
        }
    }

    /**
     * Each script goes in its own turn of the main thread, in the order sent.
     */
    private void send(String script) {
        // Posting to the view also moves calls that come from other threads onto the main thread.
        mWebView.post(() -> {
            // A script queued before onDestroy may run after it, and this check keeps it off the
            // destroyed WebView.
            if (!isDestroyed()) {
                // The "window.xjH5 &&" guard makes the script a no-op, rather than a script error,
                // while the page has not yet defined xjH5. The null callback discards the result.
                mWebView.evaluateJavascript("window.xjH5 && " + script, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The delegate hears first, while the WebView and this instance are still intact.
        webDelegate.activityOnDestroy(this);
        // A newer page may already have replaced the static reference in its own onCreate, so the
        // reference is cleared only if it is still this instance.
        if (sRootActivity == this) {
            sRootActivity = null;
        }
        // Scripts still queued by send are skipped through its isDestroyed check.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public XJH5WebDelegate getWebDelegate() {
        return webDelegate;
    }

    @Override
    public void setWebDelegate(XJH5WebDelegate xjh5WebDelegate) {
        // Changes only this instance, and DataSave is left untouched. onDestroy will notify
        // whichever delegate is set here.
        webDelegate = xjh5WebDelegate;
    }

    @Override
    public XJH5WebDataSource getWebDataSource() {
        return webDataSource;
    }

    @Override
    public void setWebDataSource(XJH5WebDataSource xjh5WebDataSource) {
        webDataSource = xjh5WebDataSource;
    }

    /**
     * Name, online state... changed: the page hears it, and so do the open settings screens.
     */
    @Override
    public void reloadDeviceInfo() {
        event("deviceInfo", webDataSource.info());
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(new Intent(XJH5Manager.SET_INFO_CHANGE).setPackage(getPackageName()));
    }

    @Override
    public void reloadBleConnectState() {
        // Like the other reload events, this sends the data source's value at call time,
        // serialized as JSON.
        event("bleConnectState", webDataSource.bleConnectState(this));
    }

    @Override
    public void reloadBleState() {
        event("bleState", webDataSource.bleState(this));
    }

    @Override
    public void reloadOtaInfo() {
        event("otaInfo", webDataSource.otaInfo());
        // Uses the same SET_INFO_CHANGE action as reloadDeviceInfo.
        sendBroadcast(new Intent(XJH5Manager.SET_INFO_CHANGE).setPackage(getPackageName()));
    }

    @Override
    public void reloadDeviceData() {
        event("deviceData", webDataSource.data());
    }

    @Override
    public void reportDeviceData(Map<Object, Object> data) {
        // Sends the map as the device reported it, unlike the reload events, which reread the data
        // source.
        event("reportDeviceData", data);
    }
}
