package cc.lormerel.tuogan.data.http;

/**
 * Raised when the server answers with a status_code other than 200; the message is the server's.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        // Unchecked, so methods that raise it need no throws clause.
        super(message);
    }
}
