/*
 * Builds the network stack in dependency order: an OkHttpClient and a base URL feed
 * provideRetrofit, and that Retrofit creates the XJApis and IcxApis service proxies. Everything
 * except the URL is @Singleton, so the services share one client and one Retrofit per component.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.iotkit.IotKit;
import cc.lormerel.tuogan.data.http.IcxApis;
import cc.lormerel.tuogan.data.http.XJApis;
import cc.lormerel.tuogan.net.http.interceptor.ResponseInterceptor;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // ResponseInterceptor is an application interceptor and sees each call once. Connect, read
        // and write timeouts are each 20 seconds.
        httpClientBuilder.addInterceptor(new ResponseInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return httpClientBuilder.build();
    }

    @Provides
    public String provideHostUrl() {
        String url;
        // IotKit.isDebug is read on each call, but Retrofit is built once, so its value at that
        // first build decides the services' host.
        if (IotKit.isDebug) {
            url = "https://debug.vendor.example/";
        } else {
            url = "https://api.vendor.example/";
        }
        return IotKit.host(url);
    }

    @Provides
    @Singleton
    public XJApis provideXjApiService(Retrofit retrofit) {
        return retrofit.create(XJApis.class);
    }

    @Provides
    @Singleton
    public IcxApis provideIcxApiService(Retrofit retrofit) {
        return retrofit.create(IcxApis.class);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        // Retrofit rejects a base URL whose path lacks a trailing '/', so IotKit.host must keep
        // it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
