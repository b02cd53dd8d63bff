/*
 * Builds FeedbackViewModel objects for Dagger from a ViewModelInjectModel and a provider of
 * FragmentActivity. Each get() fetches an activity from the provider and hands it, with the
 * module, to provideFeedbackViewModel through the static proxy, and no instance is kept between
 * calls. create is the static way to build the factory.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.feature.mine.FeedbackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * FeedbackViewModel 对应的 Module Provider
 */
public final class ViewModelInjectModel_ProvideFeedbackViewModelFactory
        implements Factory<FeedbackViewModel> {
    private final ViewModelInjectModel module;

    /**
     * This provider is queried once per get(), so each request uses whatever activity the provider
     * returns at that moment.
     */
    private final Provider<FragmentActivity> activityProvider;

    public ViewModelInjectModel_ProvideFeedbackViewModelFactory(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public FeedbackViewModel get() {
        return provideInstance(module, activityProvider);
    }

    public static FeedbackViewModel provideInstance(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return proxyProvideFeedbackViewModel(module, activityProvider.get());
    }

    public static ViewModelInjectModel_ProvideFeedbackViewModelFactory create(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return new ViewModelInjectModel_ProvideFeedbackViewModelFactory(module, activityProvider);
    }

    /**
     * A null from the module method fails here with a NullPointerException instead of reaching the
     * caller.
     */
    public static FeedbackViewModel proxyProvideFeedbackViewModel(
            ViewModelInjectModel instance, FragmentActivity activity) {
        return Preconditions.checkNotNull(
                instance.provideFeedbackViewModel(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
