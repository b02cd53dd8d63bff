/*
 * Sets the injected mUserViewModel field of a TakePhoneActivity or a subclass, using the provider
 * it was built with. injectMembers fetches one view model per call and assigns it through the
 * static injectMUserViewModel, which can also be used alone.
 */
package cc.lormerel.tuogan.feature;

import cc.lormerel.tuogan.feature.mine.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TakePhoneActivity_MembersInjector implements MembersInjector<TakePhoneActivity> {

    private final Provider<UserViewModel> mUserViewModelProvider;

    public TakePhoneActivity_MembersInjector(Provider<UserViewModel> mUserViewModelProvider) {
        this.mUserViewModelProvider = mUserViewModelProvider;
    }

    public static MembersInjector<TakePhoneActivity> create(
            Provider<UserViewModel> mUserViewModelProvider) {
        return new TakePhoneActivity_MembersInjector(mUserViewModelProvider);
    }

    /**
     * This must run before the activity handles a photo result, because initQiniu dereferences the
     * field.
     */
    @Override
    public void injectMembers(TakePhoneActivity instance) {
        injectMUserViewModel(instance, mUserViewModelProvider.get());
    }

    public static void injectMUserViewModel(
            TakePhoneActivity instance, UserViewModel mUserViewModel) {
        instance.mUserViewModel = mUserViewModel;
    }
}
