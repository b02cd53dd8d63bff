/*
 * Flattens a list of classes into one list of rows, titles and products, and serves two view types
 * from it, chosen by whether a row is a String. When the RecyclerView uses a GridLayoutManager, a
 * span lookup makes title rows full width and product rows one column wide. Product rows show the
 * localized name and icon and pass taps to the listener, which may be set before or after binding.
 * The rows are built once in the constructor, so adding or removing classes later does not change
 * them.
 */
package com.gartara.jhome.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.http.model.ProductResultBean;

import com.gartara.jhome.R;
import com.gartara.jhome.inter.OnItemNewClickListener;
import com.gartara.jhome.model.ClassBean;
import com.gartara.jhome.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The product catalogue by class: each class's title across the row, then its products in the
 * grid's columns. A tap on a product goes to the item click listener.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_PRODUCT = 1;

    private final Context mContext;
    /**
     * Rows in order: a String (class title) or a ProductResultBean.ContentBean.
     */
    private final List<Object> mRows = new ArrayList<>();
    private OnItemNewClickListener mListener;

    public ProductAdapter(Context context, List<ClassBean> classes) {
        mContext = context;
        // Two classes, A with products p1 and p2 and B with none, give four rows: "A", p1, p2,
        // "B". A class with a null name still gets a title row, with empty text.
        if (classes != null) {
            for (ClassBean bean : classes) {
                mRows.add(bean.className == null ? "" : bean.className);
                if (bean.classProduct != null) {
                    mRows.addAll(bean.classProduct);
                }
            }
        }
    }

    public void setItemClickListener(OnItemNewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Products are never Strings, so the row's runtime type alone tells the two layouts apart.
        return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    /**
     * In a grid, titles take the whole row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is set only if a GridLayoutManager is already in place when the adapter is
        // attached; any other layout manager keeps its default spans.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a 3-column grid a title spans 3 columns and each product 1, so each class
                    // starts on a new line.
                    return getItemViewType(position) == TYPE_TITLE ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_product_title, parent, false));
        }
        return new ProductHolder(inflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        // The holder's class matches the row's type, because both come from getItemViewType for
        // this position.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).title.setText((String) row);
            return;
        }
        ProductResultBean.ContentBean product = (ProductResultBean.ContentBean) row;
        ProductHolder productHolder = (ProductHolder) holder;
        productHolder.name.setText(product.getLocaleProductName(mContext));
        ImageLoader.loadImage(mContext, product.getProductIcon(), productHolder.icon);
        // Set on every bind because holders are recycled: the lambda has to capture this row's
        // product, not the one bound before.
        productHolder.itemView.setOnClickListener(v -> {
            // Read at tap time, so a listener set after binding still receives the clicks.
            if (mListener != null) {
                mListener.onItemClick(product);
            }
        });
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_product_title);
        }
    }

    private static class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ProductHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_product_icon);
            name = view.findViewById(R.id.tv_product_name);
        }
    }
}
