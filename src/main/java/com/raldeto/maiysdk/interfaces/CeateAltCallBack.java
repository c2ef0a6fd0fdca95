/*
 * A no-argument callback: it passes no data, only the moment it fires.
 */
package com.raldeto.maiysdk.interfaces;

public interface CeateAltCallBack {
    void getCallBack();
}
