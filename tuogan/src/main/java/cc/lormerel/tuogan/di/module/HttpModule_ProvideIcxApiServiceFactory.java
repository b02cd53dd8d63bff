/*
 * Produces the IcxApis service by resolving a Retrofit from retrofitProvider and passing it to
 * HttpModule.provideIcxApiService, which calls retrofit.create. get() runs provideInstance for the
 * provider lookup and proxyProvideIcxApiService for the module call and null check.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.tuogan.data.http.IcxApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideIcxApiServiceFactory implements Factory<IcxApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideIcxApiServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IcxApis get() {
    return provideInstance(module, retrofitProvider);
  }

  public static IcxApis provideInstance(HttpModule module, Provider<Retrofit> retrofitProvider) {
    // Each call resolves Retrofit again and reaches retrofit.create, which builds a new proxy
    // object; this class keeps none.
    return proxyProvideIcxApiService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideIcxApiServiceFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideIcxApiServiceFactory(module, retrofitProvider);
  }

  public static IcxApis proxyProvideIcxApiService(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideIcxApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
