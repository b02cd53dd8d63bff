/*
 * Creates SceneViewModel instances for Dagger. Each request takes a FragmentActivity from the
 * injected provider and asks the ViewModelInjectModel's provideSceneViewModel for the view model,
 * going through proxyProvideSceneViewModel, which refuses null. This class keeps no instance
 * between requests.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * SceneViewModel 对应的 Module Provider
 */
public final class ViewModelInjectModel_ProvideSceneViewModelFactory
        implements Factory<SceneViewModel> {
    private final ViewModelInjectModel module;

    private final Provider<FragmentActivity> activityProvider;

    public ViewModelInjectModel_ProvideSceneViewModelFactory(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public SceneViewModel get() {
        return provideInstance(module, activityProvider);
    }

    public static SceneViewModel provideInstance(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return proxyProvideSceneViewModel(module, activityProvider.get());
    }

    /**
     * This is the static construction path. The factory only stores the two arguments, so neither
     * is used until get().
     */
    public static ViewModelInjectModel_ProvideSceneViewModelFactory create(
            ViewModelInjectModel module, Provider<FragmentActivity> activityProvider) {
        return new ViewModelInjectModel_ProvideSceneViewModelFactory(module, activityProvider);
    }

    /**
     * Throws a NullPointerException with the message below if provideSceneViewModel returns null.
     */
    public static SceneViewModel proxyProvideSceneViewModel(
            ViewModelInjectModel instance, FragmentActivity activity) {
        return Preconditions.checkNotNull(
                instance.provideSceneViewModel(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
