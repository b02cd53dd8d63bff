package cc.lormerel.lib.http.core;

/**
 * Raw result of one request, delivered on the main thread by HttpClient: the "result" object of
 * the response as JSON text, or the error.
 */
public interface HttpCallback {
    /**
     * result is raw JSON text. HttpModelCallback parses it; other implementers parse it
     * themselves.
     */
    void onSuccess(String tag, String result);

    void onError(String tag, HttpException exception);
}
