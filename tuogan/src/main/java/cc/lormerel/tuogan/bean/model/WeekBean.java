/*
 * Mutable holder for one timer slot's seven int values. Every field is 0 until it is set, and the
 * setters store whatever they are given.
 */
package cc.lormerel.tuogan.bean.model;

/**
 * One timer slot of a day, as packed by WeekModel: hours, mode, gear, temperature, lock and wind.
 */
public class WeekBean {

    /**
     * The setters accept any int, so callers are responsible for valid hours and for startHour
     * coming before endHour.
     */
    private int startHour;
    private int endHour;
    private int mode;
    private int gear;
    private int temp;
    private int lock;
    private int wind;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }
}
