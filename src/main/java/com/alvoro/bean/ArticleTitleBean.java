/*
 * Author header for an article: user profile fields inherited from UserProfileBean, plus up to two
 * tag labels. The authorization text is stored in the inherited oauthIntro field.
 */
package com.alvoro.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleTitleBean extends UserProfileBean implements Serializable {

    private List<TagBean> mTagBeans;

    public void setTagBeans(List<TagBean> tagBeans) {
        mTagBeans = tagBeans;
    }

    public List<TagBean> getTagBeans() {
        return mTagBeans;
    }

    /**
     * Writes through the inherited setter, so getAuthorization and getOauthIntro return the same
     * value.
     */
    public void setAuthorization(String authorization) {
        setOauthIntro(authorization);
    }

    /**
     * Gives 0 when no tag list was set.
     */
    public int getTagSize() {
        return mTagBeans != null ? mTagBeans.size() : 0;
    }

    public String getFirstTagLabel() {
        // Returns "" when the list is null or empty. getSecondTagLabel likewise returns "" unless
        // there are at least two tags.
        return mTagBeans != null && mTagBeans.size() > 0 ? mTagBeans.get(0).getName() : "";
    }

    public String getSecondTagLabel() {
        return mTagBeans != null && mTagBeans.size() > 1 ? mTagBeans.get(1).getName() : "";
    }

    public String getAuthorization() {
        return getOauthIntro();
    }


}
