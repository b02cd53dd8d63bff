/*
 * Dagger factory for AppDbHelper. create stores a Context provider, and each get() pulls a Context
 * from that provider and constructs a new AppDbHelper. newAppDbHelper builds one from a Context
 * directly, with no provider involved.
 */
package cc.lormerel.tuogan.data.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDbHelper_Factory implements Factory<AppDbHelper> {
  private final Provider<Context> contextProvider;

  public AppDbHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDbHelper get() {
    return provideInstance(contextProvider);
  }

  public static AppDbHelper provideInstance(Provider<Context> contextProvider) {
    // Nothing is cached, so two get() calls return two distinct AppDbHelper objects.
    return new AppDbHelper(contextProvider.get());
  }

  public static AppDbHelper_Factory create(Provider<Context> contextProvider) {
    return new AppDbHelper_Factory(contextProvider);
  }

  public static AppDbHelper newAppDbHelper(Context context) {
    return new AppDbHelper(context);
  }
}
