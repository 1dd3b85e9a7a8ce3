package com.zenvirix.hhsoftsdkkit.model;

/**
 * A server reply: code 100 success, 101 no data, other codes failure with message; result is the raw
 * "result" text and object what it was parsed into.
 */
public class HHSoftBaseResponse<T> {
    public int code;
    public String message;
    public String result;
    public T object;
}
