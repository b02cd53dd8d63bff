/*
 * Dismisses the given dialog only when it is non-null and currently showing, so callers can pass a
 * dialog in any state.
 */
package com.lormerel.h5.utils.dialog;

import com.sellevo.common.BaseNewDialog;

public class DialogManager {

    public static void clearShow(BaseNewDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
