package cc.lormerel.lib.http.model;

import android.content.Context;
import android.text.TextUtils;

import cc.lormerel.lib.http.utils.LocaleUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A manual scene (sceneType 0: actions run on demand) or an automation (sceneType 1: triggers,
 * conditions, actions), the body of POST /scene/api/scene; an id makes it an update. The nested
 * beans are also the entries of AutoListEntity. Unset fields are left out of the JSON.
 */
@Data
@NoArgsConstructor
public class SceneEntity implements Serializable {
    /**
     * Null for a new scene; when set, the POST updates the scene with that id.
     */
    private Integer id;
    /**
     * The fields are boxed and Gson leaves nulls out of the body, so only the fields that were set
     * are sent.
     */
    private Integer sceneType;
    private String sceneName;
    /**
     * Icon index "0" to "11" (drawable scene_<n>).
     */
    private String sceneIcon;
    private Integer sceneSwitch;
    private Integer autoSwitch;
    private Integer sort;
    /**
     * A null list is omitted from the body entirely; an empty list is sent as [].
     */
    private List<TriggerListBean> triggerList;
    private List<ConditionListBean> conditionList;
    private List<ActionListBean> actionList;

    /**
     * When the automation starts: conditionType 1 a time point, 3 a device attribute.
     */
    @Data
    @NoArgsConstructor
    public static class TriggerListBean implements Serializable {
        private Integer conditionType;
        private TimePointConditionBean timePointCondition;
        private DeviceAttributeConditionBean deviceAttributeCondition;
        /**
         * Local mark of a row being removed (its swipe menu is closed on rebind).
         */
        private boolean isDelete;
    }

    /**
     * What must hold as well: conditionType 2 a time range, 3 a device attribute.
     */
    @Data
    @NoArgsConstructor
    public static class ConditionListBean implements Serializable {
        private Integer conditionType;
        private TimeRangeConditionBean timeRangeCondition;
        private DeviceAttributeConditionBean deviceAttributeCondition;
        private boolean isDelete;
    }

    /**
     * timeType 1 once, 2 working days, 3 weekend, 4 every day, 5 the days in dayOfWeek (0 Monday
     * to 6 Sunday); pointTime "HH:mm".
     */
    @Data
    @NoArgsConstructor
    public static class TimePointConditionBean implements Serializable {
        private Integer timeType;
        private String pointTime;
        private List<Integer> dayOfWeek;
    }

    /**
     * timeType and dayOfWeek as in TimePointConditionBean; startTime and endTime "HH:mm", an end
     * before the start meaning the next day.
     */
    @Data
    @NoArgsConstructor
    public static class TimeRangeConditionBean implements Serializable {
        private Integer timeType;
        private String startTime;
        /**
         * For example, startTime "22:00" with endTime "06:00" covers the night, ending the next
         * morning.
         */
        private String endTime;
        private List<Integer> dayOfWeek;
    }

    /**
     * One attribute option of one device (e.g. power "1", autoName "Power on"), as an action sets
     * it or a trigger or condition compares it. status is 1, or -1 for a device that has been
     * removed.
     */
    @Data
    @NoArgsConstructor
    public static class AttrBean implements Serializable {
        private String deviceUuid;
        private String deviceName;
        private String productKey;
        private String productName;
        private String productLanguage;
        private String productIcon;
        private Integer sceneAttributeId;
        private String attributeKey;
        private String attributeName;
        private String autoName;
        /**
         * Localized texts of the attribute, e.g. {"attributeName":{...},"autoName":{...}}.
         */
        private String attributeLanguage;
        private String expectValue;
        private Integer status;

        /**
         * The user's name wins when non-empty; otherwise the product name in the app language, as
         * in Device.getLocaleDeviceName.
         */
        public String getLocaleDeviceName(Context context) {
            if (!TextUtils.isEmpty(deviceName)) {
                return deviceName;
            }
            return LocaleUtil.getLocaleName(context, "productName", productName, productLanguage);
        }

