/*
 * Shows scenes as cards. getItemView sets each row to half of the screen width left after 42dp of
 * spacing, and convert fills in the title, description and icon from a SceneManageBean.
 */
package cc.lormerel.tuogan.feature.device.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.utils.AppUtils;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 情景列表适配器
 */
public class SceneListAdapter extends BaseQuickAdapter<SceneManageBean, BaseViewHolder> {
    public SceneListAdapter(int layoutResId, @Nullable List<SceneManageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Inflating with the parent and attachToRoot set to false gives the view layout params
        // from the parent, and the width change below depends on them.
        View view = mLayoutInflater.inflate(layoutResId, parent, false);
        // Example: on a 1080px screen where dp2px gives 126 for 42dp, the width is (1080 - 126) /
        // 2 = 477px. Integer division drops any odd leftover pixel.
        int width = (AppUtils.getScreenWidth(mContext)
                - AppUtils.dp2px(mContext, 42)) / 2;  // 扣除 42dp 间距后两列平分屏幕宽度
        view.getLayoutParams().width = width;
        return view;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneManageBean item) {
        TextView tv_scene_list_name = helper.getView(R.id.iv_scene_list_name);
        TextView tv_scene_list_desc = helper.getView(R.id.iv_scene_list_desc);
        ImageView iv_scene_list_icon = helper.getView(R.id.iv_scene_list_icon);

        tv_scene_list_name.setText(item.getTitle());
        String description = item.getDescription();
        // A null or empty description is replaced by the activate_scene string.
        if (description == null || description.isEmpty()) {
            tv_scene_list_desc.setText(mContext.getText(R.string.activate_scene).toString());
        } else {
            tv_scene_list_desc.setText(description);
        }
        ImageLoader.loadImage(mContext, item.getIcons(), iv_scene_list_icon);
    }
}
