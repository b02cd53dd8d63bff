/*
 * Dagger members injector for UserSetActivity. It takes a UserViewModel provider and writes a view
 * model into both the inherited TakePhoneActivity field and this class's own field.
 */
package cc.lormerel.tuogan.feature.mine;

import cc.lormerel.tuogan.feature.TakePhoneActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSetActivity_MembersInjector
    implements MembersInjector<UserSetActivity> {
  private final Provider<UserViewModel> mUserViewModelProvider;

  public UserSetActivity_MembersInjector(
      Provider<UserViewModel> mUserViewModelProvider) {
    this.mUserViewModelProvider = mUserViewModelProvider;
  }

  public static MembersInjector<UserSetActivity> create(
      Provider<UserViewModel> mUserViewModelProvider) {
    return new UserSetActivity_MembersInjector(mUserViewModelProvider);
  }

  @Override
  public void injectMembers(UserSetActivity instance) {
    // Each field gets its own provider.get() call; whether the two hold the same instance depends
    // on the provider's scope.
    TakePhoneActivity_MembersInjector.injectMUserViewModel(instance, mUserViewModelProvider.get());
    injectMUserViewModel(instance, mUserViewModelProvider.get());
  }

  public static void injectMUserViewModel(UserSetActivity instance,
      UserViewModel mUserViewModel) {
    instance.mUserViewModel = mUserViewModel;
  }
}
