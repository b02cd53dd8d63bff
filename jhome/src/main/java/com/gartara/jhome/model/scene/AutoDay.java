package com.gartara.jhome.model.scene;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A weekday as shown in time triggers and conditions.
 */
@Data
@NoArgsConstructor
public class AutoDay {
    /**
     * Text shown for the day in trigger and condition lists.
     */
    private String name;
}
