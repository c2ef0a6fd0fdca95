/*
 * An untyped result callback; getNotice, for example, casts its Object to String.
 */
package com.raldeto.maiysdk.interfaces;

public interface OnCallBackListener {
    void callBack(Object object);
}
