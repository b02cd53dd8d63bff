package cc.lormerel.tuogan.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cc.lormerel.tuogan.data.DataManager;
import cc.lormerel.tuogan.data.http.Resource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * ViewModel base: the shared DataManager, a state LiveData for errors, and the requests to
 * dispose of when the ViewModel is cleared.
 */
public class BaseViewModel extends ViewModel {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private final MutableLiveData<Resource> mState = new MutableLiveData<>();

    public DataManager getDataManager() {
        return MainApplication.getInstance().getDataManager();
    }

    protected void addSubscribe(Disposable disposable) {
        // Requests added here are disposed in onCleared, so their results cannot reach a cleared
        // ViewModel.
        mCompositeDisposable.add(disposable);
    }

    public MutableLiveData<Resource> getState() {
        return mState;
    }

    /**
     * The HTTP status of a failed request, or -1 for any other error.
     */
    protected int getResultCode(Throwable e) {
        // For example, a 401 response yields 401, while a timeout yields -1.
        return e instanceof HttpException ? ((HttpException) e).code() : -1;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every request but leaves the container usable for later adds.
        mCompositeDisposable.clear();
    }
}
