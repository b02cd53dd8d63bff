/*
 * Binds condition entries from the user scene list as time point rows. Every row gets the same
 * time point title and icon, and its text is the pointTime value read from the item's time point
 * condition. Items flagged for deletion get their swipe menu reset.
 */
package com.gartara.jhome.adpter.scene;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.lormerel.lib.http.model.UserSceneListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.gartara.jhome.R;

import java.util.List;

/**
 * 描述:  条件Adapter
 */
public class AutoConditionAdapter extends BaseQuickAdapter<UserSceneListModel.ContentBean.ConditionListBean, BaseViewHolder> {
    private List<UserSceneListModel.ContentBean.ConditionListBean> mAttr;


    public AutoConditionAdapter(int layoutId, @Nullable List<UserSceneListModel.ContentBean.ConditionListBean> data) {
        super(layoutId, data);
    }

    /**
     * Only this constructor registers the name, content and swipe-menu views for child clicks.
     */
    public AutoConditionAdapter(int layoutId) {
        super(layoutId);
        addChildClickViewIds(R.id.tvDeviceName);
        addChildClickViewIds(R.id.content);
        addChildClickViewIds(R.id.right);
        addChildClickViewIds(R.id.tvDelete);
    }


    @Override
    protected void convert(BaseViewHolder holder, UserSceneListModel.ContentBean.ConditionListBean item) {
        TextView tvName = holder.getView(R.id.tvDeviceName);
        TextView tvStatus = holder.getView(R.id.tvDeviceAction);
        TextView tvActionStatus = holder.getView(R.id.tvStatus);
        ImageView img = holder.getView(R.id.ivDeviceIcon);
        tvName.setText(getContext().getString(R.string.time_point));
        img.setImageResource(R.drawable.icon_point_intime);
        if (item.isDelete()) {
            EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.es);
            easySwipeMenuLayout.resetStatus();
        }
        // The value is read by the key "pointTime"; String.valueOf turns a null value into the
        // text "null", and the time point condition itself must be non-null.
        tvStatus.setText(String.valueOf(item.getTimePointCondition().get("pointTime")));
    }
}
