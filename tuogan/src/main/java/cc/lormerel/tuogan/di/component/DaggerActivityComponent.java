/*
 * Implements ActivityComponent by wiring view models and a layout manager into each screen's
 * injected fields. A Builder collects an ActivityModule, an AppComponent and optionally a
 * ViewModelInjectModel, and the private constructor copies them into fields through initialize.
 * Each public inject overload forwards to a private helper that calls the matching members
 * injector with values from small getters. Those getters call the module provide methods with the
 * FragmentActivity from one memoized provider. Only SceneEditActivity reads from the AppComponent,
 * taking its Gson.
 */
package cc.lormerel.tuogan.di.component;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;

import cc.lormerel.tuogan.di.module.ActivityModule;
import cc.lormerel.tuogan.di.module.ActivityModule_ProvideActivityFactory;
import cc.lormerel.tuogan.di.module.ActivityModule_ProvideLinearLayoutManagerFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideDeviceViewModelFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideFeedbackViewModelFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideLoginViewModelFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideRegisterViewModelFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideSceneViewModelFactory;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel_ProvideUserViewModelFactory;
import cc.lormerel.tuogan.feature.SplashActivity;
import cc.lormerel.tuogan.feature.SplashActivity_MembersInjector;
import cc.lormerel.tuogan.feature.TakePhoneActivity_MembersInjector;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.device.MainEditActivity;
import cc.lormerel.tuogan.feature.device.MainEditActivity_MembersInjector;
import cc.lormerel.tuogan.feature.device.UpdateUserTitleActivity;
import cc.lormerel.tuogan.feature.device.UpdateUserTitleActivity_MembersInjector;
import cc.lormerel.tuogan.feature.login.ForgetPasswordActivity;
import cc.lormerel.tuogan.feature.login.ForgetPasswordActivity_MembersInjector;
import cc.lormerel.tuogan.feature.login.LoginActivity;
import cc.lormerel.tuogan.feature.login.LoginActivity_MembersInjector;
import cc.lormerel.tuogan.feature.login.LoginViewModel;
import cc.lormerel.tuogan.feature.login.RegisterActivity;
import cc.lormerel.tuogan.feature.login.RegisterActivity_MembersInjector;
import cc.lormerel.tuogan.feature.login.RegisterViewModel;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.AccountSafeActivity;
import cc.lormerel.tuogan.feature.mine.AccountSafeActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.FeedbackActivity;
import cc.lormerel.tuogan.feature.mine.FeedbackActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.FeedbackViewModel;
import cc.lormerel.tuogan.feature.mine.UpdateNicknameActivity;
import cc.lormerel.tuogan.feature.mine.UpdateNicknameActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.UserSetActivity;
import cc.lormerel.tuogan.feature.mine.UserSetActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.device.BindUserInfoActivity;
import cc.lormerel.tuogan.feature.mine.device.BindUserInfoActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.device.DeviceBindInfoActivity;
import cc.lormerel.tuogan.feature.mine.device.DeviceBindInfoActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.device.DeviceInfoActivity;
import cc.lormerel.tuogan.feature.mine.device.DeviceInfoActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActionActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActionActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditTitleActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditTitleActivity_MembersInjector;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneManageActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneManageActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wraps ActivityModule's activity provider in DoubleCheck, so the module is asked for the
   * FragmentActivity at most once per component. Every later get() returns that same object,
   * including across threads.
   */
  private Provider<FragmentActivity> provideActivityProvider;

  private ActivityModule activityModule;

  /**
   * Source of app-wide objects; of these, only getGson is read here.
   */
  private AppComponent appComponent;

  /**
   * Either the instance passed to the Builder or a default one created in build().
   */
  private ViewModelInjectModel viewModelInjectModel;

  /**
   * Private so that instances come only from Builder.build(), which has already checked the
   * required parts.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call runs the module's provide method again with the one shared activity. An
   * activity whose injection calls this twice therefore triggers two provide calls.
   */
  private UserViewModel getUserViewModel() {
    return ViewModelInjectModel_ProvideUserViewModelFactory.proxyProvideUserViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  private SceneViewModel getSceneViewModel() {
    return ViewModelInjectModel_ProvideSceneViewModelFactory.proxyProvideSceneViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  private DeviceViewModel getDeviceViewModel() {
    return ViewModelInjectModel_ProvideDeviceViewModelFactory.proxyProvideDeviceViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  private LoginViewModel getLoginViewModel() {
    return ViewModelInjectModel_ProvideLoginViewModelFactory.proxyProvideLoginViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  /**
   * Used by both RegisterActivity and ForgetPasswordActivity, and each injection makes its own
   * call.
   */
  private RegisterViewModel getRegisterViewModel() {
    return ViewModelInjectModel_ProvideRegisterViewModelFactory.proxyProvideRegisterViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  /**
   * Comes from ActivityModule rather than ViewModelInjectModel, also receives the shared activity,
   * and is used only by SceneManageActivity.
   */
  private LinearLayoutManager getLinearLayoutManager() {
    return ActivityModule_ProvideLinearLayoutManagerFactory.proxyProvideLinearLayoutManager(
        activityModule, provideActivityProvider.get());
  }

  private FeedbackViewModel getFeedbackViewModel() {
    return ViewModelInjectModel_ProvideFeedbackViewModelFactory.proxyProvideFeedbackViewModel(
        viewModelInjectModel, provideActivityProvider.get());
  }

  /**
   * Runs once from the constructor and must finish before any inject call, since every getter
   * reads these fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.viewModelInjectModel = builder.viewModelInjectModel;
    // Built from builder.activityModule, which build() has already checked is set, so a missing
    // module fails there and not here.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.activityModule = builder.activityModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Each inject overload forwards to its private helper and ignores the returned instance; the
   * caller's object is filled in place.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    injectForgetPasswordActivity(activity);
  }

  @Override
  public void inject(SceneManageActivity activity) {
    injectSceneManageActivity(activity);
  }

  @Override
  public void inject(MainEditActivity activity) {
    injectMainEditActivity(activity);
  }

  @Override
  public void inject(UserSetActivity activity) {
    injectUserSetActivity(activity);
  }

  @Override
  public void inject(AccountSafeActivity activity) {
    injectAccountSafeActivity(activity);
  }

  @Override
  public void inject(SceneEditActivity activity) {
    injectSceneEditActivity(activity);
  }

  @Override
  public void inject(SceneEditTitleActivity activity) {
    injectSceneEditTitleActivity(activity);
  }

  @Override
  public void inject(UpdateNicknameActivity activity) {
    injectUpdateNicknameActivity(activity);
  }

  @Override
  public void inject(UpdateUserTitleActivity activity) {
    injectUpdateUserTitleActivity(activity);
  }

  @Override
  public void inject(SceneEditActionActivity activity) {
    injectSceneEditActionActivity(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    injectFeedbackActivity(activity);
  }

  @Override
  public void inject(DeviceBindInfoActivity activity) {
    injectDeviceBindInfoActivity(activity);
  }

  @Override
  public void inject(DeviceInfoActivity activity) {
    injectDeviceInfoActivity(activity);
  }

  @Override
  public void inject(BindUserInfoActivity activity) {
    injectBindUserInfoActivity(activity);
  }

  @Override
  public void inject(MainActivity mainActivity) {}

  /**
   * Fills three separate view-model fields, each from its own provide call, all tied to the same
   * cached activity.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    SplashActivity_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    SplashActivity_MembersInjector.injectMDeviceViewModel(instance, getDeviceViewModel());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMLoginViewModel(instance, getLoginViewModel());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectMAccountViewModel(instance, getRegisterViewModel());
    return instance;
  }

  /**
   * Uses the RegisterViewModel binding, the same one RegisterActivity gets, stored in a field
   * named for registration.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    ForgetPasswordActivity_MembersInjector.injectMRegisterViewModel(
        instance, getRegisterViewModel());
    return instance;
  }

  private SceneManageActivity injectSceneManageActivity(SceneManageActivity instance) {
    SceneManageActivity_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    // The layout manager is built by ActivityModule from the cached activity, in the same way as
    // the view models.
    SceneManageActivity_MembersInjector.injectMLayoutManager(instance, getLinearLayoutManager());
    return instance;
  }

  private MainEditActivity injectMainEditActivity(MainEditActivity instance) {
    // Fills the field held at the TakePhoneActivity level first, then the MainEditActivity one.
    // Each gets the result of its own getUserViewModel call, so whether both point to one object
    // depends on the module's provide method.
    TakePhoneActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    MainEditActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    return instance;
  }

  private UserSetActivity injectUserSetActivity(UserSetActivity instance) {
    // Same two-level pattern as MainEditActivity: the TakePhoneActivity-level field first, then
    // this class's own, each from a separate call.
    TakePhoneActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    UserSetActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    return instance;
  }

  private AccountSafeActivity injectAccountSafeActivity(AccountSafeActivity instance) {
    AccountSafeActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    return instance;
  }

  private SceneEditActivity injectSceneEditActivity(SceneEditActivity instance) {
    SceneEditActivity_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    // checkNotNull throws a NullPointerException with this message if the AppComponent returns
    // null, so a missing Gson fails here rather than inside the activity.
    SceneEditActivity_MembersInjector.injectMGson(
        instance, Preconditions.checkNotNull(
            appComponent.getGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SceneEditTitleActivity injectSceneEditTitleActivity(SceneEditTitleActivity instance) {
    SceneEditTitleActivity_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    return instance;
  }

  private UpdateNicknameActivity injectUpdateNicknameActivity(UpdateNicknameActivity instance) {
    UpdateNicknameActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    return instance;
  }

  private UpdateUserTitleActivity injectUpdateUserTitleActivity(UpdateUserTitleActivity instance) {
    UpdateUserTitleActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    return instance;
  }

  private SceneEditActionActivity injectSceneEditActionActivity(SceneEditActionActivity instance) {
    SceneEditActionActivity_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    FeedbackActivity_MembersInjector.injectMFeedbackViewModel(instance, getFeedbackViewModel());
    return instance;
  }

  private DeviceBindInfoActivity injectDeviceBindInfoActivity(DeviceBindInfoActivity instance) {
    DeviceBindInfoActivity_MembersInjector.injectMUserViewModel(instance, getUserViewModel());
    return instance;
  }

  private DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
    DeviceInfoActivity_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    return instance;
  }

  private BindUserInfoActivity injectBindUserInfoActivity(BindUserInfoActivity instance) {
    BindUserInfoActivity_MembersInjector.injectMSceneViewModel(instance, getSceneViewModel());
    return instance;
  }

  /**
   * Collects the three parts. Each setter rejects null at once, and setting one twice keeps the
   * last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ViewModelInjectModel viewModelInjectModel;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in this order: ActivityModule, then the ViewModelInjectModel default, then
     * AppComponent. For example, a Builder given only an AppComponent fails on the first check
     * with an IllegalStateException naming ActivityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // ViewModelInjectModel is optional because it can be created with no arguments. The default
      // is stored on the Builder, so a second build() reuses it.
      if (viewModelInjectModel == null) {
        this.viewModelInjectModel = new ViewModelInjectModel();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws a NullPointerException on null, so a null argument fails at this call
      // instead of later in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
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
