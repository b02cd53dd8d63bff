/*
 * Fills the injected scene view model field of a SceneEditActionActivity from a provider.
 * injectMembers asks the provider for a value on each call and hands it to the static setter,
 * which can also be called on its own with a ready view model.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneEditActionActivity_MembersInjector implements MembersInjector<SceneEditActionActivity> {
  private final Provider<SceneViewModel> mSceneViewModelProvider;

  public SceneEditActionActivity_MembersInjector(Provider<SceneViewModel> mSceneViewModelProvider) {
    this.mSceneViewModelProvider = mSceneViewModelProvider;
  }

  public static MembersInjector<SceneEditActionActivity> create(Provider<SceneViewModel> mSceneViewModelProvider) {
    return new SceneEditActionActivity_MembersInjector(mSceneViewModelProvider);
  }

  @Override
  public void injectMembers(SceneEditActionActivity instance) {
    // The provider is asked at injection time, not at construction, so its scope decides whether
    // instances share one view model.
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
  }

  public static void injectMSceneViewModel(SceneEditActionActivity instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }
}
