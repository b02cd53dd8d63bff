/*
 * Base fragment. It inflates the layout from getLayoutId and binds views to it, then onViewCreated
 * calls initView before initData so that data loading can rely on prepared views. loginHandle and
 * logoutHandle are empty hooks for subclasses, getFragmentComponent builds injection for this
 * fragment, and the bindings are released when the view is destroyed.
 */
package cc.lormerel.tuogan.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.lormerel.tuogan.di.component.DaggerFragmentComponent;
import cc.lormerel.tuogan.di.component.FragmentComponent;
import cc.lormerel.tuogan.di.module.FragmentModule;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment base: inflates getLayoutId, binds its views, then calls initView and initData.
 */
public abstract class BaseFragment extends SupportFragment {

    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Runs after initView, so subclasses can fill views that were set up there.
        initData();
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    protected void loginHandle() {
    }

    protected void logoutHandle() {
    }

    public FragmentComponent getFragmentComponent() {
        // Builds a new component on each call, combining the application graph with this fragment.
        return DaggerFragmentComponent.builder()
                .appComponent(MainApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // The bindings are released per view, since the fragment can outlive its view and bind
            // a new one on the next onCreateView.
            mUnbinder.unbind();
        }
    }
}
