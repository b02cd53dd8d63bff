/*
 * Sets three view-model fields of a SplashActivity from providers passed in at construction.
 * injectMembers asks each provider for one instance and assigns it through the static inject
 * methods in the order user, scene, device. Those static methods can also be called on their own
 * to set a single field. The fields are written directly, so they must be reachable from this
 * package.
 */
package cc.lormerel.tuogan.feature;

import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {

    private final Provider<UserViewModel> mUserViewModelProvider;

    private final Provider<SceneViewModel> mSceneViewModelProvider;

    private final Provider<DeviceViewModel> mDeviceViewModelProvider;

    public SplashActivity_MembersInjector(Provider<UserViewModel> mUserViewModelProvider,
                                          Provider<SceneViewModel> mSceneViewModelProvider,
                                          Provider<DeviceViewModel> mDeviceViewModelProvider) {
        this.mUserViewModelProvider = mUserViewModelProvider;
        this.mSceneViewModelProvider = mSceneViewModelProvider;
        this.mDeviceViewModelProvider = mDeviceViewModelProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<UserViewModel> mUserViewModelProvider,
            Provider<SceneViewModel> mSceneViewModelProvider,
            Provider<DeviceViewModel> mDeviceViewModelProvider) {
        return new SplashActivity_MembersInjector(
                mUserViewModelProvider, mSceneViewModelProvider, mDeviceViewModelProvider);
    }

    /**
     * Each provider's get() is called once per injection. Whether that yields a new view model or
     * an existing one depends on the provider.
     */
    @Override
    public void injectMembers(SplashActivity instance) {
        injectMUserViewModel(instance, mUserViewModelProvider.get());
        injectMSceneViewModel(instance, mSceneViewModelProvider.get());
        injectMDeviceViewModel(instance, mDeviceViewModelProvider.get());
    }

    /**
     * Overwrites any value already in the field, and the view model passed in is not checked for
     * null.
     */
    public static void injectMUserViewModel(
            SplashActivity instance, UserViewModel mUserViewModel) {
        instance.mUserViewModel = mUserViewModel;
    }

    public static void injectMSceneViewModel(
            SplashActivity instance, SceneViewModel mSceneViewModel) {
        instance.mSceneViewModel = mSceneViewModel;
    }

    public static void injectMDeviceViewModel(
            SplashActivity instance, DeviceViewModel mDeviceViewModel) {
        instance.mDeviceViewModel = mDeviceViewModel;
    }
}
