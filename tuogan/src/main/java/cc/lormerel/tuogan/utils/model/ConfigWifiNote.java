/*
 * Holds two strings, dms and sens, each behind a plain getter and setter with no checks, so either
 * may be null.
 */
package cc.lormerel.tuogan.utils.model;

public class ConfigWifiNote {
    private String dms;
    private String sens;

    public String getDms() {
        return dms;
    }

    public void setDms(String dms) {
        this.dms = dms;
    }

    public String getSens() {
        return sens;
    }

    public void setSens(String sens) {
        this.sens = sens;
    }
}
