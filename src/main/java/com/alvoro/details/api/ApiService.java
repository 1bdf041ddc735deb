/*
 * Declares the Retrofit endpoints for article details, comments and replies, likes and favorites,
 * follows, reports, counters, and the baby-ability question and guide screens. Each returns an
 * RxJava 1 Observable that performs the request when subscribed. Annotated paths are relative, so
 * Retrofit resolves them against its configured base URL. The exception is getNewsDetail, whose
 * @Url argument supplies the address directly. Most calls wrap the payload in ResultResponse,
 * which ServerResponseFunc can unwrap; the rest return their own response types.
 */
package com.alvoro.details.api;

import com.alvoro.bean.AbilityArticleCountBean;
import com.alvoro.bean.TagBean;
import com.alvoro.details.model.entity.CommentData;
import com.alvoro.details.model.entity.NewsDetail;
import com.alvoro.details.model.entity.Reply;
import com.alvoro.details.model.entity.User;
import com.alvoro.details.model.response.CommentResponse;
import com.alvoro.details.model.response.GroupResponse;
import com.alvoro.details.model.response.QuestionResponse;
import com.alvoro.details.model.response.RecommendResponse;
import com.alvoro.details.model.response.ReplyResponse;
import com.alvoro.details.model.response.ResultResponse;
import com.alvoro.details.model.response.ToyResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * API 接口
 */
public interface ApiService {

    //获取新闻详情
    @GET
    Observable<ResultResponse<NewsDetail>> getNewsDetail(@Url String newsId);

    //点赞
    @POST(POST_GOOD_ARTICLE)
    Observable<ResultResponse<String>> postGoodArticle(@Query("articleId") String articleId, @Query("action") String action);

    //点赞评论
    @POST(POST_GOOD_COMMENT)
    Observable<ResultResponse<String>> postGoodComment(@Query("commentId") int commentId, @Query("action") String action);

    //点赞贴子
    @POST(POST_LOVE_ARTICLE)
    Observable<ResultResponse<String>> postLoveArticle(@Query("articleId") String articleId, @Query("action") String action);

    //发表评论
    @POST(POST_COMMENT_ARTICLE)
    Observable<ResultResponse<CommentData>> postCommentArticle(@Query("articleId") String articleId, @Query("content") String content);

    //回复评论
    @POST(POST_REPLY_COMMENT)
    Observable<ResultResponse<Reply>> postReplyComment(@Query("commentPid") int commentPid, @Query("commentId") int commentId,
                                                       @Query("articleId") int articleId, @Query("content") String content);

    /**
     * Comment page for one article. Every argument is a String, and Retrofit drops a query key
     * whose value is null rather than sending it empty.
     */
    @GET(GET_COMMENT_LIST)
    Observable<CommentResponse> getComment(@Query("articleId") String articleId, @Query("ctime") String ctime, @Query("offset") String offset, @Query("total") String total);

    /**
     * Same paging parameters as getComment, keyed by commentId instead of articleId and answered
     * with ReplyResponse.
     */
    @GET(GET_REPLY_LIST)
    Observable<ReplyResponse> getReply(@Query("commentId") String commentId, @Query("ctime") String ctime, @Query("offset") String offset, @Query("total") String total);

    /**
     * The id argument is sent under the query key vid.
     */
    @GET(GET_USER_DETAIL)
    Observable<ResultResponse<User>> getUserDetail(@Query("vid") String id);

    /**
     * Returns RecommendResponse directly, without the ResultResponse wrapper, so
     * ServerResponseFunc cannot be chained onto it.
     */
    @GET(GET_RECOMMEND_VIP_LIST)
    Observable<RecommendResponse> getRecomment(@Query("id") int id, @Query("type") int type);//如果是获取类目推荐则是类目ID，如果是获取厂商推荐则是厂商ID

    /**
     * categoryId travels as the tagId query, not under a key of its own name.
     */
    @GET(GET_CATEGORY_DETAIL)
    Observable<ResultResponse<TagBean>> getCategoryDetail(@Query("tagId") String categoryId);

    /**
     * The int like argument is sent under the key action.
     */
    @POST(POST_ATTENTION_CATEGORY_OR_NO)
    Observable<ResultResponse<String>> postAttentionCategory(@Query("tagId") int tagId, @Query("action") int like);

    /**
     * Unlike postAttentionCategory, the target id here is a String under vid, while action stays
     * an int.
     */
    @POST(POST_ATTENTION_VIP)
    Observable<ResultResponse<String>> postAttentionVip(@Query("vid") String id, @Query("action") int action);

