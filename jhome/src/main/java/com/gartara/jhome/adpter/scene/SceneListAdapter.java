/*
 * Binds each scene entry to a list row: it picks an icon drawable from the entry's icon code,
 * shows the scene name, and joins the localized display names of the entry's actions into one line
 * separated by "|". BaseQuickAdapter calls convert once for each bound row, passing the holder and
 * the bean at that position.
 */
package com.gartara.jhome.adpter.scene;

import android.widget.ImageView;
import android.widget.TextView;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.SceneEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.app.AppUtils;

import java.util.List;

public class SceneListAdapter extends BaseQuickAdapter<AutoListEntity.ContentBean, BaseViewHolder> {

    public SceneListAdapter(int layoutResId, List<AutoListEntity.ContentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only this constructor registers tv_open as a child-click view; the constructor that takes
     * initial data does not.
     */
    public SceneListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_open);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoListEntity.ContentBean bean) {
        TextView tvSceneName = helper.getView(R.id.tvSceneName);
        TextView tvAutoName = helper.getView(R.id.tvAutoName);
        ImageView ivSceneIcon = helper.getView(R.id.iv_scene_icon);
        try {
            // The icon code is turned into a drawable name, so code "3" looks up "scene_3"; a null
            // code goes straight to scene_0.
            int icId = bean.getSceneIcon() != null ? AppUtils.getResource("scene_" + bean.getSceneIcon()) : R.drawable.scene_0;
            ivSceneIcon.setImageResource(icId);

        } catch (Exception e) {
            ivSceneIcon.setImageResource(R.drawable.scene_0);
            bean.setSceneIcon("0");
        }
        // A null name becomes an empty string, so setText is never handed null.
        String sceneName = "";
        if (bean.getSceneName() != null) {
            sceneName = bean.getSceneName();
        }
        tvSceneName.setText(sceneName);
        StringBuilder sb = new StringBuilder();
        // When the action list is null, tvAutoName is not set at all, so the view keeps whatever
        // text it already held.
        if (bean.getActionList() != null) {
            for (int i = 0; i < bean.getActionList().size(); i++) {
                String autoName = ((SceneEntity.ActionListBean) bean.getActionList().get(i)).getLocaleAutoName(getContext());
                String deviceName = ((SceneEntity.ActionListBean) bean.getActionList().get(i)).getLocaleDeviceName(getContext());
                String info = ((SceneEntity.ActionListBean) bean.getActionList().get(i)).getDisplayName(deviceName, autoName);
                // The separator follows every action but the last: actions A, B, C give "A|B|C",
                // and a single action gives just "A".
                if (bean.getActionList().size() > 1 && i < bean.getActionList().size() - 1) {
                    sb.append(info);
                    sb.append("|");
                } else {
                    sb.append(info);

                }
            }
            String mAutoName = sb.toString();
            tvAutoName.setText(mAutoName);
        }
    }
}
