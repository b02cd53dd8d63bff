/*
 * Holds a list of attribute entries, each a ContentBean; Lombok generates accessors, equals,
 * hashCode, toString and a no-arg constructor for both classes.
 */
package cc.lormerel.lib.http.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class DeviceAttrModel implements Serializable {

    private List<ContentBean> content;

    @NoArgsConstructor
    @Data
    public static class ContentBean implements Serializable {
        private int id;
        private String productKey;
        private int sort;
        private int type;
        private int autoType;
        private String autoName;
        private int dataType;
        private int attributeId;
        private String attributeKey;
        private String attributeName;
        private String attributeValue;
        /**
         * Typed as Object, so Java serialization of this bean succeeds only if the value stored
         * here is itself serializable.
         */
        private Object state;
        private String createTime;
        private String actionJson;
        private Object updateTime;
        /**
         * Boxed Integer, so it can stay null, whereas the int fields above default to 0.
         */
        private Integer sceneAttributeId;
    }
}
