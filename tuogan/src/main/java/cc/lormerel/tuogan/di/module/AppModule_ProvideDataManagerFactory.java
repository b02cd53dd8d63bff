/*
 * Builds a DataManager by resolving four providers, for the HTTP helper, preferences helper,
 * database helper and IotKit device manager, and passing the results to
 * AppModule.provideDataManager. get() delegates to provideInstance, which calls each provider's
 * get() and then proxyProvideDataManager, which invokes the module and rejects null. create is a
 * static shortcut to the constructor and takes the same arguments in the same order.
 */
package cc.lormerel.tuogan.di.module;

import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.tuogan.data.DataManager;
import cc.lormerel.tuogan.data.db.IDbHelper;
import cc.lormerel.tuogan.data.http.IHttpHelper;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  // The module and the four providers are kept as given; the factory never holds a built
  // DataManager.
  private final AppModule module;

  private final Provider<IHttpHelper> httpHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IDbHelper> dbHelperProvider;

  private final Provider<IotKitDeviceManager> managerProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module,
      Provider<IHttpHelper> httpHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IDbHelper> dbHelperProvider, Provider<IotKitDeviceManager> managerProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public DataManager get() {
    // Each call reaches provideDataManager again, since this class keeps no instance between
    // calls.
    return provideInstance(module, httpHelperProvider, preferencesHelperProvider, dbHelperProvider, managerProvider);
  }

  public static DataManager provideInstance(AppModule module, Provider<IHttpHelper> httpHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider, Provider<IDbHelper> dbHelperProvider,
      Provider<IotKitDeviceManager> managerProvider) {
    // The providers are resolved left to right, HTTP, preferences, database, then device manager,
    // before the module runs, so an exception from any of them stops the chain before a
    // DataManager is made.
    return proxyProvideDataManager(module, httpHelperProvider.get(), preferencesHelperProvider.get(), dbHelperProvider.get(), managerProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(AppModule module,
      Provider<IHttpHelper> httpHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider, Provider<IDbHelper> dbHelperProvider,
      Provider<IotKitDeviceManager> managerProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, preferencesHelperProvider, dbHelperProvider, managerProvider);
  }

  public static DataManager proxyProvideDataManager(AppModule instance,
      IHttpHelper httpHelper, IPreferencesHelper preferencesHelper, IDbHelper dbHelper,
      IotKitDeviceManager kitDeviceManager) {
    // A null from provideDataManager is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDataManager(httpHelper, preferencesHelper, dbHelper, kitDeviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
