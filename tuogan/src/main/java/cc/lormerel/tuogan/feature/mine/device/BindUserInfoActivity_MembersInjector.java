/*
 * Supplies the SceneViewModel of BindUserInfoActivity from a Dagger Provider. injectMembers asks
 * the provider once per call, so whether activities share an instance depends on the provider's
 * scope. The static injectMSceneViewModel only assigns the field and can be used directly with an
 * instance that already exists.
 */
package cc.lormerel.tuogan.feature.mine.device;

import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindUserInfoActivity_MembersInjector implements MembersInjector<BindUserInfoActivity> {
  private final Provider<SceneViewModel> mSceneViewModelProvider;

  public BindUserInfoActivity_MembersInjector(Provider<SceneViewModel> mSceneViewModelProvider) {
    this.mSceneViewModelProvider = mSceneViewModelProvider;
  }

  public static MembersInjector<BindUserInfoActivity> create(
      Provider<SceneViewModel> mSceneViewModelProvider) {
    return new BindUserInfoActivity_MembersInjector(mSceneViewModelProvider);
  }

  @Override
  public void injectMembers(BindUserInfoActivity instance) {
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
  }

  public static void injectMSceneViewModel(
      BindUserInfoActivity instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }
}
