package cc.lormerel.lib.ble.data;

/** One device attribute from a data frame. value is an Integer, or a String for TYPE_STRING. */
public class AttrModel {
    private final int attrId;
    private final int type;
    private final Object value;

    public AttrModel(int attrId, int type, Object value) {
        this.attrId = attrId;
        this.type = type;
        this.value = value;
    }

    public int getAttrId() {
        return attrId;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AttrModel{attrId=" + attrId + ", type=" + type + ", value=" + value + '}';
    }
}
