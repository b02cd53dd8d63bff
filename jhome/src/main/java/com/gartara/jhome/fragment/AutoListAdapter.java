/*
 * Binds each automation card, which has a name, an on/off switch and a nested grid of icons
 * summarising the automation. Icons go into one shared list in this order: triggers, then a
 * divider icon and the conditions, then another divider icon and the actions. Actions are added
 * only while the list is below two grid rows. Switch changes go to AutoFragment's static view
 * model.
 */
package com.gartara.jhome.fragment;

import android.util.DisplayMetrics;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.http.model.AutoListEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartara.jhome.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class AutoListAdapter extends BaseQuickAdapter<AutoListEntity.ContentBean, BaseViewHolder> {

    /**
     * One list shared by every row; each convert clears and refills it before passing it to a new
     * AutoIconAdapter.
     */
    private List<AutoIcon> iconList = new ArrayList<>();
    private AutoIconAdapter iconAdapter;

    public AutoListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.swOpen);
    }

    public AutoListAdapter(int layoutResId, List<AutoListEntity.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AutoListEntity.ContentBean item) {
        TextView textView = helper.getView(R.id.tvSceneName);
        RecyclerView recyclerView = helper.getView(R.id.rvList);
        Switch switchOpen = helper.getView(R.id.swOpen);
        CardView outRv = helper.getView(R.id.outRv);

        CardView cvAuto = helper.getView(R.id.cvAuto);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Screen width in dp, used below to size the icon grid.
        int width = (int) (dm.widthPixels / dm.density);

        iconList.clear();
        for (int i = 0; i < item.getTriggerList().size(); i++) {
            AutoIcon icon = new AutoIcon();
            // Condition type 3 shows the device's product icon; every other type gets the generic
            // point icon.
            if (item.getTriggerList().get(i).getConditionType() == 3) {
                icon.setIcon(item.getTriggerList().get(i).getDeviceAttributeCondition().getProductIcon());
            } else {
                icon.setIcon(R.drawable.icon_point);
            }
            iconList.add(icon);
        }
        // The divider icon is added only when at least one condition exists, and the same holds
        // for actions below.
        if (item.getConditionList().size() > 0) {
            AutoIcon icon = new AutoIcon();
            icon.setIcon(R.drawable.scene_one);
            iconList.add(icon);
        }
        for (int i = 0; i < item.getConditionList().size(); i++) {
            AutoIcon icon = new AutoIcon();
            if (item.getConditionList().get(i).getConditionType() == 3) {
                icon.setIcon(item.getConditionList().get(i).getDeviceAttributeCondition().getProductIcon());
            } else {
                icon.setIcon(R.drawable.icon_range);
            }
            iconList.add(icon);
        }
        if (item.getActionList().size() > 0) {
            AutoIcon autoIcon = new AutoIcon();
            autoIcon.setIcon(R.drawable.scene_more);
            iconList.add(autoIcon);
        }
        for (int i = 0; i < item.getActionList().size(); i++) {
            AutoIcon icon = new AutoIcon();
            icon.setIcon(item.getActionList().get(i).getProductIcon());
            // The cap is two rows. At 360dp, (308*2)/30 = 20 icons. Only actions are held back by
            // it, so triggers and conditions alone can exceed it.
            if (iconList.size() < ((width - 52) * 2) / 30) {
                iconList.add(icon);
            }
        }
        iconAdapter = new AutoIconAdapter(R.layout.auto_icon_list);
        // Columns = (width - 52) / 30. A 360dp screen gives 308 / 30 = 10 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), (width - 52) / 30, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        iconAdapter.setList(iconList);
        recyclerView.setAdapter(iconAdapter);

        // a recycled holder still carries the previous item's listener
        switchOpen.setOnCheckedChangeListener(null);
        // Setting the checked state after the old listener is cleared, and before the new one is
        // attached, keeps binding from calling manualAuto. An autoSwitch of 1 means on; any other
        // value means off.
        if ((item.getAutoSwitch()) == 1) {
            switchOpen.setChecked(true);
        } else {
            switchOpen.setChecked(false);
        }

        textView.setText(item.getSceneName() != null ? item.getSceneName() : "");

        // Passes touches on the inner grid to the outer card and returns the card's result as the
        // handled flag.
        recyclerView.setOnTouchListener((v, event) -> outRv.onTouchEvent(event));

        switchOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Uses 1 for on and 0 for off, matching how autoSwitch is read above.
            int auto = 0;
            if (isChecked)
                auto = 1;
            // The item is captured at bind time, so the id sent is that of the row currently bound
            // to this holder.
            AutoFragment.mViewModel.manualAuto(item.getId(), auto);
        });
    }
}
