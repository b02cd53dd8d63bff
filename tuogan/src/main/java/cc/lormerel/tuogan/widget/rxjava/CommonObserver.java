/*
 * Gives Rx subscribers shared error handling, while subclasses supply onNext. With a state
 * LiveData, an ApiException's message is toasted and an error Resource carrying the message is
 * posted. Without one, a toast comes from the ApiException message, from the HttpException error
 * body parsed as BaseModel, or from a generic text. Completion does nothing.
 */
package cc.lormerel.tuogan.widget.rxjava;

import android.arch.lifecycle.MutableLiveData;

import cc.lormerel.tuogan.data.http.ApiException;
import cc.lormerel.tuogan.data.http.BaseModel;
import cc.lormerel.tuogan.data.http.Resource;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.utils.ToastUtils;

import io.reactivex.observers.ResourceObserver;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 在网络请求获取抽取相同的业务逻辑，优化网络请求回调传递  onNext 数据，
 */
public abstract class CommonObserver<T> extends ResourceObserver<T> {

    private MutableLiveData<Resource> mStateLiveData;

    public CommonObserver(MutableLiveData<Resource> state) {
        this.mStateLiveData = state;
    }

    /**
     * Leaves the state null, which sends onError down the toast-only path.
     */
    public CommonObserver() {
    }

    @Override
    public void onError(Throwable e) {
        if (mStateLiveData != null) {
            if (e instanceof ApiException) {
                ToastUtils.showShort(e.getMessage());
            }

            // MutableLiveData.setValue requires the main thread, so errors must be delivered
            // there.
            mStateLiveData.setValue(Resource.error(e.getMessage()));

        } else {
            if (e instanceof ApiException) {
                ToastUtils.showShort(e.getMessage());
            } else if (e instanceof HttpException) {
                // A null error body, a read failure or a parse failure is only printed, so no
                // toast is shown.
                try {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    BaseModel baseResponse = GsonUtils.fromJson(body.string(), BaseModel.class);
                    ToastUtils.showShort(baseResponse.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                ToastUtils.showShort("未知错误");
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
