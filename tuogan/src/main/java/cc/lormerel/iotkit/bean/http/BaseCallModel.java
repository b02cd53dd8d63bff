package cc.lormerel.iotkit.bean.http;

/**
 * Wrapper of every IotKitApis answer: a result code, a message and the payload.
 * No present caller checks the code; 200 is taken as success, and any other code (for example
 * "1111" already bound, "1002" expired share code) is an error.
 */
public class BaseCallModel<T> {

    /**
     * This is 0 when the answer has no code field, which isSuccess treats as failure.
     */
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    /**
     * This getter may return null when the field is absent.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * This getter may return null when the answer carries no data.
     */
    public T getData() {
        return data;
    }
}
