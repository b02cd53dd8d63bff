/*
 * Binds scene action items to rows of a quick adapter list. Each row shows the device's localized
 * name, the text built by the item's actionContext, and the product icon loaded through
 * ImageLoader. Rows for removed devices (status -1) show a red notice in place of the action text,
 * and items flagged for deletion have their swipe menu reset on bind. The layout-only constructor
 * also registers the name, content, right and delete views for child clicks, so the host can react
 * to taps and swipe-menu buttons.
 */
package com.gartara.jhome.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.lormerel.lib.http.model.SceneEntity;
import cc.lormerel.lib.http.model.UserSceneListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import java.util.List;

/**
 * 描述:  动作列表
 */
public class ActionAdapter extends BaseQuickAdapter<SceneEntity.ActionListBean, BaseViewHolder> {

    private List<UserSceneListModel.ContentBean.ActionListBean> mAttr;

    public ActionAdapter(int layoutId, @Nullable List<SceneEntity.ActionListBean> data) {
        super(layoutId, data);
    }

    public ActionAdapter(int layoutId) {
        super(layoutId);
        // Only this constructor registers these ids; an adapter built with the list-taking
        // constructor registers no child click views.
        addChildClickViewIds(R.id.tvDeviceName);
        addChildClickViewIds(R.id.content);
        addChildClickViewIds(R.id.right);
        addChildClickViewIds(R.id.tvDelete);
    }


    @Override
    protected void convert(BaseViewHolder holder, SceneEntity.ActionListBean item) {
        TextView tvName = holder.getView(R.id.tvDeviceName);
        TextView tvStatus = holder.getView(R.id.tvDeviceAction);
        TextView tvActionStatus = holder.getView(R.id.tvStatus);
        ImageView img = holder.getView(R.id.ivDeviceIcon);
        tvName.setText(item.getLocaleDeviceName(getContext()));

        // Resetting the swipe menu on each bind of a deleted item puts the row back into its reset
        // state.
        if (item.isDelete()) {
            EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.es);
            easySwipeMenuLayout.resetStatus();
        }

        tvStatus.setText(item.actionContext(getContext()));
        // The null check guards the boxed status before the comparison; -1 replaces the action
        // text set just above with the removal message in red.
        if (item.getStatus() != null && item.getStatus() == -1) {
            tvStatus.setText(getContext().getResources().getString(R.string.device_has_been_removed));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }
        ImageLoader.loadImage(getContext(), item.getProductIcon(), img);
    }
}
