package cc.lormerel.tuogan.net.http.xjbean;

/**
 * Answer of the token refresh: {"data": {"token": "..."}}.
 */
public class ResAuthTokenNew {

    /**
     * Null when the response has no data object, so check it before reading the token.
     */
    private DataBean data;

    /**
     * This getter may return null when the answer carries no data.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        /**
         * This getter may return null when the field is absent.
         */
        public String getToken() {
            return token;
        }
    }
}
