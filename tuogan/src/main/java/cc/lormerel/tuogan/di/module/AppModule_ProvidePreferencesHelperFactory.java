/*
 * Supplies IPreferencesHelper by resolving an AppPreferencesHelper from preferencesHelperProvider
 * and passing it through AppModule.providePreferencesHelper, which returns it as is. get()
 * delegates to provideInstance, which calls the provider, and then to
 * proxyProvidePreferencesHelper, which calls the module and checks the result for null.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.tuogan.data.prefs.AppPreferencesHelper;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePreferencesHelperFactory implements Factory<IPreferencesHelper> {
  private final AppModule module;

  private final Provider<AppPreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(AppModule module,
      Provider<AppPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public IPreferencesHelper get() {
    return provideInstance(module, preferencesHelperProvider);
  }

  public static IPreferencesHelper provideInstance(AppModule module,
      Provider<AppPreferencesHelper> preferencesHelperProvider) {
    // The provider is consulted on each get(); this class stores no helper, so any sharing of one
    // instance comes from the provider it was given.
    return proxyProvidePreferencesHelper(module, preferencesHelperProvider.get());
  }

  public static AppModule_ProvidePreferencesHelperFactory create(AppModule module,
      Provider<AppPreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, preferencesHelperProvider);
  }

  public static IPreferencesHelper proxyProvidePreferencesHelper(AppModule instance,
      AppPreferencesHelper preferencesHelper) {
    return Preconditions.checkNotNull(instance.providePreferencesHelper(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
