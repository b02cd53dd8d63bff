/*
 * Supplies a LinearLayoutManager by resolving a FragmentActivity from activityProvider and passing
 * it to ActivityModule.provideLinearLayoutManager. The chain runs get(), then provideInstance for
 * the provider lookup, then proxyProvideLinearLayoutManager for the module call and its null
 * check.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_ProvideLinearLayoutManagerFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LinearLayoutManager get() {
    return provideInstance(module, activityProvider);
  }

  public static LinearLayoutManager provideInstance(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    // Each call asks activityProvider again and reaches the module again; this class stores no
    // layout manager between calls.
    return proxyProvideLinearLayoutManager(module, activityProvider.get());
  }

  public static ActivityModule_ProvideLinearLayoutManagerFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_ProvideLinearLayoutManagerFactory(module, activityProvider);
  }

  public static LinearLayoutManager proxyProvideLinearLayoutManager(ActivityModule instance,
      FragmentActivity activity) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLinearLayoutManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
