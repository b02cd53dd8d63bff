/*
 * Turns a RetrofitHelper from retrofitHelperProvider into the IHttpHelper binding by passing it
 * through AppModule.provideHttpHelper, which returns the same object. get() calls provideInstance,
 * which resolves the provider and hands the result to proxyProvideHttpHelper for the module call
 * and the null check.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.tuogan.data.http.IHttpHelper;
import cc.lormerel.tuogan.data.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideHttpHelperFactory implements Factory<IHttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IHttpHelper get() {
    return provideInstance(module, retrofitHelperProvider);
  }

  public static IHttpHelper provideInstance(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // The provider is consulted on every call, so whether a new RetrofitHelper appears each time
    // depends on that provider and not on this class.
    return proxyProvideHttpHelper(module, retrofitHelperProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  public static IHttpHelper proxyProvideHttpHelper(AppModule instance,
      RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNull(instance.provideHttpHelper(retrofitHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
