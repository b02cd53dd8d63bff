/*
 * Provides the activity held by an ActivityModule. get and provideInstance both go through
 * proxyProvideActivity, which calls the module and rejects a null result.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideActivityFactory implements Factory<FragmentActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideInstance(module);
  }

  public static FragmentActivity provideInstance(ActivityModule module) {
    return proxyProvideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static FragmentActivity proxyProvideActivity(ActivityModule instance) {
    // A null from provideActivity throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
