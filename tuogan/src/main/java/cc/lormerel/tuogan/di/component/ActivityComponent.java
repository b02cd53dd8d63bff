/*
 * Declares the activity-scoped injector for the app's screens. It combines ActivityModule and
 * ViewModelInjectModel with the objects AppComponent exposes, so an AppComponent must be built
 * first and passed in. Each inject overload fills the injected fields of one activity type, and
 * Java picks the overload from the argument's static type at compile time.
 */
package cc.lormerel.tuogan.di.component;

import cc.lormerel.tuogan.di.ActivityScope;
import cc.lormerel.tuogan.di.module.ActivityModule;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel;
import cc.lormerel.tuogan.feature.SplashActivity;
import cc.lormerel.tuogan.feature.device.MainEditActivity;
import cc.lormerel.tuogan.feature.device.UpdateUserTitleActivity;
import cc.lormerel.tuogan.feature.login.ForgetPasswordActivity;
import cc.lormerel.tuogan.feature.login.LoginActivity;
import cc.lormerel.tuogan.feature.login.RegisterActivity;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.AccountSafeActivity;
import cc.lormerel.tuogan.feature.mine.FeedbackActivity;
import cc.lormerel.tuogan.feature.mine.UpdateNicknameActivity;
import cc.lormerel.tuogan.feature.mine.UserSetActivity;
import cc.lormerel.tuogan.feature.mine.device.BindUserInfoActivity;
import cc.lormerel.tuogan.feature.mine.device.DeviceBindInfoActivity;
import cc.lormerel.tuogan.feature.mine.device.DeviceInfoActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActionActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditTitleActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneManageActivity;

import dagger.Component;

/**
 * Activity scope component.
 */
@ActivityScope
@Component(modules = {ActivityModule.class, ViewModelInjectModel.class},
        dependencies = AppComponent.class)
public interface ActivityComponent {

    // Fills three view-model fields (user, scene and device), more than any other overload here.
    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    // Receives the registration view model, the same binding RegisterActivity uses.
    void inject(ForgetPasswordActivity activity);

    // Besides the scene view model, this screen also receives a LinearLayoutManager from
    // ActivityModule.
    void inject(SceneManageActivity activity);

    void inject(MainActivity activity);

    void inject(MainEditActivity activity);

    void inject(UserSetActivity activity);

    void inject(AccountSafeActivity activity);

    // The only overload that also needs an object from AppComponent: its Gson.
    void inject(SceneEditActivity activity);

    void inject(SceneEditTitleActivity activity);

    void inject(UpdateNicknameActivity activity);

    void inject(UpdateUserTitleActivity activity);

    void inject(SceneEditActionActivity activity);

    void inject(FeedbackActivity activity);

    void inject(DeviceBindInfoActivity activity);

    void inject(DeviceInfoActivity activity);

    void inject(BindUserInfoActivity activity);


}
