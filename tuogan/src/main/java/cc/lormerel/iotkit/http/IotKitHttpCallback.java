package cc.lormerel.iotkit.http;

import cc.lormerel.iotkit.bean.http.BaseCallModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps a device-cloud answer: onSuccess with its data when the cloud reports success, otherwise
 * onError with the cloud's code and message (or the HTTP or network failure).
 */
public abstract class IotKitHttpCallback<T> implements Callback<BaseCallModel<T>> {

    public abstract void onSuccess(T data);

    public abstract void onError(String code, String msg);

    @Override
    public void onResponse(Call<BaseCallModel<T>> call, Response<BaseCallModel<T>> response) {
        BaseCallModel<T> body = response.body();
        // No body, as for a non-2xx status: the HTTP code and reason become the error, for
        // instance "500" and its message.
        if (body == null) {
            onError(String.valueOf(response.code()), response.message());
        } else if (body.isSuccess()) {
            // The data may itself be null on success, so implementations must accept null.
            onSuccess(body.getData());
        } else {
            onError(String.valueOf(body.getCode()), body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<BaseCallModel<T>> call, Throwable t) {
        // "-1" marks a failure with no HTTP answer, such as no network; the message may be null.
        onError("-1", t.getMessage());
    }
}
