/*
 * Builds a one-column options picker over the given list: the builder gets the title, the
 * preselected index and fixed cancel and submit texts and colours, then the list is attached to
 * the built picker, which is returned without being shown.
 */
package cc.lormerel.tuogan.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import cc.lormerel.tuogan.R;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

public class PickerViewHelper {
    public static <T> OptionsPickerView createOptionView(Context context, String title, int selectIndex,
            List<T> list, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView tempPickerView = new OptionsPickerView.Builder(context, listener)
                .setTitleText(title).setCancelColor(Color.DKGRAY).setCancelText("取消").setSubmitColor(
                        ContextCompat.getColor(context, R.color.colorAccent))
                .setSubmitText("确定")
                .setSelectOptions(selectIndex).build();
        tempPickerView.setPicker(list);
        return tempPickerView;
    }
}
