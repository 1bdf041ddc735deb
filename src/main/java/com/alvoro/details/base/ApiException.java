/*
 * Pairs a caught Throwable, kept as cause, with a numeric error code.
 */
package com.alvoro.details.base;

/**
 * Throwable 处理
 */
public class ApiException extends Exception {

    public int code;

    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
