/*
 * A singleton-scoped root component built from AppModule and HttpModule. It fills
 * MainApplication's fields and publishes shared objects to dependent components, which can use
 * only the bindings these methods return.
 */
package cc.lormerel.tuogan.di.component;

import android.content.Context;

import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.data.DataManager;
import cc.lormerel.tuogan.data.db.IDbHelper;
import cc.lormerel.tuogan.data.http.IHttpHelper;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;
import cc.lormerel.tuogan.di.ApplicationContext;
import cc.lormerel.tuogan.di.module.AppModule;
import cc.lormerel.tuogan.di.module.HttpModule;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application scope component. Mainly initialize objects used throughout the whole life cycle.
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    void inject(MainApplication application);

    //Exposed to sub-graphs.
    @ApplicationContext
    Context getContext();

    // Read by the activity component when injecting SceneEditActivity, which rejects a null
    // result.
    Gson getGson();

    IPreferencesHelper preferencesHelper();

    IHttpHelper retrofitHelper();

    IDbHelper dbHelper();

    DataManager getDataManager();

}
