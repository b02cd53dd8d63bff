/*
 * Sets MainApplication's DataManager field from a provider. injectMembers fetches one value and
 * writes it straight into the field, which is why that field is package-visible rather than
 * private.
 */
package cc.lormerel.tuogan.base;

import cc.lormerel.tuogan.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<DataManager> mDataManagerProvider;

  public MainApplication_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<DataManager> mDataManagerProvider) {
    return new MainApplication_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // A value is fetched from the provider on each call, so the provider's scoping decides whether
    // it is shared.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(MainApplication instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
