/*
 * One section of the nurture feed: a type code plus separate lists for parameters, common sense,
 * questions, shared files, tasks and guides, and a baby profile. Type and lists are independent
 * fields, so setType changes no list and any list may be null. Java serialization of an instance
 * also needs every element class in these lists to be Serializable.
 */
package com.alvoro.bean;

import java.io.Serializable;
import java.util.List;

public class NurtureItemBean implements Serializable{
    /**
     * The TYPE_ constants are the values stored in type, numbered 0 to 5.
     */
    public static final int TYPE_NURTURE_PARAMETER = 0;
    public static final int TYPE_NURTURE_COMMON_SENSE = 1; //孕育常识
    public static final int TYPE_NURTURE_QUESTION = 2; //为解决孕育中问题
    public static final int TYPE_NURTURE_SHARE_FILE = 3; //分享文件
    public static final int TYPE_NURTURE_Task = 4; //任务
    public static final int TYPE_NURTURE_GUIDE = 5; //抚育必看

    private int type;
    private List<NurtureParameterBean> parameterList;
    private List<NurtureCommonSenseBean> commonSenseList;
    private String mTypeLabel;
    /**
     * This field has no setter, so it is filled only by code that writes fields directly, such as
     * Gson.
     */
    private PregnancyBean babyInfo;
    private List<QuestionBean> commonQuestionList;
    private List<ArticleShareFileBean> fileList; //任务的分享文件
    private List<TaskBean> taskList;
    private List<NurtureGuideBean> guideList;

    /**
     * Returns the PregnancyBean typed as BabyBean, so that subclass's getType, getNickname and
     * getAge overrides still apply to callers.
     */
    public BabyBean getBabyInfo() {
        return babyInfo;
    }

    public List<NurtureGuideBean> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<NurtureGuideBean> guideList) {
        this.guideList = guideList;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public void setFileList(List<ArticleShareFileBean> fileList) {
        this.fileList = fileList;
    }

    public List<ArticleShareFileBean> getFileList() {
        return fileList;
    }

    public void setCommonQuestionList(List<QuestionBean> commonQuestionList) {
        this.commonQuestionList = commonQuestionList;
    }

    public List<QuestionBean> getCommonQuestionList() {
        return commonQuestionList;
    }

    public String getTypeLabel() {
        return mTypeLabel;
    }

    public void setTypeLabel(String mTypeLabel) {
        this.mTypeLabel = mTypeLabel;
    }

    public void setCommonSenseList(List<NurtureCommonSenseBean> commonSenseList) {
        this.commonSenseList = commonSenseList;
    }

    public List<NurtureCommonSenseBean> getCommonSenseList() {
        return commonSenseList;
    }

    public void setParameterList(List<NurtureParameterBean> parameterList) {
        this.parameterList = parameterList;
    }

    public List<NurtureParameterBean> getParameterList() {
        return parameterList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
