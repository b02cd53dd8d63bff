package com.gartara.jhome.model.scene;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One choice of the scene icon grid: its drawable.
 */
@Data
@NoArgsConstructor
public class SceneIcon {
    /**
     * Drawable resource id; boxed, so a new SceneIcon holds null.
     */
    private Integer icon;
}
