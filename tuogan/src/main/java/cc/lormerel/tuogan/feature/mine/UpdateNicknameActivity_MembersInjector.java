/*
 * Assigns UpdateNicknameActivity's mUserViewModel. injectMembers takes one from the Provider and
 * passes it to the static injectMUserViewModel, a plain field write that can also be given a value
 * already held.
 */
package cc.lormerel.tuogan.feature.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNicknameActivity_MembersInjector implements MembersInjector<UpdateNicknameActivity> {
  private final Provider<UserViewModel> mUserViewModelProvider;

  public UpdateNicknameActivity_MembersInjector(Provider<UserViewModel> mUserViewModelProvider) {
    this.mUserViewModelProvider = mUserViewModelProvider;
  }

  public static MembersInjector<UpdateNicknameActivity> create(Provider<UserViewModel> mUserViewModelProvider) {
    return new UpdateNicknameActivity_MembersInjector(mUserViewModelProvider);
  }

  @Override
  public void injectMembers(UpdateNicknameActivity instance) {
    injectMUserViewModel(instance, mUserViewModelProvider.get());
  }

  /**
   * Writes the field directly, so mUserViewModel must not be private.
   */
  public static void injectMUserViewModel(UpdateNicknameActivity instance, UserViewModel mUserViewModel) {
    instance.mUserViewModel = mUserViewModel;
  }
}
