/*
 * Produces IcxLoginViewModel values for Dagger by forwarding to provideIcxLoginViewModel on the
 * stored ViewModelInjectModel. The FragmentActivity argument comes from the provider given to the
 * constructor or to create, and it is read again on every get(). The static provideInstance and
 * proxy methods do the same work without needing a factory instance.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.icx.IcxLoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * IcxLoginViewModel 对应的 Module Provider
 */
public final class ViewModelInjectModel_ProvideIcxLoginViewModelFactory
        implements Factory<IcxLoginViewModel> {
    private final ViewModelInjectModel module;

    private final Provider<FragmentActivity> activityProvider;

    public ViewModelInjectModel_ProvideIcxLoginViewModelFactory(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public IcxLoginViewModel get() {
        return provideInstance(module, activityProvider);
    }

    public static IcxLoginViewModel provideInstance(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return proxyProvideIcxLoginViewModel(module, activityProvider.get());
    }

    public static ViewModelInjectModel_ProvideIcxLoginViewModelFactory create(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return new ViewModelInjectModel_ProvideIcxLoginViewModelFactory(module, activityProvider);
    }

    /**
     * This is the direct entry point when a module and an activity are already at hand. A null
     * return from the module throws a NullPointerException with the message below, so callers
     * never see null.
     */
    public static IcxLoginViewModel proxyProvideIcxLoginViewModel(
            ViewModelInjectModel instance, FragmentActivity activity) {
        return Preconditions.checkNotNull(
                instance.provideIcxLoginViewModel(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
