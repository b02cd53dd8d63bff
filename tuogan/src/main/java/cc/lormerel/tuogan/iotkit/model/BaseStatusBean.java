/*
 * Holds one string value and returns it with null turned into the empty string.
 */
package cc.lormerel.tuogan.iotkit.model;

public class BaseStatusBean {

    private String value;

    public String getValue() {
        return value == null ? "" : value;
    }

}
