/*
 * Dagger members injector for TakePhoneFragment: it holds a provider of UserViewModel, and
 * injectMembers takes a value from it and writes it straight into the package-visible
 * mUserViewModel field.
 */
package cc.lormerel.tuogan.feature;

import cc.lormerel.tuogan.feature.mine.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhoneFragment_MembersInjector implements MembersInjector<TakePhoneFragment> {
    private final Provider<UserViewModel> mUserViewModelProvider;

    public TakePhoneFragment_MembersInjector(Provider<UserViewModel> mUserViewModelProvider) {
        this.mUserViewModelProvider = mUserViewModelProvider;
    }

    public static MembersInjector<TakePhoneFragment> create(Provider<UserViewModel> mUserViewModelProvider) {
        return new TakePhoneFragment_MembersInjector(mUserViewModelProvider);
    }

    @Override
    public void injectMembers(TakePhoneFragment instance) {
        // Calls get() again on every injection; whether that returns a shared instance depends on
        // how the provider is bound.
        injectMUserViewModel(instance, mUserViewModelProvider.get());
    }

    public static void injectMUserViewModel(TakePhoneFragment instance, UserViewModel mUserViewModel) {
        instance.mUserViewModel = mUserViewModel;
    }
}
