/*
 * Fills FeedbackActivity.mFeedbackViewModel from a Provider. Each injectMembers call asks the
 * provider again, so whether the instance is shared depends on how the provider is scoped. The
 * static injectMFeedbackViewModel writes the field directly, so that field cannot be private.
 */
package cc.lormerel.tuogan.feature.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackViewModel> mFeedbackViewModelProvider;

  public FeedbackActivity_MembersInjector(
      Provider<FeedbackViewModel> mFeedbackViewModelProvider) {
    this.mFeedbackViewModelProvider = mFeedbackViewModelProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackViewModel> mFeedbackViewModelProvider) {
    return new FeedbackActivity_MembersInjector(mFeedbackViewModelProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Runs when FeedbackActivity.initInject calls inject(this) on the activity component.
    injectMFeedbackViewModel(instance, mFeedbackViewModelProvider.get());
  }

  public static void injectMFeedbackViewModel(FeedbackActivity instance,
      FeedbackViewModel mFeedbackViewModel) {
    instance.mFeedbackViewModel = mFeedbackViewModel;
  }
}
