/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentation), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * A fragment that hosts child {@link SupportFragment}s in its child fragment manager. Children
 * are added with their class name as tag, so {@link #findChildFragment} finds them by class.
 */
public class SupportFragment extends Fragment {

    /** The hosting activity, set from {@link #onAttach}. */
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    /** The child fragment of class {@code fragmentClass}, or null. */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }

    /**
     * Adds all {@code fragments} to the container {@code containerId} of the child fragment
     * manager and hides every one but the one at {@code showPosition}.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Shows {@code showFragment} and hides {@code hideFragment} (when not null and not the same)
     * in the fragment manager {@code showFragment} was added to.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentManager manager = showFragment.getFragmentManager();
        if (manager == null) {
            manager = getChildFragmentManager();
        }
        FragmentTransaction transaction = manager.beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide(hideFragment);
        }
        transaction.commit();
    }
}
