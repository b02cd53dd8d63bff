/*
 * Yields LoginViewModel instances for Dagger by delegating to
 * ViewModelInjectModel.provideLoginViewModel. The factory holds only the module and a
 * FragmentActivity provider. get() reads the provider each time and goes through
 * proxyProvideLoginViewModel, so results are not stored here.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.feature.login.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * LoginViewModel 对应的 Module Provider
 */
public final class ViewModelInjectModel_ProvideLoginViewModelFactory
        implements Factory<LoginViewModel> {
    /**
     * Every get() on this factory shares this module, whose provideLoginViewModel builds each view
     * model.
     */
    private final ViewModelInjectModel module;

    private final Provider<FragmentActivity> activityProvider;

    public ViewModelInjectModel_ProvideLoginViewModelFactory(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public LoginViewModel get() {
        return provideInstance(module, activityProvider);
    }

    public static LoginViewModel provideInstance(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return proxyProvideLoginViewModel(module, activityProvider.get());
    }

    public static ViewModelInjectModel_ProvideLoginViewModelFactory create(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return new ViewModelInjectModel_ProvideLoginViewModelFactory(module, activityProvider);
    }

    /**
     * A null from the module is turned into a NullPointerException with the message below, which
     * keeps get() from ever returning null.
     */
    public static LoginViewModel proxyProvideLoginViewModel(
            ViewModelInjectModel instance, FragmentActivity activity) {
        return Preconditions.checkNotNull(
                instance.provideLoginViewModel(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
