/*
 * Binds a list of product beans to grid cells, each showing the product's localized name and its
 * icon loaded through ImageLoader. Cells are recycled with a ViewHolder stored in the view's tag.
 * A null list counts as empty.
 */
package com.gartara.jhome.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lormerel.lib.http.model.ProductResultBean;

import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import java.util.List;

/**
 * The BLE devices found nearby, as products (icon and name) for the add-device screen's grid.
 * The list is shown as given, not copied.
 */
public class BleDeviceAdapter extends BaseAdapter {
    private final List<ProductResultBean.ContentBean> mList;
    private final Context mContext;

    public BleDeviceAdapter(List<ProductResultBean.ContentBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem is never asked for a position in it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ProductResultBean.ContentBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell stores its holder in its tag; a recycled cell reuses that holder and skips
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ble_device, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductResultBean.ContentBean item = getItem(position);
        holder.name.setText(item.getLocaleProductName(mContext));
        ImageLoader.loadImage(mContext, item.getProductIcon(), holder.icon);
        return convertView;
    }

    private static class ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            icon = view.findViewById(R.id.iv_ble_device_icon);
            name = view.findViewById(R.id.tv_ble_device_name);
        }
    }
}
