/*
 * Builds Retrofit from two inputs, an OkHttpClient from clientProvider and a base URL String from
 * urlProvider, and passes them to HttpModule.provideRetrofit. get() calls provideInstance, which
 * resolves both providers, and then proxyProvideRetrofit, which invokes the module and rejects
 * null.
 */
package cc.lormerel.tuogan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> urlProvider;

  public HttpModule_ProvideRetrofitFactory(HttpModule module, Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider, urlProvider);
  }

  public static Retrofit provideInstance(HttpModule module, Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    // The client is resolved before the URL, and if either provider throws, no Retrofit is built.
    // Because urlProvider is read again on every call, two calls can yield different base URLs if
    // IotKit.isDebug changes in between.
    return proxyProvideRetrofit(module, clientProvider.get(), urlProvider.get());
  }

  public static HttpModule_ProvideRetrofitFactory create(HttpModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> urlProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, clientProvider, urlProvider);
  }

  public static Retrofit proxyProvideRetrofit(HttpModule instance, OkHttpClient okHttpClient,
      String baseUrl) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
