/*
 * Serializable record for one ability entry: its id, its group, a type string, the baby's sex and
 * the article counts attached later through setAbilityArticleTypeBean.
 */
package com.alvoro.bean;

import java.io.Serializable;

public class AbilityBean implements Serializable {
    private int id;
    private int groupId; // 能力组分类id

    private String abilityType; // 能力类型

    /**
     * Kept as the raw string and turned into a number only when getBabySex is called.
     */
    private String babySex; // 宝宝性别

    private AbilityArticleCountBean mAbilityArticleTypeBean; // 能力分类的文章数量

    /**
     * Parses the stored string. For example, "1" gives 1, while null, "" or any non-numeric text
     * throws NumberFormatException and yields the ordinal of UserProfileBean.Sex.UNKNOW instead.
     */
    public int getBabySex() {
        try {
            return Integer.parseInt(babySex);
        } catch (NumberFormatException e) {
            return UserProfileBean.Sex.UNKNOW.ordinal();
        }
    }

    public void setAbilityArticleTypeBean(AbilityArticleCountBean abilityArticleTypeBean) {
        this.mAbilityArticleTypeBean = abilityArticleTypeBean;
    }

    public AbilityArticleCountBean getAbilityArticleTypeBean() {
        return mAbilityArticleTypeBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getAbilityType() {
        return abilityType;
    }

    public void setAbilityType(String abilityType) {
        this.abilityType = abilityType;
    }


}
