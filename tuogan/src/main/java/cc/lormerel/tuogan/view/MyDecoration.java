/*
 * Declares a RecyclerView ItemDecoration with no overrides, so ItemDecoration's inherited defaults
 * apply.
 */
package cc.lormerel.tuogan.view;

import android.support.v7.widget.RecyclerView;

public class MyDecoration extends RecyclerView.ItemDecoration {
}
