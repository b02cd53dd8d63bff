/*
 * Resolves an AppDbHelper from dbHelperProvider and returns it as IDbHelper through
 * AppModule.provideDbHelper, which passes its argument back unchanged. get() runs provideInstance,
 * which calls the provider, and then proxyProvideDbHelper.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.tuogan.data.db.AppDbHelper;
import cc.lormerel.tuogan.data.db.IDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDbHelperFactory implements Factory<IDbHelper> {
  private final AppModule module;

  private final Provider<AppDbHelper> dbHelperProvider;

  public AppModule_ProvideDbHelperFactory(AppModule module,
      Provider<AppDbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IDbHelper get() {
    return provideInstance(module, dbHelperProvider);
  }

  public static IDbHelper provideInstance(AppModule module, Provider<AppDbHelper> dbHelperProvider) {
    // The provider is asked on every call; this class stores no helper of its own.
    return proxyProvideDbHelper(module, dbHelperProvider.get());
  }

  public static AppModule_ProvideDbHelperFactory create(AppModule module,
      Provider<AppDbHelper> dbHelperProvider) {
    return new AppModule_ProvideDbHelperFactory(module, dbHelperProvider);
  }

  public static IDbHelper proxyProvideDbHelper(AppModule instance, AppDbHelper appDbHelper) {
    // Since provideDbHelper returns its argument, this check fails exactly when dbHelperProvider
    // yields null, and it then throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideDbHelper(appDbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
