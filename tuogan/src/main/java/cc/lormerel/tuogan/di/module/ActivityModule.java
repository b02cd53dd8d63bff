/*
 * Supplies the activity given at construction as a FragmentActivity, plus a layout manager and a
 * vertical divider built on it.
 */
package cc.lormerel.tuogan.di.module;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import cc.lormerel.tuogan.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Activity-scoped bindings: the activity itself, and the list helpers built on it.
 */
@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public FragmentActivity provideActivity() {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException when it
        // is injected.
        return (FragmentActivity) mActivity;
    }

    @Provides
    public LinearLayoutManager provideLinearLayoutManager(FragmentActivity activity) {
        // Unscoped, so each injection point gets its own manager, because a RecyclerView needs a
        // layout manager it does not share.
        return new LinearLayoutManager(activity);
    }

    @Provides
    public DividerItemDecoration provideDividerItemDecoration(FragmentActivity activity) {
        return new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
    }
}
