/*
 * Wires the application-wide object graph: initialize links factories built from the two modules
 * into providers, and the getters and inject hand out objects from them. Providers wrapped in
 * DoubleCheck build their value on the first get and return that same object afterwards. So the
 * Gson, OkHttp client, Retrofit, both API services, the three helpers, the IoT device manager and
 * the DataManager are each built at most once per component. The HTTP chain feeds the http helper,
 * which, with the preferences helper, db helper and device manager, feeds the DataManager.
 */
package cc.lormerel.tuogan.di.component;

import android.content.Context;

import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.base.MainApplication_MembersInjector;
import cc.lormerel.tuogan.data.DataManager;
import cc.lormerel.tuogan.data.db.AppDbHelper_Factory;
import cc.lormerel.tuogan.data.db.IDbHelper;
import cc.lormerel.tuogan.data.http.IHttpHelper;
import cc.lormerel.tuogan.data.http.IcxApis;
import cc.lormerel.tuogan.data.http.RetrofitHelper_Factory;
import cc.lormerel.tuogan.data.http.XJApis;
import cc.lormerel.tuogan.data.prefs.AppPreferencesHelper_Factory;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;
import cc.lormerel.tuogan.di.module.AppModule;
import cc.lormerel.tuogan.di.module.AppModule_GetContextFactory;
import cc.lormerel.tuogan.di.module.AppModule_ProvideDataManagerFactory;
import cc.lormerel.tuogan.di.module.AppModule_ProvideDbHelperFactory;
import cc.lormerel.tuogan.di.module.AppModule_ProvideGsonFactory;
import cc.lormerel.tuogan.di.module.AppModule_ProvideHttpHelperFactory;
import cc.lormerel.tuogan.di.module.AppModule_ProvideIotManagerFactory;
import cc.lormerel.tuogan.di.module.AppModule_ProvidePreferencesHelperFactory;
import cc.lormerel.tuogan.di.module.HttpModule;
import cc.lormerel.tuogan.di.module.HttpModule_ProvideHostUrlFactory;
import cc.lormerel.tuogan.di.module.HttpModule_ProvideIcxApiServiceFactory;
import cc.lormerel.tuogan.di.module.HttpModule_ProvideOkHttpClientFactory;
import cc.lormerel.tuogan.di.module.HttpModule_ProvideRetrofitFactory;
import cc.lormerel.tuogan.di.module.HttpModule_ProvideXjApiServiceFactory;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept so getContext can call the module directly instead of going through a provider.
   */
  private AppModule appModule;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Unwrapped factories such as this one, the RetrofitHelper, context, preferences and db helper
   * factories produce a value on every get. Here each is read only while a DoubleCheck-wrapped
   * provider builds its cached value.
   */
  private HttpModule_ProvideHostUrlFactory provideHostUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<XJApis> provideXjApiServiceProvider;

  private Provider<IcxApis> provideIcxApiServiceProvider;

  private RetrofitHelper_Factory retrofitHelperProvider;

  private Provider<IHttpHelper> provideHttpHelperProvider;

  private AppModule_GetContextFactory getContextProvider;

  private AppPreferencesHelper_Factory appPreferencesHelperProvider;

  private Provider<IPreferencesHelper> providePreferencesHelperProvider;

  private AppDbHelper_Factory appDbHelperProvider;

  private Provider<IDbHelper> provideDbHelperProvider;

  private Provider<IotKitDeviceManager> provideIotManagerProvider;

  private Provider<DataManager> provideDataManagerProvider;

  /**
   * Private so that the Builder's checks in build() always run before initialize.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives provider fields assigned above it. Moving a line
   * below one that uses it would pass a null provider into that factory, which would then fail on
   * its first get.
   */
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule));
    this.provideHostUrlProvider = HttpModule_ProvideHostUrlFactory.create(builder.httpModule);
    // Retrofit is built from the cached OkHttp client and the host URL; both API service providers
    // below share this one Retrofit instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideOkHttpClientProvider, provideHostUrlProvider));
    this.provideXjApiServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideXjApiServiceFactory.create(
                builder.httpModule, provideRetrofitProvider));
    this.provideIcxApiServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideIcxApiServiceFactory.create(
                builder.httpModule, provideRetrofitProvider));
    // Takes both cached API services; its result is cached only through provideHttpHelperProvider.
    this.retrofitHelperProvider =
        RetrofitHelper_Factory.create(provideXjApiServiceProvider, provideIcxApiServiceProvider);
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(
                builder.appModule, retrofitHelperProvider));
    // Context comes straight from the AppModule and is handed to both the preferences and db
    // helper factories.
    this.getContextProvider = AppModule_GetContextFactory.create(builder.appModule);
    this.appPreferencesHelperProvider =
        AppPreferencesHelper_Factory.create(getContextProvider);
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, appPreferencesHelperProvider));
    this.appDbHelperProvider = AppDbHelper_Factory.create(getContextProvider);
    this.provideDbHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDbHelperFactory.create(builder.appModule, appDbHelperProvider));
    this.provideIotManagerProvider =
        DoubleCheck.provider(AppModule_ProvideIotManagerFactory.create(builder.appModule));
    // Worked trace: the first getDataManager() runs the DataManager factory, which pulls the http
    // helper (RetrofitHelper, then the XJ and Icx services, then Retrofit, then the OkHttp client
    // and host URL), then the preferences helper, the db helper and the IoT manager. A later
    // retrofitHelper() or dbHelper() returns those same cached objects.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule,
                provideHttpHelperProvider,
                providePreferencesHelperProvider,
                provideDbHelperProvider,
                provideIotManagerProvider));
  }

  @Override
  public Context getContext() {
    // Not cached: every call invokes the module's context method again.
    return AppModule_GetContextFactory.proxyGetContext(appModule);
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public IHttpHelper retrofitHelper() {
    return provideHttpHelperProvider.get();
  }

  @Override
  public IDbHelper dbHelper() {
    return provideDbHelperProvider.get();
  }

  @Override
  public IPreferencesHelper preferencesHelper() {
    return providePreferencesHelperProvider.get();
  }

  @Override
  public void inject(MainApplication application) {
    injectMainApplication(application);
  }

  private MainApplication injectMainApplication(MainApplication instance) {
    // Sets the application's mDataManager to the same cached DataManager that getDataManager()
    // returns, so calling inject again reassigns the identical object.
    MainApplication_MembersInjector.injectMDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * appModule has no default, so build throws IllegalStateException when it was never set. A
     * missing httpModule is replaced by a new HttpModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws on null, so a null module never reaches build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
