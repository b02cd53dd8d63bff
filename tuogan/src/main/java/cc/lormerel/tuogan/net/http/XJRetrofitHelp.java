/*
 * Eager singleton that builds one Retrofit-backed XJApis service for the whole app. It uses an
 * OkHttp client with ResponseInterceptor, 20-second timeouts, retry on connection failure and a
 * small shared connection pool. The base URL is chosen from IotKit.isDebug and passed through
 * IotKit.host. getService returns the service. cancelAll empties the pool, and cancel stops a
 * single call.
 */
package cc.lormerel.tuogan.net.http;

import cc.lormerel.iotkit.IotKit;
import cc.lormerel.tuogan.data.http.XJApis;
import cc.lormerel.tuogan.net.http.interceptor.ResponseInterceptor;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XJRetrofitHelp {

    public static final String HOST = "http://api.example/";

    /**
     * The instance is created when the class loads, so the client and base URL are fixed once.
     * Changing IotKit.isDebug afterwards has no effect.
     */
    private static XJRetrofitHelp instance = new XJRetrofitHelp();
    private XJApis mXJApis;
    private ConnectionPool mConnectionPool;

    private XJRetrofitHelp() {
        // Keeps at most one idle connection and evicts it after one minute of idleness.
        mConnectionPool = new ConnectionPool(1, 1, TimeUnit.MINUTES);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Added as an application interceptor, so it sees every request made through this client.
        client.addInterceptor(new ResponseInterceptor());
        client.connectTimeout(20, TimeUnit.SECONDS);
        client.readTimeout(20, TimeUnit.SECONDS);
        client.writeTimeout(20, TimeUnit.SECONDS);
        client.retryOnConnectionFailure(true);
        client.connectionPool(mConnectionPool);

        String host;
        if (IotKit.isDebug) {
            host = "https://debug.iot.example/";
        } else {
            host = "https://iot.example/";
        }
        mXJApis = new Retrofit
                .Builder()
                .baseUrl(IotKit.host(host))
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(XJApis.class);

    }


    public static XJApis getService() {
        return getInstance().service();
    }


    private static XJRetrofitHelp getInstance() {
        return instance;
    }


    /**
     * 清空连接池
     */
    public void cancelAll() {
        // evictAll closes only idle connections. Requests already in flight are not cancelled.
        mConnectionPool.evictAll();
    }


    public XJApis service() {
        return mXJApis;
    }

    /**
     * 取消请求
     */
    public static void cancel(Call<?> call) {
        // A null call is ignored, so callers can pass a field that was never set.
        if (call != null) {
            call.cancel();
            Logger.i("cancel request");
        }
    }

}
