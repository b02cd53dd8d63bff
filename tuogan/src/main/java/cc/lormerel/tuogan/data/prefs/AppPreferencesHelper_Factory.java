/*
 * Builds AppPreferencesHelper objects from a Context provider. get and provideInstance take a
 * Context from the provider, newAppPreferencesHelper takes one directly, and create wraps a
 * provider in a factory.
 */
package cc.lormerel.tuogan.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesHelper_Factory implements Factory<AppPreferencesHelper> {
  private final Provider<Context> contextProvider;

  public AppPreferencesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferencesHelper get() {
    // Every get builds a new helper, so any sharing depends on how the component scopes this
    // binding.
    return provideInstance(contextProvider);
  }

  public static AppPreferencesHelper provideInstance(Provider<Context> contextProvider) {
    return new AppPreferencesHelper(contextProvider.get());
  }

  public static AppPreferencesHelper_Factory create(Provider<Context> contextProvider) {
    return new AppPreferencesHelper_Factory(contextProvider);
  }

  public static AppPreferencesHelper newAppPreferencesHelper(Context context) {
    return new AppPreferencesHelper(context);
  }
}
