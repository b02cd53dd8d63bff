/*
 * Shows a single-column picker of the strings in the request's "data" array, preselects the
 * "default" entry, and returns the chosen string as both select and display.
 */
package com.lormerel.h5.picker;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lormerel.h5.callback.XJJSCallbackInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPicker extends Picker {

    CustomPicker(Context context) {
        super(context);
    }

    /**
     * 自定义数据选择器
     */
    @Override
    public void pick(HashMap data, final XJJSCallbackInterface callback) {

        try {
            // The whole request map is converted to JSON so the array and defaults can be read
            // with opt accessors. A missing or non-array "data" throws JSONException, which is
            // reported with a null result map.
            final JSONObject formatData = new JSONObject(data);
            final JSONArray dataList = formatData.getJSONArray("data");
            final List<String> list = new ArrayList<>(dataList.length());
            for (int i = 0; i < dataList.length(); i++) {
                // Non-string entries are turned into text and null slots become empty strings, so
                // list positions match wheel positions one to one.
                list.add(dataList.optString(i, ""));
            }
            // If the default appears more than once, indexOf picks its first position. If it is
            // absent or not in the list, the result is -1, which the Math.max below turns into the
            // first entry.
            int option = list.indexOf(formatData.optString("default", ""));

            OptionsPickerBuilder builder =
                    new OptionsPickerBuilder(
                            this.context, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            HashMap<Object, Object> m = new HashMap<>();
                            // options1 indexes the same list passed to setPicker, so the returned
                            // text is exactly the label that was shown.
                            String select = list.get(options1);
                            try {
                                m.put("confirm", true);
                                m.put("select", select);
                                m.put("display", select);
                                callback.onFinished(m);
                            } catch (Exception e) {
                                callback.onFinishedWithError(m, e);
                            }
                        }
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
                    .setTitleText(formatData.optString("title"))
                    .setSelectOptions(Math.max(option, 0));
            OptionsPickerView pv = builder.build();
            pv.setPicker(list);
            pv.show();
        } catch (JSONException e) {
            callback.onFinishedWithError(null, e);
        }
    }
}
