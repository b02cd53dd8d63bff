/*
 * Provides UserViewModel objects for Dagger through ViewModelInjectModel.provideUserViewModel,
 * using an activity obtained from a FragmentActivity provider. get(), provideInstance and
 * proxyProvideUserViewModel form a chain: resolve the activity, call the module, then reject null.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.feature.mine.UserViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * UserViewModel 对应的 Module Provider
 */
public final class ViewModelInjectModel_ProvideUserViewModelFactory
        implements Factory<UserViewModel> {
    private final ViewModelInjectModel module;

    private final Provider<FragmentActivity> activityProvider;

    /**
     * Stores references only; the provider is not called until get() or provideInstance runs.
     */
    public ViewModelInjectModel_ProvideUserViewModelFactory(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public UserViewModel get() {
        return provideInstance(module, activityProvider);
    }

    public static UserViewModel provideInstance(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return proxyProvideUserViewModel(module, activityProvider.get());
    }

    public static ViewModelInjectModel_ProvideUserViewModelFactory create(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return new ViewModelInjectModel_ProvideUserViewModelFactory(module, activityProvider);
    }

    /**
     * Usable without a factory when the activity is already known. A null from the module raises a
     * NullPointerException with the message below.
     */
    public static UserViewModel proxyProvideUserViewModel(
            ViewModelInjectModel instance, FragmentActivity activity) {
        return Preconditions.checkNotNull(
                instance.provideUserViewModel(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
