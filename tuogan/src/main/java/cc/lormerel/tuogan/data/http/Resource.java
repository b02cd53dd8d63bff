/*
 * Immutable result wrapper holding a status, an optional message, optional data and an isShowError
 * flag. The private constructor forces creation through the factory methods. success sets data and
 * an empty message, error sets a message with null data, and loading carries neither.
 */
package cc.lormerel.tuogan.data.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 自定义返回结果，对结果封装下
 */
public class Resource<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final String message;
    @Nullable
    public final T data;
    public final boolean isShowError;

    private Resource(@NonNull Status status, @Nullable String message, @Nullable T data, boolean isShowError) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.isShowError = isShowError;
    }

    public static <T> Resource<T> success(@NonNull T data) {
        // The message is "" rather than null, so reading message after success does not yield
        // null.
        return new Resource<>(Status.SUCCESS, "", data, false);
    }

    /**
     * The one-argument form leaves isShowError false; use the two-argument form to set it.
     */
    public static <T> Resource<T> error(String msg) {
        return new Resource<>(Status.ERROR, msg, null, false);
    }

    public static <T> Resource<T> error(String msg, boolean isShowError) {
        return new Resource<>(Status.ERROR, msg, null, isShowError);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, "", null, false);
    }

    public enum Status { SUCCESS, ERROR, LOADING }

}
