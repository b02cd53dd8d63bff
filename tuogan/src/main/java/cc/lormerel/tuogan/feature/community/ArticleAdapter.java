/*
 * Adapter that binds each article item into a row. ImageLoader loads the cover image, and the
 * title, praise count, read count, author and abstract are written into the row's text views.
 */
package cc.lormerel.tuogan.feature.community;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cc.lormerel.iotkit.bean.http.Article;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<Article.ListsBean, BaseViewHolder> {
    public ArticleAdapter(int layoutResId, @Nullable List<Article.ListsBean> articleBeans) {
        super(layoutResId, articleBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article.ListsBean item) {
        ImageView imageView = helper.getView(R.id.iv_dynamic_cover);
        ImageLoader.loadImage(mContext, item.getCover(), imageView);
        // The counts are joined with "" to make Strings, because an int passed to setText is read
        // as a string resource id, not as text.
        helper.setText(R.id.tv_dynamic_title, item.getTitle())
                .setText(R.id.tv_dynamic_like, "" + item.getPraise_quantity())
                .setText(R.id.tv_dynamic_comment, "" + item.getRead_quantity())
                .setText(R.id.tv_dynamic_author, item.getAuthor())
                .setText(R.id.tv_content, item.getAbstractX());
    }
}
