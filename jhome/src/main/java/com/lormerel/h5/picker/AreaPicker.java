/*
 * Loads a two-level province and city list from the bundled area.json asset into static lists that
 * every instance shares, then shows it as a linked two-column options picker. init must run first
 * and fills the lists on a worker thread. pick reads the lists under the same lock, so a pick that
 * comes before loading finishes, or after a failed load, reports an error instead of showing an
 * empty wheel. A confirmed choice comes back through the callback as an "id-id" string plus a
 * display name. Cancel returns confirm false with empty strings.
 */
package com.lormerel.h5.picker;

import android.content.Context;
import android.util.Log;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.GsonUtils;
import com.lormerel.h5.utils.H5DataUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaPicker extends Picker {
    /**
     * Province entries in file order. The monitor of this list also guards options2Items, so both
     * lists change and are read together.
     */
    private static final List<AreaJsonBean> options1Items = new ArrayList<>();
    /**
     * Runs parallel to options1Items: index i holds the city list of province i, which the second
     * wheel shows once the first wheel selects i.
     */
    private static final List<List<AreaJsonBean>> options2Items = new ArrayList<>();

    AreaPicker(Context context) {
        super(context);
    }

    public static void init(final Context context) {
        // Parsing runs off the calling thread and nothing signals completion, so callers only find
        // out through the empty check in pick.
        new Thread(() -> {
            try {
                InputStreamReader inputStreamReader
                        = new InputStreamReader(context.getAssets().open("area.json"));
                List<AreaJsonBean> temp = GsonUtils.getInstance().fromJson(inputStreamReader, new TypeToken<List<AreaJsonBean>>() {
                }.getType());
                // Both lists are rebuilt inside one lock, so a concurrent pick never sees
                // provinces without their matching city lists. Calling init again replaces the
                // data rather than appending to it.
                synchronized (options1Items) {
                    options1Items.clear();
                    options1Items.addAll(temp);
                    options2Items.clear();
                    for (int i = 0; i < options1Items.size(); i++) {
                        //该省份的城市列表
                        List<AreaJsonBean> cities = options1Items.get(i).getCity();
                        options2Items.add(cities);
                    }
                }
            } catch (IOException | JsonParseException e) {
                // A missing asset or malformed JSON leaves the previous data, or empty lists, in
                // place and is only logged.
                Log.e("SPECTRE", "AreaPicker:init => " + e.getMessage());
            }
        }).start();
    }

    /**
     * 区域选择器
     */
    @Override
    public void pick(HashMap data, final XJJSCallbackInterface callback) {
        // The default has the form "provinceId-cityId", for example "110000-110100". An empty or
        // absent value selects the first province and its first city.
        String defaultVal = H5DataUtils.getString(data.get("default"), "");
        String[] split = defaultVal.split("-");
        int proId = defaultVal.isEmpty() ? 0 : Integer.parseInt(split[0]);
        int cityId = defaultVal.isEmpty() ? 0 : Integer.parseInt(split[1]);
        int option1 = 0;
        int option2 = 0;
        // 查找数据
        synchronized (options1Items) {
            // Empty means init has not finished or has failed, so the caller gets an error and no
            // picker is shown.
            if (options1Items.isEmpty()) {
                callback.onFinishedWithError(new HashMap<Object, Object>(),
                        new IllegalStateException("Area data is not loaded"));
                return;
            }
            // Turns the ids into wheel positions. An id not found leaves the index at 0, so an
            // unknown province falls back to the first one and an unknown city to the first city
            // of the chosen province.
            for (int i = 0, cnt = options1Items.size(); i < cnt; i++) {
                if (options1Items.get(i).getId() == proId) {
                    option1 = i;
                    break;
                }
            }
            List<AreaJsonBean> cities = options2Items.get(option1);
            for (int i = 0, cnt = cities.size(); i < cnt; i++) {
                if (cities.get(i).getId() == cityId) {
                    option2 = i;
                    break;
                }
            }
        }
        OptionsPickerBuilder builder =
                new OptionsPickerBuilder(
                        this.context,
                        (options1, options2, options3, v) -> {
                            // options1 and options2 are wheel positions, mapped back through the
                            // shared lists to names and ids. For example, positions 0 and 0 give
                            // select "110000-110100" and a display of both names joined by " - ".
                            HashMap<Object, Object> m = new HashMap<>();
                            // 返回的分别是三个级别的选中位置
                            String pro = options1Items.get(options1).getName();
                            String city = options2Items.get(options1).get(options2).getName();
                            int proId1 = options1Items.get(options1).getId();
                            int cityId1 = options2Items.get(options1).get(options2).getId();
                            m.put("confirm",true);
                            m.put("select", proId1 + "-" + cityId1);
                            m.put("display", pro + " - " + city);
                            callback.onFinished(m);
                        }).addOnCancelClickListener(v -> {
            HashMap<Object, Object> m = new HashMap<>();
            try {
                m.put("confirm", false);
                m.put("select", "");
                m.put("display", "");
                callback.onFinished(m);
            } catch (Exception e) {
                callback.onFinishedWithError(m,e);
            }
        })
                .setTitleText(String.valueOf(data.get("title")))
                .setSelectOptions(option1, option2);
        OptionsPickerView pv = builder.build();
        // 二级联动效果
        pv.setPicker(options1Items, options2Items);
        pv.show();
    }


    /**
     * 地址json bean
     */
    private static class AreaJsonBean implements IPickerViewData {
        /**
         * id : 110000
         * name : 北京市
         * city : [{"id":110100,"name":"北京市","city":[{"id":110101,"name":"东城区"},{"id":110102,"name":"西城区"},{"id":110105,"name":"朝阳区"},{"id":110106,"name":"丰台区"},{"id":110107,"name":"石景山区"},{"id":110108,"name":"海淀区"},{"id":110109,"name":"门头沟区"},{"id":110111,"name":"房山区"},{"id":110112,"name":"通州区"},{"id":110113,"name":"顺义区"},{"id":110114,"name":"昌平区"},{"id":110115,"name":"大兴区"},{"id":110116,"name":"怀柔区"},{"id":110117,"name":"平谷区"},{"id":110228,"name":"密云县"},{"id":110229,"name":"延庆县"},{"id":110230,"name":"其它区"}]}]
         */

        private int id;
        private String name;
        /**
         * A nested list of the same type. At province level it holds cities, and the JSON can nest
         * one level deeper, which this picker does not display.
         */
        private List<AreaJsonBean> city;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaJsonBean> getCity() {
            return city;
        }

        public void setCity(List<AreaJsonBean> city) {
            this.city = city;
        }

        /**
         * Supplies the label the picker wheel shows for this entry.
         */
        @Override
        public String getPickerViewText() {
            return this.name;
        }
    }
}
