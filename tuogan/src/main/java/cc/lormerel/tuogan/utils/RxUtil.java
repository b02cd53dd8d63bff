/*
 * RxJava transformers used with compose(): one runs upstream work on the io scheduler and delivers
 * on the Android main thread. The others unwrap server envelopes, turning code 200 into the
 * payload or true, and any other code into an ApiException carrying the server message. The
 * payload steps flatMap each envelope into a one-item Observable from createData.
 */
package cc.lormerel.tuogan.utils;

import cc.lormerel.tuogan.data.http.ApiException;
import cc.lormerel.tuogan.data.http.BaseListModel;
import cc.lormerel.tuogan.data.http.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RxUtil {

    /**
     * Subscribes on io and observes on main, so subscriber callbacks can touch views directly.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {    //compose简化线程
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A 200 response with null results is also turned into an error, since RxJava 2 forbids
     * emitting null.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult() {   //compose判断结果
        return tObservable -> tObservable.flatMap(tBaseModel -> {
            // 200 正常返回
            if (tBaseModel.getCode() == 200 && tBaseModel.getResults() != null) {
                // 这里没有直接使用 just 进行发射器发射，而是交给 createData() 方法进行处理
                return createData(tBaseModel.getResults());
            } else {
                // Any non-200 code takes this path; for example, code 401 with message "expired"
                // yields ApiException("expired").
                return Observable.error(new ApiException(tBaseModel.getMessage()));
            }
        });
    }

    /**
     * Only the code is checked; results are ignored, so a 200 with an empty body still emits true.
     */
    public static ObservableTransformer<BaseModel, Boolean> handleResponse() {
        return baseModelObservable -> baseModelObservable.flatMap(baseModel -> {
            if (baseModel.getCode() == 200) {
                return Observable.just(true);
            } else
                return Observable.error(new ApiException(baseModel.getMessage()));
        });
    }

    /**
     * Same rules as handleResult, but the payload is the whole list, emitted as one item.
     */
    public static <T> ObservableTransformer<BaseListModel<T>, List<T>> handleListResult() {
        return tObservable -> tObservable.flatMap(tBaseModel -> {
            if (tBaseModel.getCode() == 200 && tBaseModel.getResults() != null) {
                return createData(tBaseModel.getResults());
            } else {
                return Observable.error(new ApiException(tBaseModel.getMessage()));
            }
        });
    }

    /**
     * 将获取的数据发射出去
     */
    private static <T> Observable<T> createData(final T t) {
        // Emits exactly one item then completes; a runtime exception thrown downstream during
        // onNext is routed to onError.
        return Observable.create(e -> {
            try {
                e.onNext(t);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        });
    }

    /**
     * Overload picked when the argument is a List, used by handleListResult.
     */
    private static <T> Observable<List<T>> createData(final List<T> list) {
        return Observable.create(e -> {
            try {
                e.onNext(list);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        });
    }
}
