/*
 * Produces the XJApis service by resolving a Retrofit from retrofitProvider and passing it to
 * HttpModule.provideXjApiService, which calls retrofit.create. get() runs provideInstance for the
 * provider lookup and proxyProvideXjApiService for the module call and null check.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.tuogan.data.http.XJApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideXjApiServiceFactory implements Factory<XJApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideXjApiServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public XJApis get() {
    return provideInstance(module, retrofitProvider);
  }

  public static XJApis provideInstance(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // Each call resolves Retrofit again and reaches retrofit.create, which builds a new proxy
    // object; this class keeps none.
    return proxyProvideXjApiService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideXjApiServiceFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideXjApiServiceFactory(module, retrofitProvider);
  }

  public static XJApis proxyProvideXjApiService(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideXjApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
