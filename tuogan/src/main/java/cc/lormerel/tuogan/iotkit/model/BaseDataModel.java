/*
 * Generic wrapper that pairs a message type string with a typed params payload and exposes only
 * the payload.
 */
package cc.lormerel.tuogan.iotkit.model;

public class BaseDataModel<T> {

    private String msg_type;

    private T params;

    public T getParams() {
        return params;
    }
}
