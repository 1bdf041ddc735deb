/*
 * Has no instance state; it only encloses the Platform enum with its four constants.
 */
package com.alvoro.bean;

import java.io.Serializable;

public class CertificationBean implements Serializable {
        public enum Platform{
            WEIXIN,TOUTIAO, DOUYIN,ALVORO
    }
}
