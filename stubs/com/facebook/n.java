// Stand-in for the Facebook SDK's FacebookCallback.
package com.facebook;

public interface n<T> {
    // onSuccess
    void a(T result);

    // onCancel
    void a();

    // onError
    void a(p error);
}
