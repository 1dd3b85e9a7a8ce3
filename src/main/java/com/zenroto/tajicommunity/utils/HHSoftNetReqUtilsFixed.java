/*
 * Three enums of constants with no behaviour of their own: the request method, the way the request
 * body is encoded, and the thread kind a request runs on.
 */
package com.zenroto.tajicommunity.utils;

/**
 * Request options for {@link RequestBuilder}.
 */
public class HHSoftNetReqUtilsFixed {

    public enum RequestType {
        GET,
        POST,
        PUT,
        DELETE
    }

    public enum RequestBodyType {
        STREAMING,
        FORM_URL_ENCODED_FIELD,
        FORM_URL_ENCODED_QUERY,
        BODY_JSON,
        MULTIPART
    }

    public enum ThreadType {
        SYNC,
        ASYNC
    }
}
