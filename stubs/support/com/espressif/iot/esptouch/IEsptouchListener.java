/*
 * Stand-in for the Espressif ESP-Touch provisioning protocol (com.espressif.iot.esptouch, the
 * EspTouch library), which cannot be had here: only the members this project calls, written from
 * those calls. The wire format is described in EsptouchTask.
 */
package com.espressif.iot.esptouch;

/** Told of each device that answers, as it answers (on the task's thread). */
public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
