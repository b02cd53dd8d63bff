/*
 * Callback that passes the tapped product entry to its listener.
 */
package com.gartara.jhome.inter;

import cc.lormerel.lib.http.model.ProductResultBean;

public interface OnItemNewClickListener {
    void onItemClick(ProductResultBean.ContentBean contentBean);
}
