/*
 * Inflates the shared empty-state view for lists.
 */
package cc.lormerel.tuogan.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cc.lormerel.tuogan.R;

public class RecyclerViewUtils {

    public static View getEmptyView(Context context) {
        // With a null root, the XML root's layout_ parameters are not applied, so the adapter or
        // container sets the size.
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
    }
}
