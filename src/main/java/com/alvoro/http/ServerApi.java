/*
 * Wraps each server endpoint the app calls in one static method that builds the request, picks a
 * parser for the reply and returns that parser to the caller. GET endpoints get their query string
 * from String.format or a StringBuilder, while POST endpoints collect fields in an OkHttp
 * FormBody; both go to asynGet or asynPost, inherited from BaseApi, together with the parser. The
 * parser type states what the reply should hold: ObjectParser for a single bean, ListParser built
 * from a bean array class for lists, and BaseTextResponse when only the outcome matters. After the
 * send, every method passes the same parser through handleResult, which turns three session result
 * codes into app-wide broadcasts, and only then returns it. ServerApi holds no fields besides its
 * three result-code constants.
 */
package com.alvoro.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alvoro.bean.AddressBean;
import com.alvoro.bean.AdvBean;
import com.alvoro.bean.AreaBean;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.BabyBean;
import com.alvoro.bean.ChannelBean;
import com.alvoro.bean.CommentBean;
import com.alvoro.bean.CommodityBean;
import com.alvoro.bean.GuideBean;
import com.alvoro.bean.HotSearchBean;
import com.alvoro.bean.LoginBean;
import com.alvoro.bean.MoreActionArticleBean;
import com.alvoro.bean.NurtureItemBean;
import com.alvoro.bean.OrderBean;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.bean.QiniuUploadInfoBean;
import com.alvoro.bean.QuestionBean;
import com.alvoro.bean.QuestionDetailBean;
import com.alvoro.bean.QuestionHeaderInfoBean;
import com.alvoro.bean.ReplyBean;
import com.alvoro.bean.SubjectBean;
import com.alvoro.bean.SubjectDataBean;
import com.alvoro.bean.SubjectFollowBean;
import com.alvoro.bean.TagBean;
import com.alvoro.bean.TaskBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.upgrade.UpgradeInfo;
import com.library.utils.FileUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Every endpoint method is static, so callers use the class name directly and never need an
 * instance.
 */
public class ServerApi extends BaseApi {
    /**
     * Result codes the server may put in a reply. handleResult compares each parser's code against
     * these three and sends a matching broadcast. They are public, so callers can test for the
     * same codes themselves.
     */
    public static final int CODE_TOKEN_EXPIRE = 10112;
    public static final int CODE_UNLOGIN = 10113;
    public static final int CODE_KICK_OUT = 10114;

    /**
     * Empty constructor; nothing here sets up state, since all requests go through the static
     * methods.
     */
    public ServerApi() {

    }

