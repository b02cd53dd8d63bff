/*
 * Sets the two injected fields of a SceneEditActivity, the scene view model and the Gson instance,
 * from their providers. injectMembers takes one value from each provider per call, the view model
 * first, and passes each to its static setter; the setters can also be called on their own with
 * ready values.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneEditActivity_MembersInjector implements MembersInjector<SceneEditActivity> {
  /**
   * Providers are stored rather than values, so each injection gets whatever the provider returns
   * at that moment.
   */
  private final Provider<SceneViewModel> mSceneViewModelProvider;

  private final Provider<Gson> mGsonProvider;

  public SceneEditActivity_MembersInjector(Provider<SceneViewModel> mSceneViewModelProvider, Provider<Gson> mGsonProvider) {
    this.mSceneViewModelProvider = mSceneViewModelProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<SceneEditActivity> create(Provider<SceneViewModel> mSceneViewModelProvider, Provider<Gson> mGsonProvider) {
    return new SceneEditActivity_MembersInjector(mSceneViewModelProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(SceneEditActivity instance) {
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMSceneViewModel(SceneEditActivity instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }

  public static void injectMGson(SceneEditActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
