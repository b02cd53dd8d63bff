/*
 * Fills MainEditActivity's injected UserViewModel fields from a provider, setting both the field
 * in the base TakePhoneActivity and this class's own field.
 */
package cc.lormerel.tuogan.feature.device;

import cc.lormerel.tuogan.feature.TakePhoneActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainEditActivity_MembersInjector implements MembersInjector<MainEditActivity> {
  private final Provider<UserViewModel> mUserViewModelProvider;

  public MainEditActivity_MembersInjector(Provider<UserViewModel> mUserViewModelProvider) {
    this.mUserViewModelProvider = mUserViewModelProvider;
  }

  public static MembersInjector<MainEditActivity> create(
      Provider<UserViewModel> mUserViewModelProvider) {
    return new MainEditActivity_MembersInjector(mUserViewModelProvider);
  }

  @Override
  public void injectMembers(MainEditActivity instance) {
    // get() is called once per field, so the two fields share one instance only when the provider
    // returns the same object each time.
    TakePhoneActivity_MembersInjector.injectMUserViewModel(instance, mUserViewModelProvider.get());
    injectMUserViewModel(instance, mUserViewModelProvider.get());
  }

  public static void injectMUserViewModel(MainEditActivity instance, UserViewModel mUserViewModel) {
    instance.mUserViewModel = mUserViewModel;
  }
}
