/*
 * Declares the application-wide bindings: the Application as the @ApplicationContext Context, a
 * Gson, the IotKit device manager, and a DataManager built from the HTTP, preferences and database
 * helpers plus the device manager. The three helper methods bind each interface to its concrete
 * class, so a request for IHttpHelper, IPreferencesHelper or IDbHelper receives RetrofitHelper,
 * AppPreferencesHelper or AppDbHelper.
 */
package cc.lormerel.tuogan.di.module;

import android.app.Application;
import android.content.Context;

import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.tuogan.data.DataManager;
import cc.lormerel.tuogan.data.db.AppDbHelper;
import cc.lormerel.tuogan.data.db.IDbHelper;
import cc.lormerel.tuogan.data.http.IHttpHelper;
import cc.lormerel.tuogan.data.http.RetrofitHelper;
import cc.lormerel.tuogan.data.prefs.AppPreferencesHelper;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;
import cc.lormerel.tuogan.di.ApplicationContext;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Set once in the constructor; getContext is unscoped but returns this same object on every
     * call.
     */
    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    public Context getContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public IotKitDeviceManager provideIotManager() {
        return IotKitDeviceManager.getInstance();
    }

    @Provides
    @Singleton
    public DataManager provideDataManager(IHttpHelper httpHelper,
                                   IPreferencesHelper preferencesHelper,
                                   IDbHelper dbHelper,
                                   IotKitDeviceManager kitDeviceManager) {
        return new DataManager(httpHelper, preferencesHelper, dbHelper, kitDeviceManager);
    }

    /**
     * AppDbHelper, RetrofitHelper and AppPreferencesHelper each need their own binding in the
     * graph for these methods to resolve.
     */
    @Provides
    @Singleton
    public IDbHelper provideDbHelper(AppDbHelper appDbHelper) {
        return appDbHelper;
    }

    @Provides
    @Singleton
    public IHttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    public IPreferencesHelper providePreferencesHelper(AppPreferencesHelper preferencesHelper) {
        return preferencesHelper;
    }
}
