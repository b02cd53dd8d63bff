/*
 * Stand-in for the Espressif ESP-Touch provisioning protocol (com.espressif.iot.esptouch, the
 * EspTouch library), which cannot be had here: only the members this project calls, written from
 * those calls. The wire format is described in EsptouchTask.
 */
package com.espressif.iot.esptouch;

/** One device's answer, or the failed / cancelled outcome of a task. */
public interface IEsptouchResult {
    /** A device answered. */
    boolean isSuc();

    /** The task was interrupted before it finished. */
    boolean isCancelled();
}
