/*
 * Declares the fragment-scoped component that depends on AppComponent and draws on the fragment
 * and view-model modules; DaggerFragmentComponent implements it.
 */
package cc.lormerel.tuogan.di.component;

import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.di.FragmentScope;
import cc.lormerel.tuogan.di.module.FragmentModule;
import cc.lormerel.tuogan.di.module.ViewModelInjectModel;
import cc.lormerel.tuogan.feature.device.DeviceTabFragment;
import cc.lormerel.tuogan.feature.mine.MineTabFragment;

import dagger.Component;

@FragmentScope
@Component(
    dependencies = AppComponent.class,
    modules = {
      FragmentModule.class,
      ViewModelInjectModel.class
    })
public interface FragmentComponent {

  // Returns the activity cached for the lifetime of one component instance.
  FragmentActivity getActivity();

  void inject(DeviceTabFragment deviceTabFragment);

  void inject(MineTabFragment mineTabFragment);
}
