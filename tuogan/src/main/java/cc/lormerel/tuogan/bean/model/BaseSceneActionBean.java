package cc.lormerel.tuogan.bean.model;

/**
 * One property value of a scene or timer command, serialised as {"value": "..."}. Subclasses are
 * created by reflection, so the public no-arg constructor must stay.
 */
public class BaseSceneActionBean {

    /**
     * Kept as text, so a number must become a string before setValue.
     */
    private String value;

    public BaseSceneActionBean() {
    }

    /**
     * This getter may return null when no value is set.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
