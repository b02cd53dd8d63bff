package cc.lormerel.tuogan.bean.event;

/**
 * Device unbind event
 */
public class DeviceUnbindEvent {

    /**
     * Carries no fields; subscribers react to the event type alone, so adding state here changes
     * nothing for existing listeners.
     */
    public DeviceUnbindEvent() {
        super();
    }
}
