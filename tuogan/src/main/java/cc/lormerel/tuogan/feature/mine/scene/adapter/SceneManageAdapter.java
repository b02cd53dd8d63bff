package cc.lormerel.tuogan.feature.mine.scene.adapter;

import android.support.annotation.Nullable;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.bean.model.SceneManageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The scenes on the management screen: title and number of actions, with a move-up and a delete
 * button that go to the child click listener.
 */
public class SceneManageAdapter extends BaseQuickAdapter<SceneManageBean, BaseViewHolder> {

    public SceneManageAdapter(int layoutResId, @Nullable List<SceneManageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneManageBean item) {
        // The count is the size of the action list, so that list must not be null. The listener
        // tells the up and delete taps apart by view id.
        helper.setText(R.id.tv_scene_manage_title, item.getTitle())
                .setText(R.id.tv_scene_manage_count, mContext.getString(R.string.scene_manage_action_count, item.getAction().size()))
                .addOnClickListener(R.id.tv_scene_manage_up)
                .addOnClickListener(R.id.tv_scene_manage_delete);
    }
}
