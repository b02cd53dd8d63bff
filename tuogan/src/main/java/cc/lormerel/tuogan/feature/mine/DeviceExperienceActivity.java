/*
 * Shows the three experience products as a divided vertical list. Each row takes its picture and
 * brand from DeviceModel by model name, and its display name from a string array by position. The
 * string array must list names in the same order as MODELS and be at least as long, or rows show
 * the wrong name or throw.
 */
package cc.lormerel.tuogan.feature.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.utils.model.DeviceModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

/**
 * 设备体验: the products there are to try out, each with its picture, name and brand.
 */
public class DeviceExperienceActivity extends AbstractActivity {
    /**
     * The products' model names, in the order of R.array.device_experience_names.
     */
    private static final String[] MODELS = {
            "LORMEREL_LIVING_HEATER_XJ_KDY_QK_001",
            "LORMEREL_LIVING_HEATER_XJ_KDY_QK_002",
            "LORMEREL_LIVING_AIRPURIFIER_XJ_KDY_QK_003"
    };

    /**
     * Used right after super.onCreate, so it must already be bound by then.
     */
    @BindView(R.id.rv_device_experience)
    RecyclerView rvDeviceExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and captured by the adapter below; a change in the resource needs a new
        // screen.
        String[] names = getResources().getStringArray(R.array.device_experience_names);
        rvDeviceExperience.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceExperience.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Arrays.asList gives a fixed-size view of MODELS, so the rows are exactly these three
        // models in this order.
        rvDeviceExperience.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_device_experience,
                Arrays.asList(MODELS)) {
            @Override
            protected void convert(BaseViewHolder helper, String model) {
                ImageView icon = helper.getView(R.id.iv_device_experience_item);
                icon.setImageResource(DeviceModel.getModelIcon(model));
                // The name comes from the model's index in the adapter data: model ..._002 is at
                // index 1, so it shows names[1]. This holds because the model strings are
                // distinct.
                helper.setText(R.id.tv_device_experience_name, names[getData().indexOf(model)])
                        .setText(R.id.tv_device_experience_brand, DeviceModel.getModelBrand(model));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_experience;
    }
}
