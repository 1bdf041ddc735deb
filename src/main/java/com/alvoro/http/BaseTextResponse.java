/*
 * Holds the outcome of one API call: the HTTP status, the server's own "code" field, its "message"
 * and the raw body. BaseApi calls onSuccess or onFailure; both store the body and parse code and
 * message through handleError. isSuccess needs both layers to agree, and subclasses override
 * onSuccess to also parse the "data" node.
 */
package com.alvoro.http;

import com.library.threads.IApiCallback;
import com.library.threads.IResult;
import com.library.utils.Logger;
import com.library.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseTextResponse implements IResult {
    public static final String FIELD_CODE = "code";
    public static final String FIELD_MESSAGE = "message";
    public static final String FIELD_DATA = "data";

    public static final int CODE_LOGIN_EXPIRE = -2;
    public static final int CODE_SUCCESS = HttpURLConnection.HTTP_OK; // 200
    public static final int CODE_SUCCESS_POST = HttpURLConnection.HTTP_CREATED; // 201
    public static final int CODE_SUCCESS_SERVER = 0;

    public static final int FIRST_PAGE_INDEX = 0;

    private static final String ERROR_TOKEN_EXPIRE = "auth_permission_denied";

    private int mResultCode;
    private String mMsg;
    
    private int mServerResultCode;
    private String mResponseString;

    private long mLatestProgress = 0;
    private SoftReference<IApiCallback> mProgressCallback;

    /**
     * Both codes start at -1, so isSuccess stays false until a response with a body code of 0 has
     * been parsed.
     */
    public BaseTextResponse() {
        mResultCode = -1;
        mServerResultCode = -1;
    }

    @Override
    public boolean isSuccess() {
        // HTTP 200 with body {"code":0} is success. HTTP 200 with no "code" key keeps the server
        // code at -1 and fails, and HTTP 404 with code 0 also fails.
        return (mResultCode == CODE_SUCCESS
                || mResultCode == CODE_SUCCESS_POST || mResultCode == CODE_SUCCESS_SERVER)
                && mServerResultCode == CODE_SUCCESS_SERVER;// 0 为服务器返回成功
    }

    public void setResultCode(int statusCode) {
        mResultCode = statusCode;
    }

    public void setServerResultCode(int statusCode) {
        mServerResultCode = statusCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public String getResponseString() {
        return mResponseString;
    }

    public int getServerResultCode() {
        return mServerResultCode;
    }

    public void onFailure(int statusCode, String responseString, Throwable error) {
        printLog(statusCode, responseString, error);

        mResponseString = responseString;

        handleError(statusCode, responseString);
    }

    public void onSuccess(int statusCode, String responseString) {
        printLog(statusCode, responseString, null);

        mResponseString = responseString;
        mResultCode = statusCode;

        handleError(statusCode, responseString);
    }

    /**
     * Runs on both success and failure. If the body is not JSON, the exception is printed, and the
     * server code and message keep their earlier values; a non-integer "code" throws before mMsg
     * is set.
     */
    private void handleError(int statusCode, String responseString) {
        mResultCode = statusCode;
        if (!StringUtil.isEmpty(responseString)) {
            try {
                JSONObject obj = new JSONObject(responseString);
                if(obj.has(FIELD_CODE)){
                    mServerResultCode = obj.getInt(FIELD_CODE);
                }
                mMsg = obj.optString(FIELD_MESSAGE, "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void printLog(int statusCode, String responseString, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\nstatusCode:").append(statusCode).append("\n");
        // Concatenating with "" makes a null body print as "null" instead of throwing.
        sb.append("responseString:").append("" + responseString);
        if (throwable != null)
            sb.append("\n").append("exception:").append("" + throwable.getMessage());
        sb.append("\n}");

        Logger.i(getClass().getSimpleName(), sb.toString());
    }

    /**
     * data节点字符串内容
     */
    public String getDataContent() {
        // Re-parses the raw body on every call. It returns "" for an empty body, invalid JSON or a
        // missing "data" key; an object or array node comes back as its JSON text.
        if (!StringUtil.isEmpty(mResponseString)) {
            try {
                JSONObject obj = new JSONObject(mResponseString);
                String dataString = obj.optString(FIELD_DATA, "");

                return dataString;
            } catch (JSONException e) {
            }
        }

        return "";
    }

    public void setProgressCallback(IApiCallback callback) {
        // Held softly, so the garbage collector may clear the callback under memory pressure.
        mProgressCallback = new SoftReference<IApiCallback>(callback);
    }
}
