/*
 * Sets the two injected fields of a SceneManageActivity, its scene view model and the layout
 * manager for its list, from providers. injectMembers takes one value from each provider per call,
 * the view model first, and hands each to its static setter, which can also be called alone.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.support.v7.widget.LinearLayoutManager;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneManageActivity_MembersInjector implements MembersInjector<SceneManageActivity> {
  private final Provider<SceneViewModel> mSceneViewModelProvider;

  /**
   * A RecyclerView rejects a LinearLayoutManager that is already attached to another one, so this
   * provider must give each activity its own instance.
   */
  private final Provider<LinearLayoutManager> mLayoutManagerProvider;

  public SceneManageActivity_MembersInjector(Provider<SceneViewModel> mSceneViewModelProvider, Provider<LinearLayoutManager> mLayoutManagerProvider) {
    this.mSceneViewModelProvider = mSceneViewModelProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<SceneManageActivity> create(Provider<SceneViewModel> mSceneViewModelProvider, Provider<LinearLayoutManager> mLayoutManagerProvider) {
    return new SceneManageActivity_MembersInjector(mSceneViewModelProvider, mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(SceneManageActivity instance) {
    injectMSceneViewModel(instance, mSceneViewModelProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  public static void injectMSceneViewModel(SceneManageActivity instance, SceneViewModel mSceneViewModel) {
    instance.mSceneViewModel = mSceneViewModel;
  }

  public static void injectMLayoutManager(SceneManageActivity instance, LinearLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
