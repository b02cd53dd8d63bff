/*
 * Sets AccountSafeActivity's injected mUserViewModel field: injectMembers takes a UserViewModel
 * from the provider and writes it straight into the field, which is package-visible so this class
 * can reach it.
 */
package cc.lormerel.tuogan.feature.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSafeActivity_MembersInjector implements MembersInjector<AccountSafeActivity> {
  private final Provider<UserViewModel> mUserViewModelProvider;

  public AccountSafeActivity_MembersInjector(Provider<UserViewModel> mUserViewModelProvider) {
    this.mUserViewModelProvider = mUserViewModelProvider;
  }

  public static MembersInjector<AccountSafeActivity> create(
      Provider<UserViewModel> mUserViewModelProvider) {
    return new AccountSafeActivity_MembersInjector(mUserViewModelProvider);
  }

  @Override
  public void injectMembers(AccountSafeActivity instance) {
    // Asks the provider on each injection; whether that gives a new or a shared instance depends
    // on how the provider is bound.
    injectMUserViewModel(instance, mUserViewModelProvider.get());
  }

  public static void injectMUserViewModel(AccountSafeActivity instance, UserViewModel mUserViewModel) {
    instance.mUserViewModel = mUserViewModel;
  }
}
