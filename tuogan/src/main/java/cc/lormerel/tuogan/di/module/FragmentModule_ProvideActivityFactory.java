/*
 * Supplies a FragmentActivity by calling FragmentModule.provideActivity through get(),
 * provideInstance and proxyProvideActivity; the module is its only state.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideActivityFactory implements Factory<FragmentActivity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideInstance(module);
  }

  public static FragmentActivity provideInstance(FragmentModule module) {
    return proxyProvideActivity(module);
  }

  public static FragmentModule_ProvideActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }

  public static FragmentActivity proxyProvideActivity(FragmentModule instance) {
    // If the fragment has no activity when this runs, checkNotNull throws NullPointerException
    // with the message, so the binding must be resolved only while the fragment is attached.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
