/*
 * Sends signed JSON GET and POST requests through one shared OkHttpClient and hands back the
 * "result" object of each answer. init must run first: it keeps the Application that the header
 * builders read, and builds the client with the token interceptor, body logging for debuggable
 * builds and a dispatcher that runs one queued call at a time. Each request method adds an
 * App-Authorization signature, a rid header and a custom User-Agent, names the call with a tag of
 * the URL, '&' and the current milliseconds, and passes it to requestAsync or requestSync. Queued
 * calls sit in callHashMap under their tag until their callback runs on the main thread, which
 * lets cancel and cancelAll reach them.
 */
package cc.lormerel.lib.http.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.utils.LogUtils;
import cc.lormerel.lib.http.utils.SignUtil;
import cc.lormerel.lib.http.utils.SystemUtil;
import cc.lormerel.lib.http.utils.UrlUtils;
import cc.lormerel.lib.http.utils.log.LogBean;
import cc.lormerel.lib.http.utils.log.LogbackUtil;

import cn.hutool.core.codec.Base64;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    public static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
    /**
     * Created eagerly when the class loads; its application and okHttpClient stay null until init
     * is called.
     */
    private static HttpClient instance = new HttpClient();
    private Application application;
    private OkHttpClient okHttpClient;
    /**
     * Maps a request tag to its call so it can be cancelled; it is shared across threads, so
     * every access holds its lock.
     */
    private HashMap<String, Call> callHashMap = new HashMap<>();
    /**
     * Bound to the main looper, so every HttpCallback method called from requestAsync runs on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    public String rid = "";

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Must be called once before any request: getContext, getHeadValue and getUserAgent read
     * application, and every request method calls newCall on okHttpClient.
     */
    public void init(Application app, IHttpInterceptor interceptor) {
        this.application = app;

        HttpLoggingInterceptor interceptorLog = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the app carries the
        // FLAG_DEBUGGABLE bit; otherwise the logger prints nothing.
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptorLog.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        Dispatcher dispatcher = new Dispatcher();
        // Enqueued calls run one at a time, with later ones waiting in the dispatcher queue; calls
        // made with execute, as in requestSync, are not held back by this limit.
        dispatcher.setMaxRequests(1);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor() {
                    @Override
                    void refreshTokenFailed() {
                        interceptor.refreshTokenFailed();
                    }

                    @Override
                    String getLoginUrl() {
                        return UrlUtils.assemblePostUrl(XJUrls.AUTH_LOGIN);
                    }

                    @Override
                    String getRefreshTokenUrl() {
                        return UrlUtils.assemblePostUrl(XJUrls.REFRESH_TOKEN);
                    }


                })
                .addNetworkInterceptor(interceptorLog)
                .dispatcher(dispatcher)
                .build();
    }

    public Context getContext() {
        return application;
    }

    public String getJson(String url, HttpCallback callback) {
        // The tag is what cancel looks up; for example url "X" at 12345 ms gives "X&12345". Two
        // calls to the same URL in the same millisecond get the same tag, and the later put
        // replaces the earlier map entry.
        final String tag = url + '&' + System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("App-Authorization", getHeadValue())
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(instance.getContext()))
                .addHeader("rid", LogbackUtil.getInstance().getRid())
                .get()
                .build();
        // a call without a callback (the OTA reports) is still sent; its answer is dropped
        requestAsync(tag, okHttpClient.newCall(request), callback != null ? callback : IGNORE);
        return tag;
    }

    /**
     * No-op callback that getJson uses when given null, so requestAsync can always call the
     * callback without a null check.
     */
    private static final HttpCallback IGNORE = new HttpCallback() {
        @Override
        public void onSuccess(String tag, String result) {
        }

        @Override
        public void onError(String tag, HttpException exception) {
        }
    };


    /**
     * Builds "<last package segment>/<versionName>  (<model>; Android <release>;
     * Scale/<factor>);". For example package "com.example.home", version "2.1", model "M1",
     * Android "12" and scale "3.0" give "home/2.1  (M1; Android 12; Scale/3.0);", with two spaces
     * before the parenthesis.
     */
    private static String getUserAgent(Context context) {
        String packageName = SystemUtil.getPackageName(context);
        // lastIndexOf returns -1 for a name without dots, so the +1 keeps the whole name.
        packageName = packageName.substring(packageName.lastIndexOf('.') + 1);
        String version = SystemUtil.getVersionName(context);
        String model = SystemUtil.getSystemModel() + ";";
        String system = " Android " + SystemUtil.getSystemVersion() + "; ";
        String scale = "Scale/" + SystemUtil.getScaleFactor(context);
        return packageName + "/" + version + "  (" + model + system + scale + ");";
    }


    /**
     * The signed text is "appKey=<key>&sdkversion=1.0.0&apptype=android&timestamp=<seconds>". It
     * is HMAC-SHA256 signed with a key made by joining the app secret, the package name and the
     * SignUtil.sHA1 value of the context. The lowercased digest text is Base64-encoded into the
     * Signature field, next to the same key and seconds.
     */
    public static String getHeadValue() {
        // Seconds, not milliseconds; the same value goes into the Credential field and into the
        // signed text.
        long time = System.currentTimeMillis() / 1000;

        String appKey = XJApiManager.appKey;
        String appSecret = XJApiManager.appSecret;
        // Prepared with an empty Signature so that, if signing throws, the returned header still
        // carries the key and time.
        String authorization = String.format("Credential=%s/1.0.0/%d,Signature=%s", appKey, time, "");
        String headTemp = "appKey=" + appKey + "&sdkversion=1.0.0&apptype=android&timestamp=" + time;
        // Reads the singleton's context, so this static method also depends on init having run.
        String key = appSecret + HttpClient.getInstance().getContext().getPackageName() + (SignUtil.sHA1(HttpClient.getInstance().getContext()));
        try {
            String signValue = Base64.encode(SignUtil.hmacSha256Encrypt(headTemp, key).toLowerCase());
            authorization = String.format("Credential=%s/1.0.0/%d,Signature=%s", appKey, time, signValue);
        } catch (Exception e) {
            e.printStackTrace();
            return authorization;
        }
        return authorization;
    }


    public String postJson(String url, String json, HttpCallback callback) {
        // Unlike getJson, a null callback is not replaced: nothing is sent and the empty string
        // comes back instead of a tag.
        if(callback == null) {
            LogUtils.e("call http with null callback");
            return "";
        }
        String tag = url + '&' + System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("App-Authorization", getHeadValue())
                .addHeader("rid", LogbackUtil.getInstance().getRid())
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(instance.getContext()))
                .post(RequestBody.create(MEDIA_TYPE_JSON, json))
                .build();
        requestAsync(tag, okHttpClient.newCall(request), callback);
        return tag;
    }


    /**
     * 同步网络请求
     */
    public String postJsonSync(String url, String json) {
        // Runs on the calling thread and blocks until the answer is read; Android rejects network
        // access on the main thread, so callers must be on a worker thread.
        String tag = url + '&' + System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("App-Authorization", getHeadValue())
                .addHeader("rid", LogbackUtil.getInstance().getRid())
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(instance.getContext()))
                .post(RequestBody.create(MEDIA_TYPE_JSON, json))
                .build();
        // The tag is passed on, but requestSync never stores it, so this call cannot be reached
        // through cancel.
        return requestSync(tag, okHttpClient.newCall(request));
    }


    /**
     * getJson that waits for the answer: its result as text, null on an error (as postJsonSync).
     */
    public String getJsonSync(String url) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("App-Authorization", getHeadValue())
                .addHeader("rid", LogbackUtil.getInstance().getRid())
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(instance.getContext()))
                .get()
                .build();
        return requestSync(url + '&' + System.currentTimeMillis(), okHttpClient.newCall(request));
    }

    /**
     * Returns the "result" object as text only when the HTTP code is 200, "version" is 1 and
     * "status" is 0. Any other code or status gives null, as do an I/O error, unparsable JSON, or
     * a missing version, status, msg or result key.
     */
    private String requestSync(final String tag, Call call) {

        LogBean logBean = LogBean.logBeanThreadLocal.get();
        // The cast requires a call made by OkHttpClient.newCall; concatenating with "" turns the
        // HttpUrl into its string form.
        String url = "" + ((RealCall) call).getOriginalRequest().url();

        // The URL is put on the thread's LogBean only for this one log line and cleared right
        // after, so later lines from the same thread are not tagged with it.
        if(logBean != null){
            logBean.setUrl(url);
            LogbackUtil.getLogger().info("Do Request");
            logBean.setUrl("");
        }
        String callback = null;
        try {
            Response response = call.execute();
            final int code = response.code();
            String result = response.body().string();
            if(code == 200 ) {

                JSONObject jsonObject = new JSONObject(result);
                // For example {"version":1,"status":0,"msg":"ok","result":{"id":7}} returns
                // {"id":7}; the same answer with "status":5 returns null.
                int version = jsonObject.getInt("version");
                int status = jsonObject.getInt("status");
                String msg = jsonObject.getString("msg");
                JSONObject data = jsonObject.getJSONObject("result");
                if (version != 1) {
                    LogbackUtil.getLogger().error("unsupported version");
                    return null;
                }
                if (status == 0) {
                    callback = data.toString();
                }

            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
        return callback;
    }


    /**
     * Registers the call under its tag and queues it on the dispatcher. It then reports one
     * outcome to callback on the main thread: onFailure for transport errors, or onResponse parsed
     * into success or a coded HttpException.
     */
    private void requestAsync(final String tag, final Call call, final HttpCallback callback) {

        LogBean logBean = LogBean.logBeanThreadLocal.get();
        String url = "" + ((RealCall) call).getOriginalRequest().url();

        if(logBean != null){
            logBean.setUrl(url);
            LogbackUtil.getLogger().info("Do Request");
            logBean.setUrl("");
        }

        // Registered before the call starts, so its tag can be cancelled while it is running.
        synchronized (callHashMap) {
            callHashMap.put(tag, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp calls onFailure on its own worker thread; posting moves the map update
                // and the callback to the main thread. A call stopped by cancel also ends here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (callHashMap) {
                            // The entry is removed before the callback runs, so a callback that
                            // retries or cancels sees the map without this tag.
                            callHashMap.remove(tag);
                        }
                        // Transport failures, including cancellation, arrive as code -3 with the
                        // exception message.
                        callback.onError(tag, new HttpException(-3, e.getMessage()));
                        LogbackUtil.getLogger().error("onFailure"+e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read here, off the main thread; null marks a failed read.
                String body;
                try {
                    // string() reads from the network and consumes the body, so it runs once here
                    // on the worker thread rather than in the posted runnable.
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    body = null;
                }
                final String bodyText = body;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (callHashMap) {
                            callHashMap.remove(tag);
                        }
                        // HTTP 200 or 201 with "status" 0 calls onSuccess with the "result" object
                        // as text, and 200 or 201 with another status reports that status. Any
                        // other HTTP code reports the body's status, or the HTTP code when that
                        // status is 0. For example HTTP 500 with status 0 gives 500, and HTTP 500
                        // with status 1002 gives 1002.
                        final int code = response.code();
                        String result = null;
                        try {
                            result = bodyText;
                            if (result == null) {
                                throw new IOException("response body could not be read");
                            }

                            JSONObject jsonObject = new JSONObject(result);
                            if (code == 200 || code == 201) {
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    // A missing or non-object "result" throws JSONException and is
                                    // reported through the catch as -6.
                                    JSONObject data = jsonObject.getJSONObject("result");
                                    if (data != null) {
                                        callback.onSuccess(tag, data.toString());
                                    } else {
                                        callback.onError(tag, new HttpException(code, ""));
                                        LogbackUtil.getLogger().error("HttpException"+result);
                                    }
                                } else {
                                    callback.onError(tag, new HttpException(status, ""));
                                    LogbackUtil.getLogger().error("HttpException"+result);
                                }
                            } else {
                                int status = jsonObject.getInt("status");
                                int ret = status != 0 ? status : code;
                                callback.onError(tag, new HttpException(ret, result));
                                LogbackUtil.getLogger().error("HttpException"+result);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            // Code -6 covers an unreadable body, text that is not a JSON object,
                            // and a missing "status"; result holds the body text, or null if it
                            // could not be read.
                            callback.onError(tag, new HttpException(-6, result));
                            LogbackUtil.getLogger().error("Exception"+ new HttpException(-6, "on exception catch"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Lets HttpInterceptor send its refresh request through this same client, so that request also
     * passes through the interceptor chain.
     */
    OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }


    /**
     * Despite the name, it calls execute and blocks the calling thread, returning null on an I/O
     * error. The tag is stored only after the response arrives and nothing here removes it, so the
     * entry stays until cancel removes it. The caller owns the returned Response and must close
     * it.
     */
    public Response requestAsync(final String tag, final Call call) {
        Response response = null;
        try {

            response = call.execute();
            synchronized (callHashMap) {
                callHashMap.put(tag, call);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    public void cancel(String tag) {
        synchronized (callHashMap) {
            // requireNonNull throws NullPointerException for a tag that is unknown or whose
            // callback has already run, since callbacks remove their own entries.
            Objects.requireNonNull(callHashMap.get(tag)).cancel();
            callHashMap.remove(tag);
        }
        LogUtils.w("cancel http request, tag: " + tag);
    }

    /**
     * Cancels every stored call but leaves the entries; each cancelled queued call is removed
     * later, when its onFailure runnable runs on the main thread.
     */
    public void cancelAll() {
        synchronized (callHashMap) {
            // The lock is held for the whole loop, so no callback can change the map while it is
            // being walked.
            for (Map.Entry<String, Call> entry : callHashMap.entrySet()) {
                String key = entry.getKey();
                Objects.requireNonNull(callHashMap.get(key)).cancel();
                LogUtils.w("cancel http request, tag: " + key);
            }
        }
    }
}
