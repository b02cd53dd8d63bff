/*
 * Renders one scene action row as a label plus either a value text or an on/off switch, as chosen
 * by XML attributes, and moves values between that row and a SceneAction by reflection. The last
 * segment of the configured bean class path names a nested bean class and, with any trailing
 * "Bean" removed, the getter and setter on SceneAction. parseActionBean reads the bean's value
 * into the text or switch. setActionBean builds a new bean from the switch, or from the value
 * given to setCommandValue, and stores it back.
 */
package cc.lormerel.tuogan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.bean.model.BaseSceneActionBean;
import cc.lormerel.tuogan.bean.model.SceneAction;
import cc.lormerel.tuogan.feature.device.CentralHeatingActivity;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.utils.FlavorIcxUtils;
import cc.lormerel.tuogan.utils.model.DeviceModel;
import cc.lormerel.tuogan.view.RTextView;

import java.lang.reflect.Method;

/**
 * 场景模式的一个选择项目
 */
public class SceneActionItemView extends RelativeLayout {
    /**
     * Getter names that getMethodName can produce; parseActionBean compares against them to choose
     * how a value becomes display text.
     */
    private static final String METHOD_TYPE_WIND = "getTypeofWind";
    private static final String METHOD_CONTROL_GEAR = "getControlGear";
    private static final String METHOD_WORK_MODE = "getWorkMode";
    private static final String METHOD_TEMPERATURE = "getSetTemperature";
    /**
     * 控制指令类型
     */
    private String mActionKey;
    /**
     * 控制指令类型对应的bean类型
     */
    private String actionBeanClass;
    /**
     * 默认文字展示
     */
    private String mDefaultValue;
    /**
     * 显示内容，是否显示action的值，还是只是用来显示开关
     */
    private boolean mShowActionValue;
    /**
     * 选中指令
     */
    private String mCommandValue;

    private RTextView mRtvSceneActionValue;
    private Switch mSwitch;

    public SceneActionItemView(Context context) {
        this(context, null);
    }

