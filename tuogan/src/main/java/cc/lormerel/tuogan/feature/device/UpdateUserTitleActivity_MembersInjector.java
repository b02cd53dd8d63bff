/*
 * Supplies UpdateUserTitleActivity with its UserViewModel: injectMembers asks the provider for a
 * value on each call and writes it into the activity's mUserViewModel field.
 */
package cc.lormerel.tuogan.feature.device;

import cc.lormerel.tuogan.feature.mine.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserTitleActivity_MembersInjector implements MembersInjector<UpdateUserTitleActivity> {
  private final Provider<UserViewModel> mUserViewModelProvider;

  public UpdateUserTitleActivity_MembersInjector(Provider<UserViewModel> mUserViewModelProvider) {
    this.mUserViewModelProvider = mUserViewModelProvider;
  }

  /**
   * Factory that does the same as the constructor.
   */
  public static MembersInjector<UpdateUserTitleActivity> create(Provider<UserViewModel> mUserViewModelProvider) {
    return new UpdateUserTitleActivity_MembersInjector(mUserViewModelProvider);
  }

  @Override
  public void injectMembers(UpdateUserTitleActivity instance) {
    injectMUserViewModel(instance, mUserViewModelProvider.get());
  }

  /**
   * Static, so the field can be set directly with a value already in hand; there is no null check.
   */
  public static void injectMUserViewModel(UpdateUserTitleActivity instance, UserViewModel mUserViewModel) {
    instance.mUserViewModel = mUserViewModel;
  }
}
