/*
 * Fills RegisterActivity's injected field: injectMembers takes a RegisterViewModel from the
 * provider and assigns it to mAccountViewModel.
 */
package cc.lormerel.tuogan.feature.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterViewModel> mAccountViewModelProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterViewModel> mAccountViewModelProvider) {
    this.mAccountViewModelProvider = mAccountViewModelProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterViewModel> mAccountViewModelProvider) {
    return new RegisterActivity_MembersInjector(mAccountViewModelProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The provider is asked again on every injection, so whether activities share one view model
    // depends on how that provider is scoped.
    injectMAccountViewModel(instance, mAccountViewModelProvider.get());
  }

  public static void injectMAccountViewModel(
      RegisterActivity instance, RegisterViewModel mAccountViewModel) {
    instance.mAccountViewModel = mAccountViewModel;
  }
}
