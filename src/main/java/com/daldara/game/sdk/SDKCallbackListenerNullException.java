package com.daldara.game.sdk;

/**
 * Declared by the bridge calls that take an SDKCallBackListener.
 */
public class SDKCallbackListenerNullException extends Exception {
}
