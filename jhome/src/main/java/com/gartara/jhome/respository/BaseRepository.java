package com.gartara.jhome.respository;

import androidx.lifecycle.MutableLiveData;

import cc.lormerel.lib.http.core.HttpException;
import cc.lormerel.lib.http.core.HttpModelCallback;

import com.gartara.jhome.model.Http.ErrorBean;

/**
 * Base of the repositories: holds the owning view model's error stream, which
 * AppHttpModelCallback fills for every failed request whose callback does not handle errors
 * itself.
 */
public class BaseRepository {

    /**
     * Shared with the owning view model, so errors reach the stream its screens observe.
     */
    protected final MutableLiveData<ErrorBean> mErrorLiveData;

    public BaseRepository(MutableLiveData<ErrorBean> errorLiveData) {
        mErrorLiveData = errorLiveData;
    }

    /**
     * The callback the repositories hand to XJApiManager: the result parsed into T (see
     * HttpModelCallback); by default a failure becomes an ErrorBean(code, message) on this
     * repository's error stream. Inner class, so that each request reaches its own repository.
     */
    public abstract class AppHttpModelCallback<T> extends HttpModelCallback<T> {
        @Override
        public void onError(String tag, HttpException exception) {
            // LiveData.setValue must run on the main thread. Override onError to handle a failure
            // in place instead.
            mErrorLiveData.setValue(new ErrorBean(exception.getCode(), exception.getMsg()));
        }
    }
}
