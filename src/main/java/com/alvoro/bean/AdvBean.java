/*
 * Serializable advertisement entry whose fields are all public and read or written directly, with
 * no accessors.
 */
package com.alvoro.bean;

import java.io.Serializable;
import java.util.List;

public class AdvBean implements Serializable {

    public String advId;
    public int position;
    public long ctime;
    public String title;
    public String content;
    public String link;
    public String toApp;
    public String type;

    public List<String> attachment;
}