    /**
     * Takes the article id as an int, whereas the like and favorite calls above send it as a
     * String.
     */
    @POST(POST_REPORT_ARTICLE)
    Observable<ResultResponse<String>> postReportArticle(@Query("articleId") int articleId);

    /**
     * The forwardCount argument is sent under the query key type.
     */
    @POST(POST_ADD_ARTICLE_COUNT)
    Observable<ResultResponse<String>> postAddArticleCountNum(@Query("articleId") String articleId, @Query("type") String forwardCount);

    @POST(POST_ADD_SUBJECT_COUNT)
    Observable<ResultResponse<String>> postAddSubjectCountNum(@Query("subjectId") String subjectId, @Query("type") String type);

    @GET(GET_BABY_ABILITY_GROUP_LIST)
    Observable<GroupResponse> getBabyAbilityGroupList(@Query("groupId") String groupId);

    /**
     * All three filters are Strings; a null one is left out of the query.
     */
    @GET(GET_MORE_QUESTION_ARTICLE_TYPE)
    Observable<ResultResponse<AbilityArticleCountBean>> getMoreQuestionArticleType(@Query("abilityType") String abilityType, @Query("groupId") String groupId, @Query("babySex") String babySex);

    @GET(GET_MORE_QUESTION)
    Observable<QuestionResponse> getMoreQuestion(@Query("groupId") String groupId, @Query("offset") String offset, @Query("total") String total);

    /**
     * Adds abilityType and showType to the groupId, offset and total paging of getMoreQuestion.
     */
    @GET(GET_MORE_QUESTION_ARTICLE)
    Observable<QuestionResponse> getMoreQuestionArticle(@Query("abilityType") String abilityType, @Query("groupId") String groupId, @Query("offset") String offset, @Query("showType") String showType, @Query("total") String total);

    @GET(GET_BABY_GUIDE_DETAIL)
    Observable<ToyResponse> getBabyGuideDetail(@Query("id") String id);

    /**
     * Interface fields are implicitly public static final compile-time constants, which is what
     * lets the annotations above reference them. Each path has no leading slash, so Retrofit
     * appends it to the base URL's path instead of resolving it from the host root.
     */
    String GET_USER_DETAIL = "jeezero-boblbee-app/v1/home/getVipInfo";
    String GET_REPLY_LIST = "jeezero-boblbee-app/v1/article/queryCommentReplyPageList";
    String GET_COMMENT_LIST = "jeezero-boblbee-app/v1/article/queryArticleCommentPageList";
    String GET_CATEGORY_DETAIL = "jeezero-boblbee-app/v1/home/getTagExtInfo";
    String POST_GOOD_ARTICLE = "jeezero-boblbee-app/v1/article/praiseArticleOrNo";
    String POST_GOOD_COMMENT = "jeezero-boblbee-app/v1/article/praiseCommentOrNo";
    String POST_LOVE_ARTICLE = "jeezero-boblbee-app/v1/article/faOrNoArticle";
    String POST_COMMENT_ARTICLE = "jeezero-boblbee-app/v1/article/commentArticle";
    String POST_REPLY_COMMENT = "jeezero-boblbee-app/v1/article/replyComment";
    String GET_RECOMMEND_VIP_LIST = "jeezero-boblbee-app/v1/home/getRecommendVipList";
    String POST_ATTENTION_VIP = "jeezero-boblbee-app/v1/home/attentionVipOrNo";
    String POST_ATTENTION_CATEGORY_OR_NO = "jeezero-boblbee-app/v1/home/addOrDeleteUserTag";
    String POST_REPORT_ARTICLE = "jeezero-boblbee-app/v1/article/blockArticle";
    String POST_ADD_ARTICLE_COUNT = "jeezero-boblbee-app/v1/article/addArticleCountNum";
    String POST_ADD_SUBJECT_COUNT = "jeezero-boblbee-app/v1/subject/addCountNum";
    String GET_BABY_ABILITY_GROUP_LIST = "jeezero-boblbee-app/v1/bnsBaby/bnsBabyAbility/listByGroupId";
    String GET_MORE_QUESTION_ARTICLE_TYPE = "jeezero-boblbee-app/v1/bnsBaby/more/article/types";
    String GET_MORE_QUESTION = "jeezero-boblbee-app/v1/bnsBaby/more/question";
    String GET_MORE_QUESTION_ARTICLE = "jeezero-boblbee-app/v1/bnsBaby/more/article";
    String GET_BABY_GUIDE_DETAIL = "jeezero-boblbee-app/v1/bnsBaby/bnsBabyGuide/detail";

}
