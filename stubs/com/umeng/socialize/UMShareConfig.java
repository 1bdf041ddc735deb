// Stand-in for the Umeng share SDK (com.umeng.socialize): options handed to UMShareAPI.setShareConfig.
package com.umeng.socialize;

public class UMShareConfig {

    /** Ask the platform to authorise again each time user info is fetched. */
    public boolean isNeedAuthOnGetUserInfo;
}
