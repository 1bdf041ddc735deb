/*
 * Request codes 0 to 7 that match activity and permission results back to the request that started
 * them, so each value must stay unique.
 */
package com.alvoro.configs;

public class RequestCode {
    public static final int REQUEST_REFRESH = 0;

    public static final int REQUEST_LOGIN = 1;

    public static final int REQUEST_PERMISSION = 2;

    public static final int REQUEST_CAMERA_CAPTURE = 3;

    public static final int REQUEST_CROP_PIC = 4;

    public static final int REQUEST_MODIFY_PWD = 5;

    public static final int REQUEST_SELECT_ADDRESS = 6;

    public static final int REQUEST_EXCHANGE_COMMODITY = 7;
}
