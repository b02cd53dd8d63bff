/*
 * Supplies DeviceViewModel instances for Dagger by calling provideDeviceViewModel on a
 * ViewModelInjectModel, passing an activity taken from a FragmentActivity provider. Both get() and
 * provideInstance ask that provider for an activity on each call and pass it through
 * proxyProvideDeviceViewModel, so nothing is cached here.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.feature.device.DeviceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * DeviceViewModel 对应的 Module Provider
 */
public final class ViewModelInjectModel_ProvideDeviceViewModelFactory
        implements Factory<DeviceViewModel> {
    private final ViewModelInjectModel module;

    private final Provider<FragmentActivity> activityProvider;

    public ViewModelInjectModel_ProvideDeviceViewModelFactory(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public DeviceViewModel get() {
        return provideInstance(module, activityProvider);
    }

    public static DeviceViewModel provideInstance(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        // The activity is resolved when each instance is requested, not when the factory is built.
        return proxyProvideDeviceViewModel(module, activityProvider.get());
    }

    public static ViewModelInjectModel_ProvideDeviceViewModelFactory create(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return new ViewModelInjectModel_ProvideDeviceViewModelFactory(module, activityProvider);
    }

    /**
     * A null from the module becomes a NullPointerException with the message below, so get() never
     * returns null.
     */
    public static DeviceViewModel proxyProvideDeviceViewModel(
            ViewModelInjectModel instance, FragmentActivity activity) {
        return Preconditions.checkNotNull(
                instance.provideDeviceViewModel(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
