/*
 * Builds the fragment-level graph that hands view models to the device and mine tab fragments. The
 * FragmentActivity from the fragment module is cached by DoubleCheck. Each view-model getter, by
 * contrast, calls the ViewModelInjectModel method anew with that activity. As a result, every
 * inject call asks the module again for each view model it sets. An AppComponent must be supplied
 * before build succeeds.
 */
package cc.lormerel.tuogan.di.component;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.di.module.FragmentModule;
import cc.lormerel.tuogan.di.module.FragmentModule_ProvideActivityFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideDeviceViewModelFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideSceneViewModelFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideUserViewModelFactory;
import cc.lormerel.tuogan.feature.device.DeviceTabFragment;
import cc.lormerel.tuogan.feature.device.DeviceTabFragment_MembersInjector;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.mine.MineTabFragment;
import cc.lormerel.tuogan.feature.mine.MineTabFragment_MembersInjector;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Held directly because the view-model getters call the module's methods through static proxies
   * rather than through providers.
   */
  private ViewModelInjectModel viewModelInjectModel;

  private Provider<FragmentActivity> provideActivityProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three getters pass the same cached activity, so every view model is requested for one
   * FragmentActivity.
   */
  private UserViewModel getUserViewModel() {
    return ViewModelInjectModel_ProvideUserViewModelFactory.proxyProvideUserViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  private DeviceViewModel getDeviceViewModel() {
    return ViewModelInjectModel_ProvideDeviceViewModelFactory.proxyProvideDeviceViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  private SceneViewModel getSceneViewModel() {
    return ViewModelInjectModel_ProvideSceneViewModelFactory.proxyProvideSceneViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  private void initialize(final Builder builder) {
    // Wrapped in DoubleCheck so the activity is read from the module once and then reused by
    // getActivity and all view-model getters.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.viewModelInjectModel = builder.viewModelInjectModel;
  }

  @Override
  public FragmentActivity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(DeviceTabFragment fragment) {
    injectDeviceTabFragment(fragment);
  }

  @Override
  public void inject(MineTabFragment fragment) {
    injectMineTabFragment(fragment);
  }

  /**
   * Makes three separate module calls, in the order user, device, scene; repeating inject on the
   * same fragment requests all three again.
   */
  private DeviceTabFragment injectDeviceTabFragment(DeviceTabFragment instance) {
    DeviceTabFragment_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    DeviceTabFragment_MembersInjector.injectMDeviceViewModel(instance, getDeviceViewModel());
    DeviceTabFragment_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    return instance;
  }

  private MineTabFragment injectMineTabFragment(MineTabFragment instance) {
    // MineTabFragment receives only the scene view model, requested from the module by its own
    // call.
    MineTabFragment_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ViewModelInjectModel viewModelInjectModel;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * fragmentModule is checked before appComponent, so when both are missing the exception names
     * FragmentModule. A missing viewModelInjectModel is replaced by a new instance.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (viewModelInjectModel == null) {
        this.viewModelInjectModel = new ViewModelInjectModel();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here by checkNotNull, so build's null checks only catch setters that were
      // never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder viewModelInjectModel(ViewModelInjectModel viewModelInjectModel) {
      this.viewModelInjectModel = Preconditions.checkNotNull(viewModelInjectModel);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
