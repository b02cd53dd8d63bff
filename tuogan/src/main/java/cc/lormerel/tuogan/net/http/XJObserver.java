/*
 * Base RxJava observer that subclasses extend, supplying onNext and onXJError. onSubscribe and
 * onComplete only print a line. onError splits failures into two kinds. For a Retrofit
 * HttpException it builds an XJResultError with the status code and media type, tries to read a
 * message from the JSON error body, and shows that message as a short toast. Any other throwable
 * instead reaches onXJError as null and is shown as a long toast.
 */
package cc.lormerel.tuogan.net.http;

import cc.lormerel.tuogan.utils.ToastUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 处理 HTTP 错误信息以及断网连接拒绝等异常
 */
public abstract class XJObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        System.out.println("on Subscribe");
    }

    /**
     * HTTP 错误处理，断网等连接不到服务器的错误信息
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        System.out.println("throwable e");
        Logger.e(e.getMessage());
        //有错误反应的
        if (HttpException.class.isInstance(e)) {
            System.out.println("new");
            HttpException exception = (HttpException) e;
            // The error body can be null. In that case the result carries only the status code.
            ResponseBody errBody = exception.response().errorBody();
            XJResultError xjError = new XJResultError();
            xjError.setStatusCode(exception.code());
            if (errBody != null) {
                xjError.setMediaType(errBody.contentType());
                try {
                    // bytes() reads the whole body, and new String decodes it with the platform
                    // default charset. If this throws IOException, the message is skipped but the
                    // status code is still delivered.
                    String bodyString = new String(errBody.bytes());
                    try {
                        // Malformed JSON throws JsonSyntaxException, which is caught, so no toast
                        // appears and the message stays unset.
                        ErrResBody errResBody = new GsonBuilder().create().fromJson(bodyString, ErrResBody.class);
                        // an empty body parses to null
                        if (errResBody != null) {
                            xjError.setMessage(errResBody.getMessage());
                            ToastUtils.showShort(xjError.getMessage());
                        }
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Reached on every HttpException path, so the subclass always receives at least the
            // status code, even when the message is missing.
            onXJError(xjError);
        } else {
            Logger.e("is not HttpException " + e.getMessage());
            e.printStackTrace();
            // Null tells the subclass the failure was not an HTTP error response, so
            // implementations must accept null.
            onXJError(null);
            // Shows the raw exception message, which may itself be null.
            ToastUtils.showLong(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        System.out.println("on complete");
    }

    public abstract void onXJError(@Nullable XJResultError resultError);

    /**
     * Holds the fields of the JSON error body. statuc_code is spelled as it stands.
     */
    public static class ErrResBody {
        private int statuc_code;
        private String message;
        private Object debug;

        public int getStatuc_code() {
            return statuc_code;
        }

        public void setStatuc_code(int statuc_code) {
            this.statuc_code = statuc_code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Object getDebug() {
            return debug;
        }

        public void setDebug(Object debug) {
            this.debug = debug;
        }
    }

}
