package cc.lormerel.tuogan.net.http.xjbean;

/**
 * Login result: the API token and the user id. user_id is kept as a String (Gson also reads a JSON
 * number into it) because it is stored as text.
 */
public class ResLogin {

    private String token;
    /**
     * The field name is the JSON key, so it keeps its underscore while the getter is camel case.
     */
    private String user_id;

    /**
     * This getter may return null when the field is absent.
     */
    public String getToken() {
        return token;
    }

    /**
     * This getter may return null when the field is absent.
     */
    public String getUserId() {
        return user_id;
    }
}
