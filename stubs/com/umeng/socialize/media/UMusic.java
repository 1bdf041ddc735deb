// Stand-in for the Umeng share SDK (com.umeng.socialize.media): a shared music link with the page it opens.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String mTargetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return mTargetUrl;
    }
}
