/*
 * Mutable holder for a device's switch state, id, online state and current temperature, all stored
 * as strings. Each getter turns an unset or null field into the empty string, so callers can
 * compare or display the values without null checks. Setters store whatever they are given,
 * including null.
 */
package cc.lormerel.tuogan.iotkit.model;

public class HomeDeviceModel {

    private String deviceSwitch;
    private String deviceId;
    private String online;
    private String currentTemperature;

    public String getDeviceSwitch() {
        return deviceSwitch == null ? "" : deviceSwitch;
    }

    public void setDeviceSwitch(String deviceSwitch) {
        this.deviceSwitch = deviceSwitch;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public String getOnline() {
        return online == null ? "" : online;
    }

    public String getCurrentTemperature() {
        return currentTemperature == null ? "" : currentTemperature;
    }
}
