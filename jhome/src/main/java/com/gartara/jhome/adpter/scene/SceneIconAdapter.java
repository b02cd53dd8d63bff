/*
 * Shows SceneIcon drawables in a grid and tints the cell at the selected position with
 * colorPrimary. The selection is fixed when the adapter is built, so showing a different one needs
 * a new adapter. A position outside the list tints no cell.
 */
package com.gartara.jhome.adpter.scene;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.gartara.jhome.R;
import com.gartara.jhome.model.scene.SceneIcon;

import java.util.List;

/**
 * The grid of scene icons; the selected one is tinted in the app's primary colour.
 */
public class SceneIconAdapter extends BaseAdapter {
    private final List<SceneIcon> mList;
    private final Context mContext;
    /**
     * A position in mList, not an icon resource id.
     */
    private final int mSelected;

    public SceneIconAdapter(List<SceneIcon> list, Context context, int selected) {
        mList = list;
        mContext = context;
        mSelected = selected;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SceneIcon getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scene_icon, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.iv_scene_icon_item);
        Integer res = getItem(position).getIcon();
        if (res != null) {
            icon.setImageResource(res);
        }
        // Cells that are not selected get an explicit null tint, because a recycled convertView
        // may still carry the tint from the selected cell.
        icon.setImageTintList(position == mSelected
                ? ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorPrimary))
                : null);
        return convertView;
    }
}