        /**
         * The device it is about, one of the user's (status 1).
         */
        public void setDevice(Device device) {
            // Picking a device marks the reference as live, which clears a -1 status left by a
            // removed device.
            status = 1;
            // deviceUuid takes the device's deviceId, not its numeric record id.
            deviceUuid = device.getDeviceId();
            // Copies the names as they are now; a later rename of the device does not change this
            // bean.
            deviceName = device.getDeviceName();
            productKey = device.getProductKey();
            productName = device.getProductName();
            productLanguage = device.getProductLanguage();
            productIcon = device.getProductIcon();
        }

        /**
         * The option chosen from the product's attributes (/scene/api/scene/device/attr).
         */
        public void setAttr(DeviceAttrModel.ContentBean attr) {
            // Only the option fields change, and the device fields and status stay as they are, so
            // setDevice and setAttr can be called in either order.
            sceneAttributeId = attr.getId();
            attributeKey = attr.getAttributeKey();
            attributeName = attr.getAttributeName();
            autoName = attr.getAutoName();
            // The option's attributeValue becomes the value to expect or to set.
            expectValue = attr.getAttributeValue();
        }
    }

    /**
     * An attribute of a device compared with a value, e.g. temperature ">" "25", or an attribute
     * option with its own name (autoName, e.g. "Power on").
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class DeviceAttributeConditionBean extends AttrBean {
        /**
         * "==", "!=", ">", ">=", "<" or "<=".
         */
        private String compareType;

        /**
         * Triggers and conditions get the same text; there are two names so each row kind calls
         * its own.
         */
        public String triggerContext(Context context) {
            return describe(context);
        }

        public String conditionContext(Context context) {
            return describe(context);
        }

        /**
         * Triggers and conditions read alike ("Power on", "Temperature > 25"); the row title says
         * which it is.
         */
        private String describe(Context context) {
            String auto = LocaleUtil.getLocaleName(context, "autoName", getAutoName(), getAttributeLanguage());
            // When an option name exists it is shown alone, without compareType or expectValue.
            if (!TextUtils.isEmpty(auto)) {
                return auto;
            }
            String name = LocaleUtil.getLocaleName(context, "attributeName", getAttributeName(), getAttributeLanguage());
            // "==" is shown as "=", other operators as they are, and a missing operator as
            // nothing. For example, ("Temperature", ">=", "25") gives "Temperature >= 25".
            String op = "==".equals(compareType) ? "=" : (compareType == null ? "" : compareType);
            // join skips empty parts, so a missing operator leaves no double space.
            return join(join(name, op), getExpectValue());
        }
    }

    /**
     * Sets one attribute of one device to expectValue (or picks the attribute option autoName).
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class ActionListBean extends AttrBean {
        /**
         * Included in equals and hashCode together with the AttrBean fields (callSuper = true), so
         * two actions differing only in this mark are unequal.
         */
        private boolean isDelete;

        public String getLocaleAutoName(Context context) {
            return LocaleUtil.getLocaleName(context, "autoName", getAutoName(), getAttributeLanguage());
        }

        /**
         * One action in a scene summary, e.g. ("Fan", "Power on") gives "Fan Power on".
         */
        public String getDisplayName(String deviceName, String autoName) {
            // Uses only its arguments, not the bean's own fields; the caller passes the names to
            // show.
            return join(deviceName, autoName);
        }

        /**
         * What the action does: its option name, else "attribute value".
         */
        public String actionContext(Context context) {
            String auto = getLocaleAutoName(context);
            if (!TextUtils.isEmpty(auto)) {
                return auto;
            }
            String name = LocaleUtil.getLocaleName(context, "attributeName", getAttributeName(), getAttributeLanguage());
            // For example, attribute name "Brightness" with expectValue "80" gives "Brightness
            // 80".
            return join(name, getExpectValue());
        }
    }

    /**
     * Null and empty parts are dropped, and the result is never null. ("", "On") gives "On",
     * ("Fan", null) gives "Fan", and (null, null) gives "".
     */
    private static String join(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b == null ? "" : b;
        }
        if (TextUtils.isEmpty(b)) {
            return a;
        }
        return a + " " + b;
    }
}
