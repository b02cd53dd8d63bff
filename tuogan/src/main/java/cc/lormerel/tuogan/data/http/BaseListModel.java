/*
 * Holds one list response: its items, a status code and a message. getResults never returns null.
 */
package cc.lormerel.tuogan.data.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据的基类
 */
public class BaseListModel<T> {

    private List<T> lists;

	public List<T> getResults() {
        // A null list yields a new empty ArrayList on each call, so items added to it are not kept
        // in the model.
        if(lists == null)
            return new ArrayList<T>();
		return lists;
	}

	public int getCode() {
		return status_code;
	}

    public void setResults(List<T> resultsEntity) {
        this.lists = resultsEntity;
    }
    /**
     * status_code has no setter in this class, so getCode reports whatever the field was given
     * outside these methods, 0 by default.
     */
    private int status_code;
    private String message;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

}
