/*
 * Maps any request failure onto one ApiException with a code and a fixed message, tested in order:
 * HTTP errors, then Gson or org.json parse errors, then connect, timeout and unknown-host errors,
 * and anything else as UNKNOWN. The caught throwable is handed to the ApiException constructor
 * with the code.
 */
package com.alvoro.details.base;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的异常统一转为 ApiException：HTTP 错误带 HTTP 状态码，其余按类别给出错误码.
 */
public class ExceptionEngine {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static Throwable handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            // The HTTP status is used as the code, so it never clashes with the three constants: a
            // 404 stays 404, while a timeout becomes 1002.
            ex = new ApiException(e, ((HttpException) e).code());
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.message = "连接失败";
        } else {
            ex = new ApiException(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }
}
