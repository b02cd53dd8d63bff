package cc.lormerel.tuogan.net.http;

import okhttp3.MediaType;

/**
 * HTTP error as XJObserver hands it on: status code, body media type and the server's message.
 */
public class XJResultError {

    /**
     * The HTTP status code of the failed response, e.g. 404.
     */
    private int statusCode;
    private MediaType mediaType;
    private String message;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Null when the error body had no message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * May be given null when the error body had no message.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
