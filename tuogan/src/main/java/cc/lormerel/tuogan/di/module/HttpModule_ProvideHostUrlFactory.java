/*
 * Supplies the base URL String from HttpModule.provideHostUrl through get(), provideInstance and
 * proxyProvideHostUrl.
 */
package cc.lormerel.tuogan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideHostUrlFactory implements Factory<String> {
  private final HttpModule module;

  public HttpModule_ProvideHostUrlFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(HttpModule module) {
    return proxyProvideHostUrl(module);
  }

  public static HttpModule_ProvideHostUrlFactory create(HttpModule module) {
    return new HttpModule_ProvideHostUrlFactory(module);
  }

  public static String proxyProvideHostUrl(HttpModule instance) {
    // Nothing is cached, so each call reads IotKit.isDebug again, and a null from IotKit.host ends
    // in NullPointerException.
    return Preconditions.checkNotNull(instance.provideHostUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
