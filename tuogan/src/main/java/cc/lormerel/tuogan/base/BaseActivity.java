/*
 * Adds dependency injection and toast helpers to the base screen. initInject runs before the
 * layout is set up, so injected fields are already filled when a subclass's onCreate continues
 * after its super call.
 */
package cc.lormerel.tuogan.base;

import android.os.Bundle;
import android.support.annotation.StringRes;

import cc.lormerel.tuogan.di.component.ActivityComponent;
import cc.lormerel.tuogan.di.component.DaggerActivityComponent;
import cc.lormerel.tuogan.di.module.ActivityModule;
import cc.lormerel.tuogan.utils.ToastUtils;

/**
 * Activity base with injection: subclasses call getActivityComponent().inject(this) in
 * initInject, which runs before their own onCreate body.
 */
public abstract class BaseActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate so that fields are filled before anything in layout
        // setup or after it uses them.
        initInject();
        super.onCreate(savedInstanceState);
    }

    protected void initInject() {
    }

    public ActivityComponent getActivityComponent() {
        // Each call builds a new component from the application graph and this activity, so
        // activity-scoped objects are shared only within one returned component.
        return DaggerActivityComponent.builder()
                .appComponent(MainApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showMessage(@StringRes int msg) {
        ToastUtils.showShort(msg);
    }
}
