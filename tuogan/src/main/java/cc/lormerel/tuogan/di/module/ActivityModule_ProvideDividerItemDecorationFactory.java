/*
 * Supplies a DividerItemDecoration by asking activityProvider for the current FragmentActivity and
 * handing it to ActivityModule.provideDividerItemDecoration. get() runs provideInstance, which
 * resolves the activity, and then proxyProvideDividerItemDecoration, which calls the module and
 * rejects a null result.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideDividerItemDecorationFactory implements Factory<DividerItemDecoration> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_ProvideDividerItemDecorationFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DividerItemDecoration get() {
    return provideInstance(module, activityProvider);
  }

  public static DividerItemDecoration provideInstance(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    // Nothing is cached here, so each get() resolves the activity again and calls the module
    // method again; any reuse of one decoration depends on the provider and the module.
    return proxyProvideDividerItemDecoration(module, activityProvider.get());
  }

  public static ActivityModule_ProvideDividerItemDecorationFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_ProvideDividerItemDecorationFactory(module, activityProvider);
  }

  public static DividerItemDecoration proxyProvideDividerItemDecoration(ActivityModule instance,
      FragmentActivity activity) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDividerItemDecoration(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
