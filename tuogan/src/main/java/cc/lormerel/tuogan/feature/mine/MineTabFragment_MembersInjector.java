/*
 * Sets MineTabFragment's mSceneViewModel field. injectMembers takes an instance from the Provider
 * each time it runs, and the static helper stores a given instance directly into the
 * package-visible field.
 */
package cc.lormerel.tuogan.feature.mine;

import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineTabFragment_MembersInjector implements MembersInjector<MineTabFragment> {
  private final Provider<SceneViewModel> mSceneViewModelProvider;

  public MineTabFragment_MembersInjector(Provider<SceneViewModel> mSceneViewModelProvider) {
    this.mSceneViewModelProvider = mSceneViewModelProvider;
  }

  public static MembersInjector<MineTabFragment> create(Provider<SceneViewModel> mSceneViewModelProvider) {
    return new MineTabFragment_MembersInjector(mSceneViewModelProvider);
  }

  @Override
  public void injectMembers(MineTabFragment instance) {
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
  }

  public static void injectMSceneViewModel(MineTabFragment instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }
}
