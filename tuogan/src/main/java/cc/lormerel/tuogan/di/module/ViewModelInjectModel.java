/*
 * Resolves each feature ViewModel from the ViewModelStore of the FragmentActivity it is given,
 * keyed by the ViewModel class. Every method here is unscoped, yet repeated injections for one
 * activity still get the same object, because ViewModelProviders.of(activity).get keeps the first
 * instance in that store. Fragments that receive their host activity therefore share it with the
 * activity.
 */
package cc.lormerel.tuogan.di.module;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.login.LoginViewModel;
import cc.lormerel.tuogan.feature.login.RegisterViewModel;
import cc.lormerel.tuogan.feature.mine.FeedbackViewModel;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.icx.IcxLoginViewModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides ViewModels scoped to the hosting activity.
 */

@Module
public class ViewModelInjectModel {

    @Provides
    public SceneViewModel provideSceneViewModel(FragmentActivity activity) {
        // The default factory builds a new instance only on the first lookup of this class in this
        // activity. It needs a no-argument constructor, or one taking an Application for an
        // AndroidViewModel subclass.
        return ViewModelProviders.of(activity).get(SceneViewModel.class);
    }

    @Provides
    public UserViewModel provideUserViewModel(FragmentActivity activity){
        return ViewModelProviders.of(activity).get(UserViewModel.class);
    }

    @Provides
    public DeviceViewModel provideDeviceViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(DeviceViewModel.class);
    }

    @Provides
    public RegisterViewModel provideRegisterViewModel(FragmentActivity activity){
        return ViewModelProviders.of(activity).get(RegisterViewModel.class);
    }

    @Provides
    public LoginViewModel provideLoginViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(LoginViewModel.class);
    }

    @Provides
    public FeedbackViewModel provideFeedbackViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(FeedbackViewModel.class);
    }

    @Provides
    public IcxLoginViewModel provideIcxLoginViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(IcxLoginViewModel.class);
    }


}
