package cc.lormerel.lib.http.model;

import android.content.Context;
import android.text.TextUtils;

import cc.lormerel.lib.http.utils.LocaleUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A manual scene (sceneType 0: actions run on demand) or an automation (sceneType 1: triggers,
 * conditions, actions), the body of POST /scene/api/scene; an id makes it an update. The nested
 * beans are also the entries of AutoListEntity. Unset fields are left out of the JSON.
 */
@Data
@NoArgsConstructor
public class SceneEntity implements Serializable {
    private Integer id;
    private Integer sceneType;
    private String sceneName;
    /**
     * Icon index "0" to "11" (drawable scene_<n>).
     */
    private String sceneIcon;
    private Integer sceneSwitch;
    private Integer autoSwitch;
    private Integer sort;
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
        private String endTime;
        private List<Integer> dayOfWeek;
    }

    /**
     * An attribute of a device compared with a value, e.g. temperature ">" "25", or an attribute
     * option with its own name (autoName, e.g. "Power on"). status -1 marks a device that has
     * been removed.
     */
    @Data
    @NoArgsConstructor
    public static class DeviceAttributeConditionBean implements Serializable {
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
        /**
         * "==", "!=", ">", ">=", "<" or "<=".
         */
        private String compareType;
        private String expectValue;
        private Integer status;

        public String getLocaleDeviceName(Context context) {
            return localeDeviceName(context, deviceName, productName, productLanguage);
        }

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
            String auto = LocaleUtil.getLocaleName(context, "autoName", autoName, attributeLanguage);
            if (!TextUtils.isEmpty(auto)) {
                return auto;
            }
            String name = LocaleUtil.getLocaleName(context, "attributeName", attributeName, attributeLanguage);
            String op = "==".equals(compareType) ? "=" : (compareType == null ? "" : compareType);
            return join(join(name, op), expectValue);
        }
    }

    /**
     * Sets one attribute of one device to expectValue (or picks the attribute option autoName).
     * status -1 marks a device that has been removed.
     */
    @Data
    @NoArgsConstructor
    public static class ActionListBean implements Serializable {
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
        private String attributeLanguage;
        private String expectValue;
        private Integer status;
        private boolean isDelete;

        public String getLocaleDeviceName(Context context) {
            return localeDeviceName(context, deviceName, productName, productLanguage);
        }

        public String getLocaleAutoName(Context context) {
            return LocaleUtil.getLocaleName(context, "autoName", autoName, attributeLanguage);
        }

        /**
         * One action in a scene summary, e.g. ("Fan", "Power on") gives "Fan Power on".
         */
        public String getDisplayName(String deviceName, String autoName) {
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
            String name = LocaleUtil.getLocaleName(context, "attributeName", attributeName, attributeLanguage);
            return join(name, expectValue);
        }
    }

    private static String localeDeviceName(Context context, String deviceName, String productName, String productLanguage) {
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }
        return LocaleUtil.getLocaleName(context, "productName", productName, productLanguage);
    }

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
