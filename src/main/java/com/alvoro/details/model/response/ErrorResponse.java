/*
 * Error response fields; the constructor sets has_more, message and data, leaving code zero and
 * success null.
 */
package com.alvoro.details.model.response;

public  class ErrorResponse<T> {
    public int    code;
    public String success;
    public String has_more;
    public String message;
    public String data;

    public ErrorResponse(String has_more, String message, String data) {
        this.has_more = has_more;
        this.message = message;
        this.data = data;
    }


}
