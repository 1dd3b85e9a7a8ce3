package com.zenvirix.model;

import java.util.List;

/**
 * The reply envelope whose "result" is a list.
 */
public class HHSoftResponseListJson<T> {
    public int code;
    public String message;
    public List<T> result;
}
