/*
 * Exposes the activity currently hosting the given fragment as a FragmentActivity binding.
 */
package cc.lormerel.tuogan.di.module;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cc.lormerel.tuogan.di.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public FragmentActivity provideActivity() {
        // getActivity() is null while the fragment is detached, and the factory's null check then
        // throws.
        return fragment.getActivity();
    }
}
