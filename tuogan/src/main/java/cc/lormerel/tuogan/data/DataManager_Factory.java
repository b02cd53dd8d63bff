/*
 * Builds DataManager instances from four injected Provider objects. Each get() call asks every
 * provider for its value at that moment and passes the results to the DataManager constructor in
 * the order http, preferences, database, IoT manager. Every call therefore yields a new
 * DataManager, and whether its parts are shared depends on how each provider is scoped. create()
 * wraps providers into a factory, and newDataManager builds one directly from ready objects
 * without providers.
 */
package cc.lormerel.tuogan.data;

import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.tuogan.data.db.IDbHelper;
import cc.lormerel.tuogan.data.http.IHttpHelper;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<IHttpHelper> httpHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IDbHelper> dbHelperProvider;

  private final Provider<IotKitDeviceManager> iotManagerProvider;

  public DataManager_Factory(
    Provider<IHttpHelper> httpHelperProvider, 
    Provider<IPreferencesHelper> preferencesHelperProvider, 
    Provider<IDbHelper> dbHelperProvider, 
    Provider<IotKitDeviceManager> iotManagerProvider) {
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.iotManagerProvider = iotManagerProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(httpHelperProvider, preferencesHelperProvider, dbHelperProvider, iotManagerProvider);
  }

  /**
   * Static so it can be used without a factory instance; if any provider throws, construction
   * stops before a DataManager exists.
   */
  public static DataManager provideInstance(
    Provider<IHttpHelper> httpHelperProvider, 
    Provider<IPreferencesHelper> preferencesHelperProvider, 
    Provider<IDbHelper> dbHelperProvider, 
    Provider<IotKitDeviceManager> iotManagerProvider) {
    return new DataManager(httpHelperProvider.get(), preferencesHelperProvider.get(), dbHelperProvider.get(), iotManagerProvider.get());
  }

  public static DataManager_Factory create(
      Provider<IHttpHelper> httpHelperProvider, 
      Provider<IPreferencesHelper> preferencesHelperProvider, 
      Provider<IDbHelper> dbHelperProvider, 
      Provider<IotKitDeviceManager> iotManagerProvider) {
    return new DataManager_Factory(httpHelperProvider, preferencesHelperProvider, dbHelperProvider, iotManagerProvider);
  }

  public static DataManager newDataManager(
      IHttpHelper httpHelper, 
      IPreferencesHelper preferencesHelper, 
      IDbHelper dbHelper, 
      IotKitDeviceManager iotManager) {
    return new DataManager(httpHelper, preferencesHelper, dbHelper, iotManager);
  }
}
