// Stand-in for Google Play services' ObjectWrapper: wraps an object for the ads SDK's calls.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
