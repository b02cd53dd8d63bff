/*
 * Fills DeviceTabFragment's three @Inject view-model fields using Dagger Providers. injectMembers
 * calls get() on each Provider in the order user, device, scene. The static inject methods write
 * straight to the fragment's fields, so those fields must not be private.
 */
package cc.lormerel.tuogan.feature.device;

import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceTabFragment_MembersInjector implements MembersInjector<DeviceTabFragment> {
  private final Provider<UserViewModel> mUserViewModelProvider;

  private final Provider<DeviceViewModel> mDeviceViewModelProvider;

  private final Provider<SceneViewModel> mSceneViewModelProvider;

  public DeviceTabFragment_MembersInjector(Provider<UserViewModel> mUserViewModelProvider,
      Provider<DeviceViewModel> mDeviceViewModelProvider,
      Provider<SceneViewModel> mSceneViewModelProvider) {
    this.mUserViewModelProvider = mUserViewModelProvider;
    this.mDeviceViewModelProvider = mDeviceViewModelProvider;
    this.mSceneViewModelProvider = mSceneViewModelProvider;
  }

  public static MembersInjector<DeviceTabFragment> create(
      Provider<UserViewModel> mUserViewModelProvider,
      Provider<DeviceViewModel> mDeviceViewModelProvider,
      Provider<SceneViewModel> mSceneViewModelProvider) {
    return new DeviceTabFragment_MembersInjector(
        mUserViewModelProvider, mDeviceViewModelProvider, mSceneViewModelProvider);
  }

  @Override
  public void injectMembers(DeviceTabFragment instance) {
    // Nothing is cached here. A second injectMembers call runs get() again and overwrites all
    // three fields.
    injectMUserViewModel(instance, mUserViewModelProvider.get());
    injectMDeviceViewModel(instance, mDeviceViewModelProvider.get());
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
  }

  /**
   * Being static, this lets a caller set one field directly without going through a Provider.
   */
  public static void injectMUserViewModel(DeviceTabFragment instance, UserViewModel mUserViewModel) {
    instance.mUserViewModel = mUserViewModel;
  }

  public static void injectMDeviceViewModel(DeviceTabFragment instance, DeviceViewModel mDeviceViewModel) {
    instance.mDeviceViewModel = mDeviceViewModel;
  }

  public static void injectMSceneViewModel(DeviceTabFragment instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }
}
