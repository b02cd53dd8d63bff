/*
 * Tab fragment that lists community articles, with pull-to-refresh and paged loading. initView
 * sets up the toolbar and RecyclerView, and initData fetches page one. Each successful fetch
 * appends to mListsBeans and advances mCurrentPage, and mTotalPage from the response decides
 * whether onLoadMoreRequested fetches again or ends loading. A refresh clears the list and starts
 * again from page 1, and tapping a row opens that article's link in BrowserActivity.
 */
package cc.lormerel.tuogan.feature.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.Article;
import cc.lormerel.iotkit.community.IotKitCommunityManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseFragment;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.feature.BrowserActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityTabFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tvAppbarTitle;

    @BindView(R.id.rv_community_article)
    RecyclerView mRvCommunityArticle;
    @BindView(R.id.srl_main)
    SwipeRefreshLayout mSrlMain;

    private ArticleAdapter mArticleAdapter;
    /**
     * Backing list shared with the adapter: it is passed to the constructor and given again to
     * setNewData after each page.
     */
    private List<Article.ListsBean> mListsBeans;
    /**
     * Next page to request, counted from 1; after each success it already points one past the last
     * loaded page.
     */
    private int mCurrentPage = 1;
    /**
     * Last page number the server reported; it stays 0 until the first response.
     */
    private int mTotalPage;

    public static CommunityTabFragment newInstance() {
        Bundle args = new Bundle();
        CommunityTabFragment fragment = new CommunityTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Clears the navigation icon so the toolbar shows no up button.
        mToolbar.setNavigationIcon(null);
        tvAppbarTitle.setText(R.string.community_title);
        initRecycleView();
    }

    @Override
    protected void initData() {
        getArticleList();
    }

    private void initRecycleView() {
        mListsBeans = new ArrayList<>();
        mArticleAdapter = new ArticleAdapter(R.layout.item_main_dynamic, mListsBeans);
        mSrlMain.setOnRefreshListener(this);
        mRvCommunityArticle.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvCommunityArticle.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        mRvCommunityArticle.setAdapter(mArticleAdapter);
        mArticleAdapter.setOnItemClickListener(this);
        mArticleAdapter.setOnLoadMoreListener(this, mRvCommunityArticle);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the screen at once; the page counter
        // is reset so the fetch starts over.
        mListsBeans.clear();
        mArticleAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
        getArticleList();
    }

    /**
     * 获取文章列表
     */
    private void getArticleList() {
        IotKitCommunityManager.getInstance()
                .getArticleList(MainApplication.getInstance().getPreferences().getUserId(),
                        mCurrentPage, 20, new IotKitHttpCallback<Article>() {
                            @Override
                            public void onSuccess(Article article) {
                                hideRefresh();
                                // Example: after page 1 loads, mCurrentPage becomes 2; with
                                // getLastPage 3, pages 2 and 3 load on scroll, and then 4 > 3 ends
                                // load-more.
                                mCurrentPage++;
                                mTotalPage = article.getLastPage();
                                mListsBeans.addAll(article.getLists());
                                mArticleAdapter.setNewData(mListsBeans);
                            }

                            @Override
                            public void onError(String code, String msg) {
                                hideRefresh();
                                // Any error also marks load-more as failed, even when the request
                                // came from a refresh or the first load.
                                mArticleAdapter.loadMoreFail();
                            }
                        });
    }

    /**
     * 隐藏刷新
     */
    private void hideRefresh() {
        // mSrlMain is null once the views are unbound, and the network callback can arrive after
        // that.
        if (mSrlMain != null && mSrlMain.isRefreshing()) {
            mSrlMain.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_tab;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Article.ListsBean item = (Article.ListsBean) adapter.getItem(position);
        // Skips the click if getItem returns no item for this position.
        if (item == null) {
            return;
        }
        // Opens the article's info link with its title and abstract; the trailing null and true
        // are passed to BrowserActivity unchanged.
        BrowserActivity.actionStart(_mActivity, item.getInfo_link(), item.getTitle(), item.getAbstractX(), null, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with zero delay moves the check into a later message on the view's queue, so it
        // does not run inside the adapter's own callback.
        mRvCommunityArticle.postDelayed(() -> {
            // Pages remain while mCurrentPage <= mTotalPage; with mTotalPage 3, a value of 3
            // fetches once more and 4 ends loading.
            if (mCurrentPage <= mTotalPage) {
                getArticleList();
            } else {
                mArticleAdapter.loadMoreEnd();
            }
        }, 0);
    }

}
