/*
 * Application entry point. onCreate publishes the instance, builds the application component from
 * the app and HTTP modules, injects the DataManager, then registers with the IotKit account
 * manager. The IotKitAccountConfig2 getters give the device SDK the user id and login state read
 * from preferences, plus fixed app identifiers.
 */
package cc.lormerel.tuogan.base;

import android.app.Application;

import cc.lormerel.iotkit.account.IotKitAccountConfig2;
import cc.lormerel.iotkit.account.IotKitAccountManager;

import cc.lormerel.tuogan.data.DataManager;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;
import cc.lormerel.tuogan.di.component.AppComponent;
import cc.lormerel.tuogan.di.component.DaggerAppComponent;
import cc.lormerel.tuogan.di.module.AppModule;
import cc.lormerel.tuogan.di.module.HttpModule;

import javax.inject.Inject;

/**
 * Builds the application graph and gives static access to it; it also tells the device SDK who
 * the signed-in user is.
 */
public class MainApplication extends Application implements IotKitAccountConfig2 {
    /**
     * The IotKitAccountConfig2 getters below return these three constants unchanged.
     */
    private static final String APP_SOURCE = "tougan";
    private static final String DEVELOP_KEY = "tougan-android";
    private static final String DEVELOP_SECRET = "tougan-android-secret";

    /**
     * Set at the start of onCreate and null before that, so getInstance must not be called before
     * the application is created.
     */
    private static MainApplication sInstance;

    @Inject
    DataManager mDataManager;

    private AppComponent mAppComponent;

    public static MainApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the graph is built, so getInstance works for everything that follows.
        sInstance = this;
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        // Fills mDataManager, which stays null until this line.
        mAppComponent.inject(this);
        // Comes after the component exists, since this object's config getters read preferences
        // through it.
        IotKitAccountManager.getInstance().init(this);
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public IPreferencesHelper getPreferences() {
        // Asks the component on every call, so onCreate must already have run.
        return mAppComponent.preferencesHelper();
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    @Override
    public String getXJUserId() {
        return getPreferences().getXJUserId();
    }

    @Override
    public boolean isLogin() {
        // The user counts as logged in when the stored token is non-empty.
        return !getPreferences().getToken().isEmpty();
    }

    @Override
    public String getDevelopKey() {
        return DEVELOP_KEY;
    }

    @Override
    public String getDevelopSecret() {
        return DEVELOP_SECRET;
    }

    @Override
    public String getAppSource() {
        return APP_SOURCE;
    }
}
