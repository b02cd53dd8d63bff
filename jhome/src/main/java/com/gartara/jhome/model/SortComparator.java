package com.gartara.jhome.model;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders product classes by their id, smallest first.
 */
public class SortComparator implements Comparator<Map.Entry<String, ClassBean>> {
    @Override
    public int compare(Map.Entry<String, ClassBean> o1, Map.Entry<String, ClassBean> o2) {
        // Integer.compare cannot overflow the way subtracting ids could; a null ClassBean throws.
        return Integer.compare(o1.getValue().id, o2.getValue().id);
    }
}
