package cc.lormerel.lib.http.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Result of GET /scene/api/scene?sceneType=0|1: the user's manual scenes or automations. A
 * ContentBean travels between screens as an Intent extra. Lists missing from the JSON read as
 * empty.
 */
@Data
@NoArgsConstructor
public class AutoListEntity implements Serializable {
    /**
     * Initialized so that a response without content gives an empty list. An explicit null in the
     * JSON still leaves null.
     */
    private List<ContentBean> content = new ArrayList<>();

    @Data
    @NoArgsConstructor
    public static class ContentBean implements Serializable {
        private Integer id;
        private Integer sceneType;
        private String sceneName;
        private String sceneIcon;
        private Integer sceneSwitch;
        /**
         * Automation on (1) or off (0).
         */
        private Integer autoSwitch;
        /**
         * The element types are SceneEntity's nested beans, which are Serializable too, so a whole
         * ContentBean can be serialized.
         */
        private List<SceneEntity.TriggerListBean> triggerList = new ArrayList<>();
        private List<SceneEntity.ConditionListBean> conditionList = new ArrayList<>();
        private List<SceneEntity.ActionListBean> actionList = new ArrayList<>();
    }
}
