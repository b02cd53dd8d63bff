/*
 * Switches an EditText between masked and visible password input and keeps the toggle icon's
 * selected state in step.
 */
package cc.lormerel.tuogan.utils;

import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

public class PwdEditTextUtils {

    public static void showHidePwd(boolean isShow, EditText editText, ImageView switchImage) {

        // The selected state is expected to pick the icon through a selector drawable, so the icon
        // reads selected when the password is shown.
        switchImage.setSelected(isShow);
        if (isShow) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor to the start, so it is put back at the end
        // of the current text.
        Editable t = editText.getText();
        editText.setSelection(t.toString().length());

    }
}
