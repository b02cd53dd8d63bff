/*
 * Receives the exception of a failed operation.
 */
package com.lormerel.h5.callback;

public interface XJExceptionConsumer {
    void onFailure(Exception e);
}
