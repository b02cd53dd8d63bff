/*
 * Stand-in for the Espressif ESP-Touch provisioning protocol (com.espressif.iot.esptouch, the
 * EspTouch library), which cannot be had here: only the members this project calls, written from
 * those calls. The wire format is described in EsptouchTask.
 */
package com.espressif.iot.esptouch;

import java.util.List;

/** One provisioning run: sends the Wi-Fi credentials and collects the devices' answers. */
public interface IEsptouchTask {
    void setEsptouchListener(IEsptouchListener listener);

    /**
     * Runs the task (blocking) until {@code expectTaskResultCount} devices answered, when that is
     * above 0, or until the timeout. Never empty: with no answer it holds one result that is not
     * {@link IEsptouchResult#isSuc()}, and one that {@link IEsptouchResult#isCancelled()} when
     * {@link #interrupt()} ended it.
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    /** Ends a running task from another thread. */
    void interrupt();
}
