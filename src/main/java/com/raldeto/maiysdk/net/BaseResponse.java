package com.raldeto.maiysdk.net;

/**
 * The server's reply: code SUCCESS with the payload in data, or another code with the reason in msg.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    /**
     * Only code 200 counts as success. RxSubscriber sends any other code to _onError.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
