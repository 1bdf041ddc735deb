/*
 * Plain pair of public path and url strings with no accessors.
 */
package com.alvoro.bean;

public class ImgBean {

    public String path;
    public String url;
}