    public SceneActionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneActionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 0 is the bean class path, 1 the label text, 2 the default
        // value text and 3 the show-value flag, which stays false when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SceneActionItemView);
        mActionKey = a.getString(1);
        actionBeanClass = a.getString(0);
        mDefaultValue = a.getString(2);
        mShowActionValue = a.getBoolean(3, mShowActionValue);
        a.recycle();

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ui_item_scene_action, this);
        TextView tvSceneActionKey = findViewById(R.id.tv_scene_action_key);
        mRtvSceneActionValue = findViewById(R.id.rtv_scene_action_value);
        mSwitch = findViewById(R.id.switch_scene_action);
        if (!TextUtils.isEmpty(mActionKey)) {
            tvSceneActionKey.setText(mActionKey);
        }
        if (!TextUtils.isEmpty(mDefaultValue)) {
            mRtvSceneActionValue.setText(mDefaultValue);
        }
        // Exactly one of the value text and the switch is visible; INVISIBLE means the hidden view
        // still takes its space in the row.
        mRtvSceneActionValue.setVisibility(mShowActionValue ? VISIBLE : INVISIBLE);
        mSwitch.setVisibility(mShowActionValue ? INVISIBLE : VISIBLE);
    }

    public void setText(String text) {
        mRtvSceneActionValue.setText(text);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean getChecked() {
        return mSwitch.isChecked();
    }

    /**
     * 设置需要执行的指令的值，在Show Value模式下有用
     */
    public void setCommandValue(String commandValue) {
        mCommandValue = commandValue;
    }

    public void setActionBean(SceneAction actionBean) {
        // Taken before the product-key override below, so that override changes only the outer
        // class part of the name; the changed path also stays in actionBeanClass for later calls.
        String className = getClassName();

        if (DeviceModel.KDY_INTELLIGENT_FAN_DC.equals(actionBean.getProductKey())) {
            actionBeanClass = "cc.lormerel.tuogan.bean.model.SceneAction.IndicatorLightStateBean";
        }

        // Turns the dotted path into a nested-class binary name: "a.b.SceneAction.WorkModeBean"
        // gives "a.b.SceneAction" and then "a.b.SceneAction$WorkModeBean", which Class.forName can
        // load.
        String beanClass = actionBeanClass.substring(0, actionBeanClass.lastIndexOf("."));
        String finalBeanClass = beanClass + "$" + className;
        try {
            Class<?> beanClazz = Class.forName(finalBeanClass);
            BaseSceneActionBean sceneActionBean = (BaseSceneActionBean) beanClazz.newInstance();
            // In show-value mode the value is whatever setCommandValue stored last, null if it was
            // never called; otherwise the switch gives "1" when checked and "0" when not.
            sceneActionBean.setValue(mShowActionValue ? mCommandValue : mSwitch.isChecked() ? "1" : "0");
            String setFuncName = getMethodName(className, "set");
            // getMethod finds only a public method whose single parameter type is exactly the bean
            // class.
            Method method = actionBean.getClass().getMethod(setFuncName, beanClazz);
            method.invoke(actionBean, sceneActionBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private String getMethodName(String className, String type) {
        // Strips a trailing "Bean" (4 characters) before adding the prefix: ("WorkModeBean",
        // "get") gives "getWorkMode", while ("Foo", "set") gives "setFoo".
        return className.endsWith("Bean") ? type + className
                .substring(0, className.length() - 4) : type + className;
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    private String getClassName() {
        // Splits on a literal dot; a path with no dot comes back whole. actionBeanClass must be
        // set, since both callers run this outside their try blocks.
        String[] classArray = actionBeanClass.split("\\.");
        return classArray[classArray.length - 1];
    }

    public void parseActionBean(SceneAction actionBean) {
        String productKey = actionBean.getProductKey();
        String className = getClassName();
        String getFunName = getMethodName(className, "get");

        try {
            // Finds only a getter declared on the action bean's own class, not an inherited one.
            Method declaredMethod = actionBean.getClass().getDeclaredMethod(getFunName);
            BaseSceneActionBean sceneActionBean = (BaseSceneActionBean) declaredMethod
                    .invoke(actionBean);
            String value = sceneActionBean.getValue();
            // Values are parsed as ints and used as array indices; a non-number, an out-of-range
            // index or a null bean throws, is caught below and leaves the previous text.
            if (mShowActionValue) {
                if (METHOD_TEMPERATURE.equals(getFunName)) {
                    mRtvSceneActionValue.setText(value + "°C");
                }
                if (METHOD_CONTROL_GEAR.equals(getFunName)) {
                    if (DeviceModel.isWallHeater(productKey)) {
                        // 墙暖风的档位
                        mRtvSceneActionValue
                                .setText(IotKitCommand.WALL_CONTROL_GEAR_TEXT_LIST[Integer
                                        .parseInt(value)]);
                    } else {
                        mRtvSceneActionValue
                                .setText(IotKitCommand.CONTROL_GEAR_TEXT_LIST[Integer
                                        .parseInt(value)]);
                    }
                }
                if (METHOD_WORK_MODE.equals(getFunName)) {
                    // Here and in the central default the value is offset by one, so value 1 shows
                    // entry 0; the ICX black heater branch uses the value directly.
                    if (DeviceModel.KDY_COOL_HEATER_CYCLE_FAN_DC.equals(productKey)) {
                        mRtvSceneActionValue
                                .setText(IotKitCommand.CONTROL_DC_WORK_MODE_LIST[Integer
                                        .parseInt(value) - 1]);
                    } else if (FlavorIcxUtils.isIcxBlackHeater(productKey)) {
                        mRtvSceneActionValue
                                .setText(IotKitCommand.ICX_WORK_MODE_BLACK_HEATER[Integer
                                        .parseInt(value)]);
                    } else {
                        // 中央工作模式
                        mRtvSceneActionValue
                                .setText(CentralHeatingActivity.CENTRAL_WORK_MODE[Integer
                                        .parseInt(value) - 1]);
                    }
                }
                if (METHOD_TYPE_WIND.equals(getFunName)) {
                    mRtvSceneActionValue
                            .setText(IotKitCommand.CONTROL_TYPE_WIND_LIST[Integer.parseInt(value)
                                    ]);
                }
            } else {
                // Only the exact string "1" turns the switch on; "0", other text or null turns it
                // off.
                mSwitch.setChecked("1".equals(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
