/*
 * Sets the mUserViewModel field of DeviceBindInfoActivity from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to injectMUserViewModel. That method writes the
 * field directly, so the field must not be private.
 */
package cc.lormerel.tuogan.feature.mine.device;

import cc.lormerel.tuogan.feature.mine.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceBindInfoActivity_MembersInjector
    implements MembersInjector<DeviceBindInfoActivity> {
  private final Provider<UserViewModel> mUserViewModelProvider;

  public DeviceBindInfoActivity_MembersInjector(Provider<UserViewModel> mUserViewModelProvider) {
    this.mUserViewModelProvider = mUserViewModelProvider;
  }

  public static MembersInjector<DeviceBindInfoActivity> create(
      Provider<UserViewModel> mUserViewModelProvider) {
    return new DeviceBindInfoActivity_MembersInjector(mUserViewModelProvider);
  }

  @Override
  public void injectMembers(DeviceBindInfoActivity instance) {
    injectMUserViewModel(instance, mUserViewModelProvider.get());
  }

  public static void injectMUserViewModel(
      DeviceBindInfoActivity instance, UserViewModel mUserViewModel) {
    instance.mUserViewModel = mUserViewModel;
  }
}
