package cc.lormerel.tuogan.bean.event;

/**
 * Posted (sticky) after a successful login; subscribers react to the event type.
 */
public class LoginEvent {

    /**
     * No subscriber reads it yet.
     */
    private final boolean login;

    public LoginEvent(boolean login) {
        // Stored but has no getter, so nothing outside can read it.
        this.login = login;
    }
}
