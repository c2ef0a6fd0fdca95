/*
 * Hands over an untyped Object, which the receiver casts to the type it expects.
 */
package com.raldeto.maiysdk.interfaces;

public interface ObjectCallBack {
    void getCallBack(Object object);
}
