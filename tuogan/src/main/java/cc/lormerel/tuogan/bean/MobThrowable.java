package cc.lormerel.tuogan.bean;

/**
 * Error reported by the SMS verification SDK; its message is JSON and detail is the text shown
 * to the user.
 */
public class MobThrowable {

    /**
     * Has no setter, so it is only set when the JSON is parsed.
     */
    private String detail;

    /**
     * This getter may return null when the field is absent.
     */
    public String getDetail() {
        return detail;
    }
}
