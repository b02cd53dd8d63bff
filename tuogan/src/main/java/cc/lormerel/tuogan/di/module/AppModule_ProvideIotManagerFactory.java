/*
 * Returns the IotKit device manager by calling AppModule.provideIotManager, which takes no
 * dependencies, so the module is the only state this factory holds. get(), provideInstance and
 * proxyProvideIotManager form a straight chain that ends in a null check.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.iotkit.http.IotKitDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideIotManagerFactory implements Factory<IotKitDeviceManager> {
  private final AppModule module;

  public AppModule_ProvideIotManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IotKitDeviceManager get() {
    return provideInstance(module);
  }

  public static IotKitDeviceManager provideInstance(AppModule module) {
    return proxyProvideIotManager(module);
  }

  public static AppModule_ProvideIotManagerFactory create(AppModule module) {
    return new AppModule_ProvideIotManagerFactory(module);
  }

  public static IotKitDeviceManager proxyProvideIotManager(AppModule instance) {
    // A null from IotKitDeviceManager.getInstance() surfaces here as a NullPointerException.
    return Preconditions.checkNotNull(instance.provideIotManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