    /**
     * Loads one user's profile as a single UserProfileBean. The uid is placed into the path
     * through %s, so a null uid becomes the text null in the query.
     */
    public static ObjectParser<UserProfileBean> fetchUserInfo(Context context, String uid) {
        Request.Builder builder = new Request.Builder();
        ObjectParser<UserProfileBean> parser = new ObjectParser<>(UserProfileBean.class);
        asynGet(context, String.format("/my/getDetail?uid=%s", uid), builder, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Token login that sends the access token and open id as GET query parameters and parses the
     * reply into one LoginBean. Unlike most GETs here, it passes a fresh empty Request.Builder
     * instead of null.
     */
    public static ObjectParser<LoginBean> loginByQQ(Context context, String tokenId, String openId) {
        Request.Builder builder = new Request.Builder();
        ObjectParser<LoginBean> parser = new ObjectParser<>(LoginBean.class);
        asynGet(context, String.format("/qqlogin?accessToken=%s&openId=%s", tokenId,
                openId), builder, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Same pattern as the other token logins, with a third unionid parameter added to the query
     * string.
     */
    public static ObjectParser<LoginBean> loginByWeixin(Context context, String tokenId, String openId, String unionId) {
        Request.Builder builder = new Request.Builder();
        ObjectParser<LoginBean> parser = new ObjectParser<>(LoginBean.class);
        asynGet(context, String.format("/wxlogin?accessToken=%s&openId=%s&unionid=%s", tokenId,
                openId, unionId), builder, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Ends the session on the server. Only the outcome is of interest, so a BaseTextResponse is
     * used. A session result code in the reply still triggers handleResult's broadcast here.
     */
    public static BaseTextResponse logout(Context context) {
        Request.Builder builder = new Request.Builder();
        BaseTextResponse parser = new BaseTextResponse();
        asynGet(context, "/logout", builder, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches the baby list with no type filter and parses every entry as PregnancyBean.
     * getBabyList and getPregnancyList call the same path with type=baby or type=pregnant.
     */
    public static ListParser<PregnancyBean> getBabyPregnancyList(Context context) {
        ListParser<PregnancyBean> parser = new ListParser<>(PregnancyBean[].class);
        asynGet(context, "/bnsBaby/myBabyList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Filtered variant with type=baby; each item is parsed as BabyBean.
     */
    public static ListParser<BabyBean> getBabyList(Context context) {
        ListParser<BabyBean> parser = new ListParser<>(BabyBean[].class);
        asynGet(context, "/bnsBaby/myBabyList?type=baby", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Filtered variant with type=pregnant; each item is parsed as PregnancyBean, the subtype
     * addOrModifyBaby needs for types 0 and 1.
     */
    public static ListParser<PregnancyBean> getPregnancyList(Context context) {
        ListParser<PregnancyBean> parser = new ListParser<>(PregnancyBean[].class);
        asynGet(context, "/bnsBaby/myBabyList?type=pregnant", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Requests the user's mailing addresses in one call, with no paging parameters.
     */
    public static ListParser<AddressBean> getAddressList(Context context, String unused) {
        ListParser<AddressBean> parser = new ListParser<>(AddressBean[].class);
        asynGet(context, "/my/getAddressList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Sends the new nickname by POST as form field nickname. FormBody form-encodes the value, so
     * spaces or symbols in the name need no escaping by the caller.
     */
    public static BaseTextResponse updateNickname(Context context, String name) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("nickname", name);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/setting/updateNick", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches a page of text chosen by the numeric id and parses the reply straight into a String.
     * Locale.ENGLISH keeps %d output in ASCII digits whatever the device locale is; the same holds
     * for every locale-pinned format in this class.
     */
    public static ObjectParser<String> getAgreements(Context context, int id) {
        ObjectParser<String> parser = new ObjectParser<>(String.class);
        asynGet(context, String.format(Locale.ENGLISH, "/setting/getPageData?type=%d", id), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Builds one POST to /bnsBaby for both creating and editing. The id field is sent only when
     * the bean already has a baby id, so an empty id means no id goes out. The type-specific
     * fields depend on getType(): type 2 sends nickname, birthday, premature flag and sex; type 1
     * sends the expected birth value; type 0 sends last menses date, days and cycle. The type
     * field itself is always added after these.
     */
    public static ObjectParser<BabyBean> addOrModifyBaby(Context context, BabyBean babyBean) {
        FormBody.Builder builder = new FormBody.Builder();
        if (!TextUtils.isEmpty(babyBean.getBabyId())) {
            builder.add("id", babyBean.getBabyId());
        }
        if (babyBean.getType() == 2) {
            if (!TextUtils.isEmpty(babyBean.getNickname())) {
                builder.add("babyNick", babyBean.getNickname());
            }
            // The birthday is sent only when it is positive, so 0 or a negative value leaves the
            // field out of the form.
            if (babyBean.getBabyBirthDayLong() > 0) {
                builder.add("babyBirthday", String.valueOf(babyBean.getBabyBirthDayLong()));
            }
            // An empty premature flag is replaced by "0" on the passed bean itself. The caller's
            // object changes as a side effect, and the field is always present for type 2.
            if (TextUtils.isEmpty(babyBean.getBabyPremature())) {
                babyBean.setBabyPremature("0");
            }
            builder.add("babyPremature", babyBean.getBabyPremature());
            builder.add("babySex", String.valueOf(babyBean.getSexId()));
        } else if (babyBean.getType() == 1 && babyBean instanceof PregnancyBean) {
            builder.add("birthExpected", String.valueOf(((PregnancyBean) babyBean).getBirthExpected()));
        } else if (babyBean.getType() == 0 && babyBean instanceof PregnancyBean) {
            PregnancyBean b = (PregnancyBean) babyBean;
            builder.add("lastMensesDate", String.valueOf(b.getLastMensesDate()));
            builder.add("mensesDays", String.valueOf(b.getMensesDays()));
            builder.add("mensesCycle", String.valueOf(b.getMensesCycle()));
        }

        builder.add("type", String.valueOf(babyBean.getType()));
        // When a local picture path is set, the image is inlined as a data URI string. A missing
        // or unreadable file yields an empty base64Data field rather than dropping the field.
        if (!TextUtils.isEmpty(babyBean.getLocalPic())) {
            builder.add("base64Data", encodeImageFile2String(new File(babyBean.getLocalPic())));
        }
        ObjectParser<BabyBean> parser = new ObjectParser<>(BabyBean.class);
        asynPost(context, "/bnsBaby", builder.build(), parser);
        handleResult(context, parser);

        return parser;
    }

    /**
     * Turns an image file into a data URI of the form data:image/ext;base64,data, taking ext from
     * whatever follows the last dot in the absolute path. For example, /sdcard/pic.png gives
     * data:image/png;base64,... followed by the encoded bytes. A null or missing file, or a null
     * result from FileUtil.file2Bytes, gives an empty string, never null.
     */
    private static String encodeImageFile2String(File file) {
        if (file != null && file.exists()) {
            byte[] imageBytes = FileUtil.file2Bytes(file);
            if (imageBytes != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("data:image/");
                String path = file.getAbsolutePath();
                int index = path.lastIndexOf(".");
                // A path with no dot, or one ending in a dot such as /x/pic., skips both the
                // extension and its semicolon. The result is then data:image/base64,... with no
                // empty extension.
                if (index >= 0 && index + 1 < path.length()) {
                    sb.append(path.substring(index + 1));
                    sb.append(";");
                }
                sb.append("base64,");
                // NO_WRAP keeps the base64 text on one line with no newline characters, so the
                // data URI stays a single unbroken form value.
                sb.append(Base64.encodeToString(imageBytes, Base64.NO_WRAP));
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * Deletes a baby or pregnancy record by POST. The type number is sent alongside the id, the
     * same way addOrModifyBaby sends it.
     */
    public static BaseTextResponse deleteBaby(Context context, String babyId, int type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", babyId);
        builder.add("type", String.valueOf(type));
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/bnsBaby/del", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches the region list used for addresses; no parameters are sent.
     */
    public static ListParser<AreaBean> getAreaList(Context context) {
        ListParser<AreaBean> parser = new ListParser<>(AreaBean[].class);
        asynGet(context, "/my/getRegion", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * One method for both adding and updating an address: edit picks the endpoint and decides
     * whether addrId is sent. isDefault goes as 1 or 0, and zip is always the fixed string 0.
     * Province, city and district are sent as their ids.
     */
    public static ObjectParser<AddressBean> addOrEditMailAddress(Context context, AddressBean bean, boolean edit) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("name", bean.getName());
        builder.add("phone", bean.getPhone());
        builder.add("province", bean.getProvinceId());
        builder.add("city", bean.getCityId());
        builder.add("district", bean.getDistrictId());
        builder.add("address", bean.getAddress());
        builder.add("isDefault", bean.isDefault() ? "1" : "0");
        builder.add("zip", "0");
        ObjectParser<AddressBean> parser = new ObjectParser<>(AddressBean.class);
        if (edit) {
            // addrId is added to the builder before build() is called in the POST below, which is
            // where the form is assembled. For a new address no id field is sent at all.
            builder.add("addrId", bean.getId());
            asynPost(context, "/my/updateAddress", builder.build(), parser);
        } else {
            asynPost(context, "/my/addAddress", builder.build(), parser);
        }
        handleResult(context, parser);

        return parser;
    }

    /**
     * Paged GET of favourite articles. Like the other paged calls here, it takes a ctime, offset
     * and total triple. For example, ctime 5, offset 20 and total 10 give
     * ?ctime=5&offset=20&total=10.
     */
    public static ListParser<ArticleBean> getFavoriteArticleList(Context context, long ctime, int offset, int total) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/queryFaArticlePageList?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged GET of blocked articles, using the same ctime, offset and total triple.
     */
    public static ListParser<ArticleBean> getBlockArticleList(Context context, long ctime, int offset, int total) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getBlockArticleList?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Joins the ids of the selected articles with commas and sends them as one articleId[] value;
     * for example, ids 12 and 34 become 12,34. A null or empty list still sends the field, with an
     * empty string.
     */
    public static BaseTextResponse delFavoriteArticle(Context context, List<ArticleBean> deleteList) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder ids = new StringBuilder();
        if (deleteList != null) {
            for (ArticleBean bean : deleteList) {
                // A separator goes before every id except the first, which is detected by the
                // StringBuilder still being empty.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getId());
            }
        }
        FormBody fb = builder.add("articleId[]", ids.toString()).build();
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/my/delFaArticles", fb, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Same comma-joined articleId[] form as delFavoriteArticle, posted to the batch block-list
     * delete endpoint.
     */
    public static BaseTextResponse delBlockArticle(Context context, List<ArticleBean> deleteList) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder ids = new StringBuilder();
        if (deleteList != null) {
            for (ArticleBean bean : deleteList) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getId());
            }
        }
        FormBody fb = builder.add("articleId[]", ids.toString()).build();
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/my/batchDelBlockArticle", fb, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged list of followed subjects, each parsed as SubjectFollowBean.
     */
    public static ListParser<SubjectFollowBean> getFavoriteSubjectList(Context context, long ctime, int offset, int total) {
        ListParser<SubjectFollowBean> parser = new ListParser<>(SubjectFollowBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getAttentionCategoryPageList?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Joins the subjects' tag ids with commas into a single tagId[] value. A null list sends an
     * empty value.
     */
    public static BaseTextResponse delFavoriteSubjects(Context context, List<SubjectBean> deleteList) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder ids = new StringBuilder();
        if (deleteList != null) {
            for (SubjectBean bean : deleteList) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getTagId());
            }
        }
        FormBody fb = builder.add("tagId[]", ids.toString()).build();
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/my/batchDelUserTag", fb, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged list of the user's comments, using the usual ctime, offset and total triple.
     */
    public static ListParser<CommentBean> getMyCommentList(Context context, long ctime, int offset, int total) {
        ListParser<CommentBean> parser = new ListParser<>(CommentBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/queryUserComment?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged list of blocked authors, parsed as VipUserBean.
     */
    public static ListParser<VipUserBean> getBlockAuthorList(Context context, long ctime, int offset, int total) {
        ListParser<VipUserBean> parser = new ListParser<>(VipUserBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getBlockVipPageList?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged list of followed authors, parsed as VipUserBean.
     */
    public static ListParser<VipUserBean> getConcernAuthorList(Context context, long ctime, int offset, int total) {
        ListParser<VipUserBean> parser = new ListParser<>(VipUserBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getAttentionVipList?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts the author id and an action number passed through as text. attentionVip builds an
     * identical two-field form for a different endpoint.
     */
    public static BaseTextResponse blockAuthorAction(Context context, String vid, int action) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("vid", vid);
        builder.add("action", String.valueOf(action));
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/article/blockVipOrNo", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged browsing history, parsed as ArticleBean.
     */
    public static ListParser<ArticleBean> getBrowserArticleList(Context context, long ctime, int offset, int total) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/queryHistoryList?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Each history entry is keyed by article type and id joined with an underscore, and entries
     * are joined by commas. For example, type 2 id 15 and type 1 id 7 give 2_15,1_7 in
     * articleId[].
     */
    public static BaseTextResponse delBrowserHistory(Context context, List<ArticleBean> deleteList) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder ids = new StringBuilder();
        if (deleteList != null) {
            for (ArticleBean bean : deleteList) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getArticleType());
                ids.append("_");
                ids.append(bean.getId());
            }
        }
        FormBody fb = builder.add("articleId[]", ids.toString()).build();
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/my/batchDelHistoryList", fb, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts the article id as articleId to the block-article endpoint.
     */
    public static BaseTextResponse blockArticle(Context context, String id, int action) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("articleId", id);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/article/blockArticle", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Builds a search query with type 1, the current time as ctime, offset fixed at 1 and total
     * set to pageSize. groupId is appended only when it is non-empty.
     */
    public static ListParser<QuestionBean> getAssistantQuestionList(Context context, int pageSize, String groupId) {
        ListParser<QuestionBean> parser = new ListParser<>(QuestionBean[].class);

        StringBuilder sb = new StringBuilder();
        // ctime comes from System.currentTimeMillis() at call time rather than from a
        // caller-supplied paging cursor. Repeated calls therefore differ only in that value and
        // the optional groupId.
        sb.append(String.format(Locale.ENGLISH, "/search/query?type=%d&ctime=%d&offset=%d&total=%d", 1, System.currentTimeMillis(), 1, pageSize));
        if (!TextUtils.isEmpty(groupId)) {
            sb.append("&groupId=");
            sb.append(groupId);
        }

        asynGet(context, sb.toString(), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches the author list for the home page; no parameters are sent.
     */
    public static ListParser<VipUserBean> getBigVList(Context context) {
        ListParser<VipUserBean> parser = new ListParser<>(VipUserBean[].class);
        asynGet(context, "/home/getVipPageList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Follows or unfollows an author. The form shape is the same as blockAuthorAction (vid plus
     * action), but it goes to a home endpoint.
     */
    public static BaseTextResponse attentionVip(Context context, String vid, int action) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("vid", vid);
        builder.add("action", String.valueOf(action));
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/home/attentionVipOrNo", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches a second author list from a different home endpoint, also parsed as VipUserBean.
     */
    public static ListParser<VipUserBean> getPopupBigVList(Context context) {
        ListParser<VipUserBean> parser = new ListParser<>(VipUserBean[].class);
        asynGet(context, "/home/getHotVipList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Uses the same search path as getAssistantQuestionList, but with type 2 and caller-supplied
     * paging values.
     */
    public static ListParser<HotSearchBean> getHotSearchList(Context context, long ctime, int offset, int total) {
        ListParser<HotSearchBean> parser = new ListParser<>(HotSearchBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/search/query?type=%d&ctime=%d&offset=%d&total=%d",
                2,
                ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Third token-login variant, with the same two query parameters and the same empty
     * Request.Builder pattern as the first.
     */
    public static ObjectParser<LoginBean> loginByWeibo(Context context, String tokenId, String openId) {
        Request.Builder builder = new Request.Builder();
        ObjectParser<LoginBean> parser = new ObjectParser<>(LoginBean.class);
        asynGet(context, String.format("/wblogin?accessToken=%s&openId=%s", tokenId,
                openId), builder, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * The keyword goes through Uri.encode, so spaces, ampersands or non-ASCII characters cannot
     * break the query. showType is appended only when non-empty. For example, keyword "a b" with
     * ctime 0, offset 0, total 10 and an empty showType gives
     * /search/searchPageList?keyword=a%20b&ctime=0&offset=0&total=10.
     */
    public static ListParser<ArticleBean> searchArticleByKeyword(Context context, String keyword, long ctime, int offset, int total, String showType) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        if (!TextUtils.isEmpty(showType))
            asynGet(context,
                    String.format(Locale.ENGLISH, "/search/searchPageList?keyword=%s&ctime=%d&offset=%d&total=%d&showType=%s", Uri.encode(keyword),
                            ctime, offset, total, showType),
                    null, parser);
        else {
            asynGet(context,
                    String.format(Locale.ENGLISH, "/search/searchPageList?keyword=%s&ctime=%d&offset=%d&total=%d", Uri.encode(keyword),
                            ctime, offset, total),
                    null, parser);
        }

        handleResult(context, parser);
        return parser;
    }

    /**
     * Asks for upgrade information, always sending the same fixed platform value, and parses the
     * reply into one UpgradeInfo.
     */
    public static ObjectParser<UpgradeInfo> getUpgradeInfo(Context context) {
        ObjectParser<UpgradeInfo> parser = new ObjectParser<>(UpgradeInfo.class);
        asynGet(context, String.format("/other/updateVersion?platform=%s", "1"), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Reads the reply's result code and sends one broadcast for each of the three session codes.
     * The branches are exclusive, and any other code, success included, does nothing. Every
     * endpoint method calls this right after its send and before returning, so a receiver for
     * these actions hears of session problems from any request. The intent carries only an action
     * string, with no extras for the code or message.
     */
    private static void handleResult(Context context, BaseTextResponse response) {
        if (response.getServerResultCode() == CODE_TOKEN_EXPIRE) {
            context.sendBroadcast(new Intent("com.alvoro.action.ACTION_TOKEN_EXPIRE"));
        } else if (CODE_KICK_OUT == response.getServerResultCode()) {
            context.sendBroadcast(new Intent("com.alvoro.action.ACTION_KICK_OUT"));
        } else if (CODE_UNLOGIN == response.getServerResultCode()) {
            context.sendBroadcast(new Intent("com.alvoro.action.ACTION_UNLOGIN"));
        }
    }

    /**
     * A showType of -1 means the parameter is omitted; any other value, including 0, is sent. For
     * example, vid 3, type 0, showType -1, ctime 0, offset 0 and total 10 give
     * /home/getVipArticlePageList?vid=3&type=0&ctime=0&offset=0&total=10.
     */
    public static ListParser<ArticleBean> getVipArticleList(Context context, int vid, int articleType, int showType, long ctime, int offset, int total) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        String url;
        if (showType == -1) {
            url = String.format(Locale.ENGLISH, "/home/getVipArticlePageList?vid=%d&type=%d&ctime=%d&offset=%d&total=%d", vid, articleType, ctime, offset, total);
        } else {
            url = String.format(Locale.ENGLISH, "/home/getVipArticlePageList?vid=%d&type=%d&showType=%d&ctime=%d&offset=%d&total=%d", vid, articleType, showType, ctime, offset, total);
        }
        asynGet(context, url, null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Despite the paging parameters, the reply is parsed as one ArticleBean object rather than a
     * list.
     */
    public static ObjectParser<ArticleBean> getQuestionList(Context context, String qaId, long ctime, int offset, int total) {
        ObjectParser<ArticleBean> parser = new ObjectParser<>(ArticleBean.class);
        asynGet(context, String.format(Locale.ENGLISH, "/search/qaset?qaId=%s&ctime=%d&offset=%d&total=%d",
                qaId, ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches one question's detail by its String id as a single QuestionDetailBean.
     */
    public static ObjectParser<QuestionDetailBean> getQuestionDetail(Context context, String id) {
        ObjectParser<QuestionDetailBean> parser = new ObjectParser<>(QuestionDetailBean.class);
        asynGet(context, String.format(Locale.ENGLISH, "/questionReply/getQuestionDetail?questionId=%s", id), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged replies for one question. The question id here is an int formatted with %d, while
     * getQuestionDetail takes a String id.
     */
    public static ListParser<ReplyBean> getOneQuestionReplyList(Context context, int id, long ctime, int offset, int total) {
        ListParser<ReplyBean> parser = new ListParser<>(ReplyBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/questionReply/getOneQuestionReplyList?questionId=%d&ctime=%d&offset=%d&total=%d",
                id, ctime, offset, total),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts a reply with question id and content. picUrls goes out as one url[] entry, so several
     * urls reach the server only in whatever joined form the caller built.
     */
    public static BaseTextResponse replyOneQuestion(Context context, String id, String content, String picUrls) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("questionId", id);
        builder.add("content", content);
        builder.add("url[]", picUrls);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/questionReply/replyOneQuestion", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts the question text under title plus one url[] value; this is the same shape as
     * replyOneQuestion without a questionId.
     */
    public static BaseTextResponse addQuestion(Context context, String content, String picUrls) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("title", content);
        builder.add("url[]", picUrls);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/questionReply/addQuestion", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Sends the reply id and an action number, passed through unchanged as text.
     */
    public static BaseTextResponse praiseAnswerReplyOrNo(Context context, String replyId, int action) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("replyId", replyId);
        builder.add("action", String.valueOf(action));
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/questionReply/praiseAnswerReplyOrNo", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Deleting a reply sends both the reply id and its question id.
     */
    public static BaseTextResponse delAnswerReply(Context context, String replyId, String questionId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("replyId", replyId);
        builder.add("questionId", questionId);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/questionReply/delAnswerReply", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * Requests a verification code for the phone number via GET; the reply is parsed only as a
     * BaseTextResponse.
     */
    public static BaseTextResponse getVerifyCode(Context context, String phoneNum) {
        BaseTextResponse parser = new BaseTextResponse();
        asynGet(context, String.format("/user/phoneVcode?phone=%s", phoneNum), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Uses the same -1 convention for showType as getVipArticleList, keyed by tagId instead of
     * vid.
     */
    public static ListParser<ArticleBean> getCategoryArticleList(Context context, int tagId, int articleType, int showType, long ctime, int offset, int total) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        String url;
        if (showType == -1) {
            url = String.format(Locale.ENGLISH, "/home/getArticleByTagId?tagId=%d&type=%d&ctime=%d&offset=%d&total=%d", tagId, articleType, ctime, offset, total);
        } else {
            url = String.format(Locale.ENGLISH, "/home/getArticleByTagId?tagId=%d&type=%d&showType=%d&ctime=%d&offset=%d&total=%d", tagId, articleType, showType, ctime, offset, total);
        }
        asynGet(context, url, null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Logs in with phone number and code via GET and returns a LoginBean. verifyCode sends the
     * same two parameters to a different path and only reports the outcome.
     */
    public static ObjectParser<LoginBean> verifyCodeLogin(Context context, String number, String vcode) {
        ObjectParser<LoginBean> parser = new ObjectParser<>(LoginBean.class);
        asynGet(context, String.format("/user/validateVcode?phone=%s&vcode=%s",
                number, vcode), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Sends username and password as POST form fields and parses the reply into one LoginBean.
     */
    public static ObjectParser<LoginBean> login(Context context, String name, String pwd) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("username", name);
        builder.add("password", pwd);
        ObjectParser<LoginBean> parser = new ObjectParser<>(LoginBean.class);
        asynPost(context, "/login", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Checks a phone code without logging in; the reply carries no bean, only the BaseTextResponse
     * outcome.
     */
    public static BaseTextResponse verifyCode(Context context, String number, String vcode) {
        BaseTextResponse parser = new BaseTextResponse();
        asynGet(context, String.format("/user/pureValidateVcode?phone=%s&vcode=%s",
                number, vcode), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts the new phone number as the single field phone.
     */
    public static BaseTextResponse updatePhone(Context context, String number) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", number);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/setting/updatePhone", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Sends only the new password. modifyPwd, by contrast, sends the old one as well.
     */
    public static BaseTextResponse setPwd(Context context, String pwd) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("password", pwd);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/setting/setPwd", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * The field names differ from the parameter names: password carries the old password and
     * newpassword the new one.
     */
    public static BaseTextResponse modifyPwd(Context context, String oldPwd, String pwd) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("password", oldPwd);
        builder.add("newpassword", pwd);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/setting/updatePwd", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Picks one of two ways to set the avatar. A non-empty currentPicUrl is sent as url, and the
     * local path is then not read. Otherwise the local file is inlined as base64Data. If both are
     * empty, base64Data is still sent, as an empty string.
     */
    public static BaseTextResponse updateAvatar(Context context, @Deprecated String localPicPath, String currentPicUrl) {
        FormBody.Builder builder = new FormBody.Builder();
        if (TextUtils.isEmpty(currentPicUrl)) {
            String base64Pic = "";
            if (!TextUtils.isEmpty(localPicPath)) {
                File file = new File(localPicPath);
                base64Pic = encodeImageFile2String(file);
                if (base64Pic == null) {
                    base64Pic = "";
                }
            }
            builder.add("base64Data", base64Pic);
        } else {
            builder.add("url", currentPicUrl);
        }
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/my/modifyAvatar", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * Paged product list, parsed as CommodityBean.
     */
    public static ListParser<CommodityBean> getCommodityList(Context context, long ctime, int offset, int total) {
        ListParser<CommodityBean> parser = new ListParser<>(CommodityBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/mall/productList?ctime=%d&offset=%d&total=%d", ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches the task list in one call, with no paging.
     */
    public static ListParser<TaskBean> getTaskList(Context context) {
        ListParser<TaskBean> parser = new ListParser<>(TaskBean[].class);
        asynGet(context, "/mall/taskList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches one product's detail by id as a single CommodityBean.
     */
    public static ObjectParser<CommodityBean> getCommodityDetail(Context context, String id) {
        ObjectParser<CommodityBean> parser = new ObjectParser<>(CommodityBean.class);
        asynGet(context, String.format("/mall/productDetail?productId=%s", id), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Places an order with product id, quantity and address id. The quantity becomes text via
     * String.valueOf, so 0 or negative values are passed on unchanged.
     */
    public static BaseTextResponse exchangeCommodity(Context context, String commodityId, int number, String addrId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("productId", commodityId);
        builder.add("num", String.valueOf(number));
        builder.add("addrId", addrId);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/mall/createOrder", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * Unlike searchArticleByKeyword, the reply is one QuestionBean object. The keyword is
     * Uri-encoded, and ctime comes first in the query.
     */
    public static ObjectParser<QuestionBean> searchQuestion(Context context, String keyword, long ctime, int offset, int total) {
        ObjectParser<QuestionBean> parser = new ObjectParser<>(QuestionBean.class);
        asynGet(context, String.format(Locale.ENGLISH, "/search/findQaByKeyword?ctime=%d&keyword=%s&offset=%d&total=%d",
                ctime, Uri.encode(keyword), offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * Fetches summary data for the user's answers page as one QuestionHeaderInfoBean.
     */
    public static ObjectParser<QuestionHeaderInfoBean> getUserAnswerQuestionHeaderInfo(Context context) {
        ObjectParser<QuestionHeaderInfoBean> parser = new ObjectParser<>(QuestionHeaderInfoBean.class);
        asynGet(context, "/my/getUserAnswerQuestionHeaderInfo", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches the settings needed for uploading files to external storage, as one
     * QiniuUploadInfoBean.
     */
    public static ObjectParser<QiniuUploadInfoBean> getQiniuUploadInfo(Context context) {
        ObjectParser<QiniuUploadInfoBean> parser = new ObjectParser<>(QiniuUploadInfoBean.class);
        asynGet(context, "/other/getQiniuUploadInfo", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged list of questions the user answered, parsed as QuestionDetailBean.
     */
    public static ListParser<QuestionDetailBean> getUserAnswerQuestionList(Context context, long ctime, int offset, int total) {
        ListParser<QuestionDetailBean> parser = new ListParser<>(QuestionDetailBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getUserAnswerQuestionList?ctime=%d&offset=%d&total=%d",
                ctime, offset, total),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged list of the user's replies, parsed as ReplyBean.
     */
    public static ListParser<ReplyBean> getUserAnswerReplyList(Context context, long ctime, int offset, int total) {
        ListParser<ReplyBean> parser = new ListParser<>(ReplyBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getUserAnswerReplyList?ctime=%d&offset=%d&total=%d",
                ctime, offset, total),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Marks a task by posting the id under the field name taskNo.
     */
    public static BaseTextResponse doTask(Context context, String id) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("taskNo", id);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/mall/completeTask", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged order list; lastCtime is sent as ctime.
     */
    public static ListParser<OrderBean> getMyOrderList(Context context, long lastCtime, int offset, int total) {
        ListParser<OrderBean> parser = new ListParser<>(OrderBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getUserOrderList?ctime=%d&offset=%d&total=%d",
                lastCtime, offset, total),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Reports an article by posting its id together with the free-text reason.
     */
    public static BaseTextResponse reportArticle(Context context, String reason, String articleId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("articleId", articleId);
        builder.add("reportReason", reason);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/article/report", builder.build(),
                parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * lastCtime, lastOffset and pageSize map to the ctime, offset and total query parameters.
     */
    public static ListParser<SubjectBean> getAttentionSubjectList(Context context, long lastCtime, int lastOffset, int pageSize) {
        ListParser<SubjectBean> parser = new ListParser<>(SubjectBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/my/getUserTagList?ctime=%d&offset=%d&total=%d",
                lastCtime, lastOffset, pageSize),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches channel articles paged by offset and ctime. lastCtimeSecondSort, when non-empty, is
     * sent under the name groupId. For example, id 4, lastOffset 0, pageSize 20, lastCtime 0 and
     * no second sort give /home/getArticleByChannelId?total=20&channelId=4&offset=0&ctime=0.
     */
    public static ListParser<MoreActionArticleBean> getChannelArticleList(Context context, int id, int lastOffset, int pageSize, long lastCtime, String lastCtimeSecondSort) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.ENGLISH, "/home/getArticleByChannelId?total=%d&channelId=%d&offset=%d&ctime=%d",
                pageSize, id, lastOffset, lastCtime));
        if (!TextUtils.isEmpty(lastCtimeSecondSort)) {
            sb.append("&groupId=");
            sb.append(lastCtimeSecondSort);
        }
        ListParser<MoreActionArticleBean> parser = new ListParser<>(MoreActionArticleBean[].class);
        asynGet(context, sb.toString(),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Uses the same endpoint as getChannelArticleList, but orderField and orderSort are always
     * sent. tagPoolId and then groupId are appended only when non-empty, in that order.
     */
    public static ListParser<MoreActionArticleBean> getShareFileChannelList(Context context, int channelId, int lastOffset, int pageSize,
                                                                            long lastCtime, int orderField, int orderSort, String lastTagPoolId, String lastCtimeSecondSort) {
        ListParser<MoreActionArticleBean> parser = new ListParser<>(MoreActionArticleBean[].class);
        StringBuilder sb = new StringBuilder(String.format(Locale.ENGLISH, "/home/getArticleByChannelId" +
                        "?total=%d&channelId=%d&offset=%d&ctime=%d&orderField=%d&orderSort=%d",
                pageSize,
                channelId,
                lastOffset,
                lastCtime,
                orderField,
                orderSort));
        if (!TextUtils.isEmpty(lastTagPoolId)) {
            sb.append("&tagPoolId=");
            sb.append(lastTagPoolId);
        }
        if (!TextUtils.isEmpty(lastCtimeSecondSort)) {
            sb.append("&groupId=");
            sb.append(lastCtimeSecondSort);
        }
        asynGet(context, sb.toString(),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * pageIndex is sent as the offset parameter, and groupId is added only when
     * lastCtimeSecondSort is non-empty.
     */
    public static ListParser<MoreActionArticleBean> getBabyMoreFile(Context context, String lastCtimeSecondSort, int pageIndex, int pageSize) {
        ListParser<MoreActionArticleBean> parser = new ListParser<>(MoreActionArticleBean[].class);
        StringBuilder sb = new StringBuilder(String.format(Locale.ENGLISH, "/bnsBaby/more/file?total=%d&offset=%d",
                pageSize,
                pageIndex));
        if (!TextUtils.isEmpty(lastCtimeSecondSort)) {
            sb.append("&groupId=");
            sb.append(lastCtimeSecondSort);
        }
        asynGet(context, sb.toString(),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged subject list, parsed as SubjectDataBean.
     */
    public static ListParser<SubjectDataBean> getSubjectList(Context context, long lastCtime, int lastOffset, int pageSize) {
        ListParser<SubjectDataBean> parser = new ListParser<>(SubjectDataBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/subject/getList?ctime=%d&offset=%d&total=%d", lastCtime, lastOffset, pageSize),
                null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Paged articles of one subject, selected by its int id.
     */
    public static ListParser<ArticleBean> getSubjectArticleList(Context context, int id, long lastCtime, int lastOffset, int pageSize) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/subject/getArticle?subjectId=%d&ctime=%d&offset=%d&total=%d",
                id, lastCtime, lastOffset, pageSize),
                null, parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * Fetches the subjects the user can add, in one call.
     */
    public static ListParser<SubjectBean> getAvailableSubjectList(Context context) {
        ListParser<SubjectBean> parser = new ListParser<>(SubjectBean[].class);
        asynGet(context, "/my/getUserAddTagList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts to the same endpoint in the same comma-joined tagId[] format as saveUserTagList, but
     * builds the list from SubjectBean tag ids. A null list is accepted and sends an empty value.
     */
    public static BaseTextResponse addFavoriteSubject(Context context, List<SubjectBean> list) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (SubjectBean subjectBean : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(subjectBean.getTagId());
            }
        }
        builder.add("tagId[]", sb.toString());
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/home/saveUserTagList", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches one task's detail by id as a single TaskBean.
     */
    public static ObjectParser<TaskBean> getTaskDetail(Context context, String taskId) {
        ObjectParser<TaskBean> parser = new ObjectParser<>(TaskBean.class);
        asynGet(context, String.format("/mall/taskDetail?taskId=%s",
                taskId), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches a list of suggested authors for the user.
     */
    public static ListParser<VipUserBean> getInterestVipList(Context context) {
        ListParser<VipUserBean> parser = new ListParser<>(VipUserBean[].class);
        asynGet(context, "/home/getVipListByUser", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Reuses the author-article endpoint with type fixed at 0 and the keyword Uri-encoded.
     */
    public static ListParser<ArticleBean> searchUserArticleByKeyword(Context context, int vid, String keyword, long ctime, int offset, int total) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        asynGet(context, String.format(Locale.ENGLISH, "/home/getVipArticlePageList?vid=%d&keyword=%s&type=0&ctime=%d&offset=%d&total=%d",
                vid, Uri.encode(keyword), ctime, offset, total), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Sends position and resolution as numbers; the reply is one AdvBean.
     */
    public static ObjectParser<AdvBean> getAdv(Context context, int position, int resolution) {
        ObjectParser<AdvBean> parser = new ObjectParser<>(AdvBean.class);
        asynGet(context, String.format(Locale.ENGLISH, "/adv/getAdv?position=%d&resolution=%d",
                position, resolution), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches the user's own channel list.
     */
    public static ListParser<ChannelBean> getUserChanelList(Context context) {
        ListParser<ChannelBean> parser = new ListParser<>(ChannelBean[].class);
        asynGet(context, "/home/getUserChanelList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches the channels available to add, parsed as ChannelBean like the user's list.
     */
    public static ListParser<ChannelBean> getChanelListForAdd(Context context) {
        ListParser<ChannelBean> parser = new ListParser<>(ChannelBean[].class);
        asynGet(context, "/home/getChanelListForAdd", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Fetches all tags in one call, with no paging.
     */
    public static ListParser<TagBean> getTagList(Context context) {
        ListParser<TagBean> parser = new ListParser<>(TagBean[].class);
        asynGet(context, "/home/getTagList", null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Joins the tag ids with commas into tagId[]; for example, 3 and 8 become 3,8. The list must
     * not be null and must not hold null entries, because the loop iterates it and calls toString
     * on each element.
     */
    public static BaseTextResponse saveUserTagList(Context context, List<Integer> list) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder sb = new StringBuilder();
        for (Integer tagId : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(tagId.toString());
        }
        builder.add("tagId[]", sb.toString());
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/home/saveUserTagList", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Joins channel ids with commas into channelId[]. The list must not be null, because it is
     * iterated without a guard.
     */
    public static BaseTextResponse saveUserChanelList(Context context, List<ChannelBean> list) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder sb = new StringBuilder();
        for (ChannelBean channelBean : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(channelBean.getChannelId());
        }
        builder.add("channelId[]", sb.toString());
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/home/saveUserChanelList", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts the file id and article type, both already strings, to bump a file counter.
     */
    public static BaseTextResponse addFileCount(Context context, String fileId, String articleType) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("fileId", fileId);
        builder.add("type", articleType);
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/file/addFileCountNum", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * Fetches home data for one baby or pregnancy as a single NurtureItemBean; the id goes through
     * %s and the type through %d.
     */
    public static ObjectParser<NurtureItemBean> getNurtureList(Context context, String id, int type) {
        ObjectParser<NurtureItemBean> parser = new ObjectParser<>(NurtureItemBean.class);
        asynGet(context, String.format(Locale.ENGLISH, "/bnsBaby/home?id=%s&type=%d", id, type), null, parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Posts the id and type of the baby or pregnancy to make it the current one.
     */
    public static BaseTextResponse updateSelectedBaby(Context context, String id, int type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("type", String.valueOf(type));
        BaseTextResponse parser = new BaseTextResponse();
        asynPost(context, "/bnsBaby/currentBaby", builder.build(), parser);
        handleResult(context, parser);
        return parser;
    }

    /**
     * Builds the query by hand. abilityType comes first only when abilityId is non-empty, and
     * groupId is always written, so a null lastCtimeSecondSort is appended as the text null.
     * showType is skipped at -1, and babySex only when sex is non-null. For example, abilityId 5,
     * groupId g, showType -1, sex null, lastPageId 0 and pageSize 20 give
     * /bnsBaby/more/article?abilityType=5&groupId=g&offset=0&total=20.
     */
    public static ListParser<ArticleBean> getAbilityArticleList(Context context, String abilityId, String lastCtimeSecondSort,
                                                                int lastPageId, int pageSize, int showType, UserProfileBean.Sex sex) {
        ListParser<ArticleBean> parser = new ListParser<>(ArticleBean[].class);
        StringBuilder sb = new StringBuilder("/bnsBaby/more/article?");
        if (!TextUtils.isEmpty(abilityId)) {
            sb.append("abilityType=");
            sb.append(abilityId);
            // The trailing & is written here so that groupId can follow directly whether or not
            // abilityType was present.
            sb.append("&");
        }
        sb.append("groupId=");
        sb.append(lastCtimeSecondSort);
        if (showType != -1) {
            sb.append("&showType=");
            sb.append(showType);
        }
        if(sex != null){
            sb.append("&babySex=");
            // babySex is the enum constant's ordinal, its position in the declaration of
            // UserProfileBean.Sex. Reordering or inserting constants there changes the number
            // sent.
            sb.append(sex.ordinal());
        }
        sb.append("&offset=");
        sb.append(lastPageId);
        sb.append("&total=");
        sb.append(pageSize);
        asynGet(context, sb.toString(),
           null, parser);
        handleResult(context, parser);
        return parser;
    }


    /**
     * Fetches a guide detail by numeric id as one GuideBean.
     */
    public static ObjectParser<GuideBean> getAbilityDetail(Context context, long id) {
        ObjectParser<GuideBean> parser = new ObjectParser<>(GuideBean.class);
        asynGet(context, String.format(Locale.ENGLISH, "/bnsBaby/bnsBabyGuide/detail?id=%d", id), null, parser);
        handleResult(context, parser);
        return parser;
    }
}
