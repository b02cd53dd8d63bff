package com.gartara.jhome.adpter.scene;

import android.text.TextUtils;
import android.widget.CheckedTextView;

import cc.lormerel.lib.http.model.DeviceAttrModel;
import cc.lormerel.lib.http.model.SceneEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The attribute options of a device (DeviceAttrActivity, AutoAttrActivity), one row each; the
 * option the action or condition holds now is checked.
 */
public class SceneAttrAdapter extends BaseQuickAdapter<DeviceAttrModel.ContentBean, BaseViewHolder> {
    /**
     * The option that is checked now. It must not be null, because every row is compared with it.
     */
    private final SceneEntity.AttrBean mSelected;

    public SceneAttrAdapter(SceneEntity.AttrBean selected) {
        super(android.R.layout.simple_list_item_single_choice);
        mSelected = selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceAttrModel.ContentBean item) {
        CheckedTextView text = holder.getView(android.R.id.text1);
        // An option without a name of its own reads "attribute value".
        text.setText(TextUtils.isEmpty(item.getAutoName()) ? item.getAttributeName() + " " + item.getAttributeValue() : item.getAutoName());
        // A row is checked only when both key and value match, so another attribute with the same
        // value stays unchecked. TextUtils.equals treats two nulls as equal.
        text.setChecked(TextUtils.equals(item.getAttributeKey(), mSelected.getAttributeKey())
                && TextUtils.equals(item.getAttributeValue(), mSelected.getExpectValue()));
    }
}
