/*
 * Holds one deserialized article and derives from it the view models its layouts need, picked by
 * showType through the TYPE constants. Each model getter builds its object from the raw fields on
 * the first call and caches it. Later calls return that same object, so setTitle or setAttachment
 * made after a model was built do not reach that model. The video and audio models come from the
 * attachment list filtered by attachment type. The title model carries age-tag or tag-list labels
 * depending on type, and the popularity model copies the counters.
 */
package com.alvoro.bean;

import android.text.TextUtils;

import com.alvoro.App;
import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IArticle;
import com.alvoro.ui.interfaces.databinding.IArticlePopular;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ArticleBean implements IArticle {

    /**
     * Values of showType, returned by getArticleType. TYPE_QUESTION and TYPE_SHARE_FILE also
     * change what getArticleTitle and getArticlePopularI build.
     */
    public static final int TYPE_LETTER = 0; // 无图
    public static final int TYPE_SMALL_PIC = 1; // 小图
    public static final int TYPE_BIG_PIC = 2; // 大图
    public static final int TYPE_MULTI_PIC = 3; // 多图
    public static final int TYPE_AUDIO = 4; // 音频
    public static final int TYPE_VIDEO = 5; // 视频
    public static final int TYPE_QUESTION = 6; // 问答
    public static final int TYPE_SHARE_FILE = 7; // 分享文件

    /**
     * Filled from the JSON key articleId rather than id.
     */
    @SerializedName(value = "articleId")
    private String id; // 资讯文章ID

    private String ageType; // 适用年龄段标签ID
    private String ageTypeName; // 适用年龄段标签名称
    private String fromurl; // 外链地址
    private String questionName;

    private List<ArticleAttachment> attachment;
    /**
     * If setPopular is called before getArticlePopularI, that object is returned as is and the
     * counters below are not copied into it.
     */
    protected ArticlePopularBean mPopular;
    private ArticleTitleBean mArticleTitle;

    private String title;

    private String categoryId; // 文章分类ID
    private String categoryName; // 类目名称
    private String description; // 描述
    private String userId; // 用户id
    private String userName; // 用户名称
    private String userAvatar; // 用户头像
    private String oauthIntro; // 用户认证简介
    private String h5_url;
    private int showType;
    private String questionWiki;
    private long ctime;
    private long clickNum;
    private long praiseNum;
    private long commentNum;
    private long forwardNum;
    private String sharePic;   // 文章分享图片
    private List<TagBean> tagList;

    private ArticleLetterPicBean mLetterPicBean;
    private ArticleMultiPicBean mMultiPicBean;
    private ArticleBigPicBean mBigPicBean;
    private ArticleQuestionBean mQuestionMode;
    private ArticleShareFileBean mShareFileBean;
    private boolean mSelected;
    @Deprecated
    private boolean mCheckboxVisiable;

    private boolean hasQuestion;
    private String image;
    private int answerNum; // 回答数量
    private int total;
    /**
     * Nested list of articles read through getResultList, together with total.
     */
    private List<ArticleBean> resultList;
    /**
     * Only its first entry is used, as the answer preview in getQuestionModel.
     */
    private List<ArticleQuestionBean> answerReplyList;

    public String getQuestionName() {
        return questionName;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getQuestionWiki() {
        return questionWiki;
    }

    public String getH5_url() {
        return h5_url;
    }

    /**
     * Copies title, attachment list, age tag id and name, and creation time once. The list
     * reference is shared, not copied.
     */
    public ArticleShareFileBean getShareFileModel() {
        if (mShareFileBean == null) {
            mShareFileBean = new ArticleShareFileBean();
            mShareFileBean.setTitle(title);
            mShareFileBean.setAttachments(attachment);
            mShareFileBean.setAgeTagPoolId(ageType);
            mShareFileBean.setAgeTagPoolName(ageTypeName);
            mShareFileBean.setCreateTime(ctime);
        }
        return mShareFileBean;
    }



    public boolean hasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public List<ArticleBean> getResultList() {
        return resultList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getArticleType() {
        return showType;
    }

    public void setArticleType(int showType) {
        this.showType = showType;
    }

    public void setAttachment(List<ArticleAttachment> attachments) {
        attachment = attachments;
    }

    /**
     * Null until set or first requested. setVideoBean before the first getVideoBean skips the
     * derivation from attachments.
     */
    private MediaBean mVideoBean;
    private MediaBean mAudioBean;

    public void setVideoBean(MediaBean videoBean) {
        mVideoBean = videoBean;
    }

    /**
     * Scans every attachment with type 3 without stopping, so the last match sets the URLs. With
     * no match, or no attachments, an empty MediaBean is cached and returned.
     */
    public MediaBean getVideoBean() {
        if (mVideoBean == null) {
            mVideoBean = new MediaBean();
            if (attachment != null && attachment.size() > 0) {
                for (ArticleAttachment item : attachment) {
                    if (item.getType() == 3) {
                        mVideoBean.setVideoUrl(item.getUrl());
                        mVideoBean.setCoverUrl(item.getThumbnail());
                    }
                }
            }
        }
        return mVideoBean;
    }

    /**
     * Same scan as getVideoBean but for type 2, also copying the duration. The last matching
     * attachment wins.
     */
    public MediaBean getAudioBean() {
        if (mAudioBean == null) {
            mAudioBean = new MediaBean();
            if (attachment != null && attachment.size() > 0) {
                for (ArticleAttachment item : attachment) {
                    if (item.getType() == 2) {
                        mAudioBean.setAudioUrl(item.getUrl());
                        mAudioBean.setCoverUrl(item.getThumbnail());
                        mAudioBean.setDurationSecond(item.getDuration());
                    }
                }
            }
        }
        return mAudioBean;
    }

    public ArticleLetterPicBean getLetterPickModel() {
        if (mLetterPicBean == null) {
            mLetterPicBean = new ArticleLetterPicBean();
            mLetterPicBean.setTitle(title);
            // Uses the first attachment's thumbnail, or "" when the list is null, empty or its
            // first element is null.
            String imageUrl = attachment != null && attachment.size() > 0 && attachment.get(0) != null ? attachment.get(0).getThumbnail() : "";
            mLetterPicBean.setImageUrl(imageUrl);
            mLetterPicBean.setUrl(fromurl);

        }
        return mLetterPicBean;
    }

    public ArticleBigPicBean getBigPicModel() {
        if (mBigPicBean == null) {
            mBigPicBean = new ArticleBigPicBean();
            mBigPicBean.setTitle(title);
            // Uses the first attachment's thumbnail, or "" when the list is null or empty.
            String imageUrl = attachment != null && attachment.size() > 0 ? attachment.get(0).getThumbnail() : "";
            mBigPicBean.setImageUrl(imageUrl);
            mBigPicBean.setUrl(fromurl);
        }
        return mBigPicBean;
    }

    public ArticleMultiPicBean getMultiPicModel() {

        if (mMultiPicBean == null) {
            mMultiPicBean = new ArticleMultiPicBean();
            mMultiPicBean.setTitle(title);
            mMultiPicBean.setAttachments(attachment);
            mMultiPicBean.setUrl(fromurl);
        }
        return mMultiPicBean;
    }

    /**
     * The answer count comes from answerNum and the question text from the title.
     */
    public ArticleQuestionBean getQuestionModel() {
        if (mQuestionMode == null) {
            mQuestionMode = new ArticleQuestionBean();
            mQuestionMode.setAnswerCount(answerNum);
            mQuestionMode.setQuestion(getTitle());
            String answerModeDefault = App.get().getString(R.string.answer_emtpy_tip);
            // Uses the first reply's answer only when the list is non-empty and that answer is
            // non-empty. Otherwise it falls back to the answer_emtpy_tip string resource, which
            // needs App.get() to be ready.
            String answerModeValue = answerReplyList != null && !answerReplyList.isEmpty() && !TextUtils.isEmpty(answerReplyList.get(0).getAnswer()) ? answerReplyList.get(0).getAnswer() : answerModeDefault;
            mQuestionMode.setAnswer(answerModeValue);
        }
        return mQuestionMode;
    }

    public void setPopular(ArticlePopularBean popular) {
        mPopular = popular;
    }

    @Deprecated
    public void setCheckboxVisiable(boolean mCheckboxVisiable) {
        this.mCheckboxVisiable = mCheckboxVisiable;
    }

    public String getAuthorId() {
        return userId;
    }

    @Override
    public ArticleTitleBean getArticleTitle() {
        if (mArticleTitle == null) {
            mArticleTitle = new ArticleTitleBean();
            mArticleTitle.setUserId(userId);
            mArticleTitle.setAvatar(userAvatar);
            mArticleTitle.setNickname(userName);
            mArticleTitle.setAuthorization(oauthIntro);
            // Share-file articles get their single label from the age-type fields. Every other
            // type takes tagList as is.
            if (showType == TYPE_SHARE_FILE) {
                if (!TextUtils.isEmpty(ageType) && !TextUtils.isEmpty(ageTypeName)) {
                    try {
                        TagBean tagBean = new TagBean();
                        // For example, ageType "3" with a name gives one TagBean with id 3. A
                        // non-numeric ageType is caught below and leaves the title without tags.
                        tagBean.setTagId(Integer.parseInt(ageType));
                        tagBean.setName(ageTypeName);
                        mArticleTitle.setTagBeans(Arrays.asList(tagBean));
                    } catch (NumberFormatException ignore) {
                    }
                }
            } else {
                mArticleTitle.setTagBeans(tagList);
            }
        }

        return mArticleTitle;
    }

    public List<TagBean> getTags() {
        return tagList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public IArticlePopular getArticlePopularI() {
        if (mPopular == null) {
            mPopular = new ArticlePopularBean();
            mPopular.setWatchNum(clickNum);
            mPopular.setShareNum(forwardNum);
            mPopular.setPraiseNum(praiseNum);
            mPopular.setCommentNum(commentNum);
            // Hides praise and comment for questions and shared files. For example, showType 6 or
            // 7 gives false, and showType 1 gives true.
            mPopular.setZanCommentVisiable(getArticleType() != TYPE_QUESTION && getArticleType() != TYPE_SHARE_FILE);
        }

        return mPopular;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    @Deprecated
    public boolean isCheckboxVisiable() {
        return mCheckboxVisiable;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
