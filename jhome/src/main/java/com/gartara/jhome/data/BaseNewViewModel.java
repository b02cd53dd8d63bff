package com.gartara.jhome.data;

import androidx.lifecycle.ViewModel;

import com.gartara.jhome.model.Http.ErrorBean;

/**
 * Base of the app's view models: one error stream that the model's repositories fill when a
 * request fails without its own error handling.
 */
public class BaseNewViewModel extends ViewModel {

    /**
     * Final and held by every subclass, so all observers of getErrorMsgLiveData see this model's
     * errors.
     */
    private final SingleLiveEvent<ErrorBean> mErrorMsgLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<ErrorBean> getErrorMsgLiveData() {
        return mErrorMsgLiveData;
    }
}
