package cc.lormerel.lib.http.core;

/**
 * Given to XJApiManager.init; told when the session is lost (403, or a 401 whose token refresh
 * failed), so the app can send the user to log in again.
 */
public interface IHttpInterceptor {
    /**
     * Takes no arguments; the same call covers both the 403 case and the failed-refresh case.
     */
    void refreshTokenFailed();
}
