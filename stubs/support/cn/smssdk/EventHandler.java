/*
 * Stand-in for the MobTech SMS verification service (cn.smssdk, MobTech SMSSDK), which cannot be
 * had here: only the members this project calls, written from those calls.
 */
package cn.smssdk;

/** Told the outcome of each {@link SMSSDK} operation, on a background thread. */
public abstract class EventHandler {
    /**
     * @param event  one of the {@code SMSSDK.EVENT_*} constants
     * @param result {@link SMSSDK#RESULT_COMPLETE} or {@link SMSSDK#RESULT_ERROR}
     * @param data   on success the event's data; on error a Throwable whose message is JSON text
     *               with a "detail" field for the user
     */
    public abstract void afterEvent(int event, int result, Object data);
}
