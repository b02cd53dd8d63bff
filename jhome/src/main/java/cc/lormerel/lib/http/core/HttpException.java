package cc.lormerel.lib.http.core;

/**
 * A failed request: code is the body status, the HTTP code, or one of HttpClient's own codes (-3
 * transport failure, -6 unreadable body); HttpModelCallback uses -1 for a result it cannot parse.
 */
public class HttpException extends Exception {
    private final int code;
    private final String msg;

    public HttpException(int code, String msg) {
        // The message carries both code and msg, so a logged exception shows them without calling
        // the getters.
        super("code=" + code + ", msg=" + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
