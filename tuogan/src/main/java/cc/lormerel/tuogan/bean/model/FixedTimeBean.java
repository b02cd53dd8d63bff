/*
 * Plain holder for one timed setting: five string properties, each read and written by a matching
 * getter and setter with no checks or conversion. Every value, including the temperature and the
 * switch flags, stays text, so any parsing or range checks happen in the caller.
 */
package cc.lormerel.tuogan.bean.model;

public class FixedTimeBean {

    /**
     * swtich : true
     * fixedTime : 12:20
     * temp : 56
     * loop : 周一，周二，周三，周四
     * onOff : off
     */

    private String swtich;
    private String fixedTime;
    private String temp;
    private String loop;
    private String onOff;

    public String getSwtich() {
        return swtich;
    }

    public void setSwtich(String swtich) {
        this.swtich = swtich;
    }

    public String getFixedTime() {
        return fixedTime;
    }

    public void setFixedTime(String fixedTime) {
        this.fixedTime = fixedTime;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getLoop() {
        return loop;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

}
