/*
 * Dagger factory that builds RetrofitHelper from providers of the two API services. get() asks
 * each provider for a value on every call and constructs a fresh RetrofitHelper, so any sharing of
 * the services depends on how those providers are scoped. create wraps the providers once, while
 * newRetrofitHelper builds an instance from ready services without providers.
 */
package cc.lormerel.tuogan.data.http;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<XJApis> xjApisProvider;
  private final Provider<IcxApis> icxApisProvider;

  public RetrofitHelper_Factory(
      Provider<XJApis> xjApisProvider, Provider<IcxApis> icxApisProvider) {
    this.xjApisProvider = xjApisProvider;
    this.icxApisProvider = icxApisProvider;
  }

  @Override
  public RetrofitHelper get() {
    return provideInstance(xjApisProvider, icxApisProvider);
  }

  public static RetrofitHelper provideInstance(
      Provider<XJApis> xjApisProvider, Provider<IcxApis> icxApisProvider) {
    // xjApisProvider is read before icxApisProvider, matching the constructor's parameter order.
    return new RetrofitHelper(xjApisProvider.get(), icxApisProvider.get());
  }

  public static RetrofitHelper_Factory create(
      Provider<XJApis> xjApisProvider, Provider<IcxApis> icxApisProvider) {
    return new RetrofitHelper_Factory(xjApisProvider, icxApisProvider);
  }

  public static RetrofitHelper newRetrofitHelper(XJApis jApis, IcxApis icxApis) {
    return new RetrofitHelper(jApis, icxApis);
  }
}
