/*
 * Binds scene action items to swipe-menu rows showing the device's localized name, the
 * actionContext text and the product icon. A device status of -1 switches the text to a red
 * removal notice. Items flagged for deletion get their swipe menu reset on bind. The layout-only
 * constructor registers the name, content, right and delete views for child clicks.
 */
package com.gartara.jhome.adpter.scene;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.lormerel.lib.http.model.SceneEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import java.util.List;

/**
 * 描述:  动作列表
 */
public class AutoActionAdapter extends BaseQuickAdapter<SceneEntity.ActionListBean, BaseViewHolder> {

    public AutoActionAdapter(int layoutId, @Nullable List<SceneEntity.ActionListBean> data) {
        super(layoutId, data);
    }

    /**
     * The list-taking constructor skips this registration, so its rows report no child clicks.
     */
    public AutoActionAdapter(int layoutId) {
        super(layoutId);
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
        if (item.isDelete()) {
            EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.es);
            easySwipeMenuLayout.resetStatus();
        }
        tvStatus.setText(item.actionContext(getContext()));
        // Runs after the action text is set, so the removal message takes its place.
        if (item.getStatus() != null && item.getStatus() == -1) {
            tvStatus.setText(getContext().getResources().getString(R.string.device_has_been_removed));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }
        ImageLoader.loadImage(getContext(), item.getProductIcon(), img);
    }
}
