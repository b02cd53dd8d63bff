/*
 * Hands RegisterViewModel objects to Dagger by passing a FragmentActivity, read from its provider,
 * to provideRegisterViewModel on the held ViewModelInjectModel. get() forwards to provideInstance,
 * which resolves the activity and then calls the null-checking proxy. No result is cached.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.feature.login.RegisterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * RegisterViewModel 对应的 Module Provider
 */
public final class ViewModelInjectModel_ProvideRegisterViewModelFactory
        implements Factory<RegisterViewModel> {
    private final ViewModelInjectModel module;

    private final Provider<FragmentActivity> activityProvider;

    public ViewModelInjectModel_ProvideRegisterViewModelFactory(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public RegisterViewModel get() {
        return provideInstance(module, activityProvider);
    }

    public static RegisterViewModel provideInstance(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        // The activity is fetched here on each call, so it follows whatever the provider returns
        // at that moment.
        return proxyProvideRegisterViewModel(module, activityProvider.get());
    }

    public static ViewModelInjectModel_ProvideRegisterViewModelFactory create(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return new ViewModelInjectModel_ProvideRegisterViewModelFactory(module, activityProvider);
    }

    /**
     * Fails with a NullPointerException and the message below when the module returns null.
     */
    public static RegisterViewModel proxyProvideRegisterViewModel(
            ViewModelInjectModel instance, FragmentActivity activity) {
        return Preconditions.checkNotNull(
                instance.provideRegisterViewModel(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
