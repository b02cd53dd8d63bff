/*
 * Fieldless event object whose meaning comes only from its type; constructing it sets no state.
 */
package cc.lormerel.tuogan.bean.event;

public class RefreshDeviceEvent {

    public RefreshDeviceEvent() {
        super();
    }
}
