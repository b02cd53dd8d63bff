package com.gartara.jhome.fragment;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One icon of an automation row: an image URL (String) or a drawable id (Integer).
 */
@Data
@NoArgsConstructor
public class AutoIcon {
    /**
     * Null until set, so readers must check whether it holds a String or an Integer.
     */
    private Object icon;
}
