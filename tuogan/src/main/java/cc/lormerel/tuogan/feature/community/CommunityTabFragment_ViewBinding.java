/*
 * Butter Knife binding for CommunityTabFragment. The constructor finds the toolbar, the title
 * text, the article RecyclerView and the SwipeRefreshLayout by id in the given root view and
 * assigns them to the fragment's fields. findRequiredViewAsType fails if an id is missing or has
 * the wrong view type. unbind sets all four fields and the target to null.
 */
package cc.lormerel.tuogan.feature.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class CommunityTabFragment_ViewBinding implements Unbinder {
  private CommunityTabFragment target;

  @UiThread
  public CommunityTabFragment_ViewBinding(CommunityTabFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tvAppbarTitle'", TextView.class);
    target.mRvCommunityArticle = Utils.findRequiredViewAsType(source, R.id.rv_community_article, "field 'mRvCommunityArticle'", RecyclerView.class);
    target.mSrlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSrlMain'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityTabFragment target = this.target;
    // Throws if unbind runs twice, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, which is why hideRefresh checks mSrlMain
    // before using it.
    target.mToolbar = null;
    target.tvAppbarTitle = null;
    target.mRvCommunityArticle = null;
    target.mSrlMain = null;
  }
}
