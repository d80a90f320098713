/*
 * Callback pair for an asynchronous photo operation, receiving either its result or the failure.
 */
package com.zalmevio.sparta.widget.photo;

public interface PhotoResultCallback<T> {

    void onSuccess(T result);

    void onError(Exception exception);
}
