package com.alvoro.details.model.response;

/**
 * Common envelope {code, message, data}; code 0 means success.
 */
public class ResultResponse<T> {

    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
