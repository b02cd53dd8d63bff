/*
 * Sets the injected scene view model of a SceneEditTitleActivity. injectMembers takes one value
 * from the provider per call and passes it to the static setter, which can also be used alone with
 * a ready view model.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneEditTitleActivity_MembersInjector implements MembersInjector<SceneEditTitleActivity> {
  private final Provider<SceneViewModel> mSceneViewModelProvider;

  public SceneEditTitleActivity_MembersInjector(Provider<SceneViewModel> mSceneViewModelProvider) {
    this.mSceneViewModelProvider = mSceneViewModelProvider;
  }

  public static MembersInjector<SceneEditTitleActivity> create(Provider<SceneViewModel> mSceneViewModelProvider) {
    return new SceneEditTitleActivity_MembersInjector(mSceneViewModelProvider);
  }

  @Override
  public void injectMembers(SceneEditTitleActivity instance) {
    // Whether activities share a view model depends on the provider's scope.
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
  }

  public static void injectMSceneViewModel(SceneEditTitleActivity instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }
}
