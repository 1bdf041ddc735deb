/*
 * Two public fields, an upload token and a server URL, that callers read directly.
 */
package com.alvoro.bean;

public class QiniuUploadInfoBean{
    public String uploadToken;
    public String serverUrl;
}
