/*
 * Sets the mSceneViewModel field of DeviceInfoActivity from a Provider. injectMembers asks the
 * provider for a value on each call and hands it to injectMSceneViewModel. That method writes the
 * field directly, so the field must not be private.
 */
package cc.lormerel.tuogan.feature.mine.device;

import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoActivity_MembersInjector
    implements MembersInjector<DeviceInfoActivity> {
  private final Provider<SceneViewModel> mSceneViewModelProvider;

  public DeviceInfoActivity_MembersInjector(Provider<SceneViewModel> mSceneViewModelProvider) {
    this.mSceneViewModelProvider = mSceneViewModelProvider;
  }

  public static MembersInjector<DeviceInfoActivity> create(
      Provider<SceneViewModel> mSceneViewModelProvider) {
    return new DeviceInfoActivity_MembersInjector(mSceneViewModelProvider);
  }

  @Override
  public void injectMembers(DeviceInfoActivity instance) {
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
  }

  public static void injectMSceneViewModel(
      DeviceInfoActivity instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }
}
