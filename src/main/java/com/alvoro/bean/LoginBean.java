/*
 * Holds a login result's user id and token, which callers can read but not set.
 */
package com.alvoro.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
