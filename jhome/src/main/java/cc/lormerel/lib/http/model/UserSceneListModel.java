/*
 * Data beans describing a list of scenes, each with its own condition and action lists. Lombok
 * @Data generates getters, setters, equals, hashCode and toString for each class. Every nested
 * class is Serializable too, so the whole tree can be serialized together.
 */
package cc.lormerel.lib.http.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class UserSceneListModel implements Serializable {

    private List<ContentBean> content;

    @Data
    public static class ContentBean implements Serializable {
        private Integer id;
        private Integer sceneType;
        private String sceneName;
        /**
         * Object-typed fields accept any value type, so readers must check and cast before use.
         */
        private Object sceneDesc;
        private Object autoSwitch;
        private String sceneIcon;
        private Integer sort;
        private Object triggerAll;
        private Object triggerList;
        private Object conditionAll;
        private List<ConditionListBean> conditionList;
        private Integer sceneSwitch;
        private List<ActionListBean> actionList;

        @Data
        public static class ConditionListBean implements Serializable{
            private Integer id;
            private Integer sort;
            private Integer nodeType;
            private Integer conditionType;
            /**
             * Raw Map, so keys and values are untyped.
             */
            private Map timePointCondition;
            private Map deviceAttributeCondition;

            /**
             * Lombok drops the "is" prefix on a primitive boolean, so the accessors are isDelete()
             * and setDelete(boolean).
             */
            private boolean isDelete;
        }

        @Data
        public static class ActionListBean implements Serializable{
            private String deviceName;
            private String autoName;
            private String attributeName;
            private String productIcon;
            private Integer id;
            private Integer status;
            private Integer sort;
            private Integer actionType;
            private Object delaySecond;
            private Object content;
            private Integer sceneAttributeId;
            private String attributeKey;
            private String productKey;
            private String deviceUuid;
            private String expectValue;
            private String actionJson;
            private String actionShow;
            /**
             * Primitive int defaults to 0 when unset, while the Integer fields stay null.
             */
            private int dataType;
            private Object productDataForm;

            private boolean isDelete;

        }
    }
}
