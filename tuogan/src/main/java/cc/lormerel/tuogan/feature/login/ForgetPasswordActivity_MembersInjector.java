/*
 * Fills ForgetPasswordActivity's RegisterViewModel field. The provider passed in is stored, and
 * each injectMembers call takes a value from it and writes it into the activity's package-private
 * field through the static helper.
 */
package cc.lormerel.tuogan.feature.login;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<RegisterViewModel> mRegisterViewModelProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<RegisterViewModel> mRegisterViewModelProvider) {
    this.mRegisterViewModelProvider = mRegisterViewModelProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<RegisterViewModel> mRegisterViewModelProvider) {
    return new ForgetPasswordActivity_MembersInjector(mRegisterViewModelProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // Calls get on every injection, so whether the same instance is reused depends on how the
    // provider is scoped.
    injectMRegisterViewModel(instance, mRegisterViewModelProvider.get());
  }

  public static void injectMRegisterViewModel(
      ForgetPasswordActivity instance, RegisterViewModel mRegisterViewModel) {
    instance.mRegisterViewModel = mRegisterViewModel;
  }
}
