package cc.lormerel.iotkit.bean.http;

/**
 * The developer token that the device cloud's other calls carry.
 */
public class DevelopTokenRes {

    private String token;

    /**
     * May return null when the answer lacks a token; login stores it as is.
     */
    public String getToken() {
        return token;
    }
}
