/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentation), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that hosts {@link SupportFragment}s in its support fragment manager. Fragments are
 * added with their class name as tag, so {@link #findFragment} finds them by class.
 */
public class SupportActivity extends AppCompatActivity {

    /** Adds {@code toFragment} to the container {@code containerId}, tagged with its class name. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    /** The fragment of class {@code fragmentClass} in this activity's fragment manager, or null. */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }

    /** Back key: pops the fragment back stack when it has entries, otherwise finishes. */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
