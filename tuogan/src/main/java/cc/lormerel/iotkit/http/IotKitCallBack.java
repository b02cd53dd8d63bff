/*
 * A callback with two outcomes: onSuccess receives the typed data, and onError an int code and a
 * reason.
 */
package cc.lormerel.iotkit.http;

public interface IotKitCallBack<T> {

    void onSuccess(T data);

    void onError(int code, String reason);

}
