package cc.lormerel.tuogan.data.http;

/**
 * 单个数据的基类：status_code 为 200 时 results 有效
 */
public class BaseModel<T> {

    private int status_code;
    private String message;
    private T results;

    /**
     * status_code has no setter, so it is only set when the response is deserialized; otherwise it
     * stays 0.
     */
    public int getCode() {
        return status_code;
    }

    /**
     * May return null, for example when the answer is an error.
     */
    public T getResults() {
        return results;
    }

    public String getMessage() {
        // May return null, as no default is applied, so callers that show it must check.
        return message;
    }
}
