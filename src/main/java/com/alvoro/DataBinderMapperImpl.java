/*
 * Maps Android layout resource ids to data-binding objects for 44 layouts, and converts between
 * layout tags, layout ids and binding-variable ids. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number. That number picks one switch case in
 * getDataBinder, which checks the root view's tag string and builds the matching binding.
 * getLayoutId runs the reverse path, from tag string to layout id, through InnerLayoutIdLookup.
 * convertBrIdToString turns a numeric variable id into its name through InnerBrLookup. Every table
 * is static, filled once when its class initializes and only read afterward, and
 * collectDependencies returns two more mapper instances from other packages.
 */
package com.alvoro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvoro.databinding.ActivityAccountSecuritySettingBindingImpl;
import com.alvoro.databinding.ActivityApplyCertificationBindingImpl;
import com.alvoro.databinding.ActivityCommodityDetailBindingImpl;
import com.alvoro.databinding.ActivityCreateMailAddressBindingImpl;
import com.alvoro.databinding.ActivityInterestBindingImpl;
import com.alvoro.databinding.ActivityOrderConfirmBindingImpl;
import com.alvoro.databinding.ActivityPlatformCertificationBindingImpl;
import com.alvoro.databinding.ActivitySplashBindingImpl;
import com.alvoro.databinding.ActivityTaskDetailBindingImpl;
import com.alvoro.databinding.ArticlePopularBarBindingImpl;
import com.alvoro.databinding.ArticleTitleBannerBindingImpl;
import com.alvoro.databinding.DialogChannelBindingImpl;
import com.alvoro.databinding.FragmentMyAnswerBindingImpl;
import com.alvoro.databinding.FragmentMyqaBindingImpl;
import com.alvoro.databinding.FragmentNewQuestionBindingImpl;
import com.alvoro.databinding.FragmentQuestionReplyBindingImpl;
import com.alvoro.databinding.ItemAnswerShortBindingImpl;
import com.alvoro.databinding.ItemCardQuestionBindingImpl;
import com.alvoro.databinding.ItemMyAnswerBindingImpl;
import com.alvoro.databinding.ItemMyQuestionBindingImpl;
import com.alvoro.databinding.ItemThumbQuestionBindingImpl;
import com.alvoro.databinding.ItemUploadImgBindingImpl;
import com.alvoro.databinding.ListItemAddressBindingImpl;
import com.alvoro.databinding.ListItemArticleBigPicBindingImpl;
import com.alvoro.databinding.ListItemArticleBindingImpl;
import com.alvoro.databinding.ListItemArticleLetterPicBindingImpl;
import com.alvoro.databinding.ListItemArticleMultiPicBindingImpl;
import com.alvoro.databinding.ListItemArticleQuestionBindingImpl;
import com.alvoro.databinding.ListItemBabyProfileBindingImpl;
import com.alvoro.databinding.ListItemBonusGiftBindingImpl;
import com.alvoro.databinding.ListItemCommentHistoryBindingImpl;
import com.alvoro.databinding.ListItemCommodityHorizontalBindingImpl;
import com.alvoro.databinding.ListItemDailyTaskBindingImpl;
import com.alvoro.databinding.ListItemOrderBindingImpl;
import com.alvoro.databinding.ListItemQuestionSearchResultBindingImpl;
import com.alvoro.databinding.ListItemShareFileBindingImpl;
import com.alvoro.databinding.ListItemSubjectFollowBindingImpl;
import com.alvoro.databinding.ListItemUserProfileBindingImpl;
import com.alvoro.databinding.MainPageMyBindingImpl;
import com.alvoro.databinding.MainPageMyHeaderBindingImpl;
import com.alvoro.databinding.QuestionDetailHeaderBindingImpl;
import com.alvoro.databinding.QuestionRecyclerViewBindingImpl;
import com.alvoro.databinding.SelectPicLayoutBindingImpl;
import com.alvoro.databinding.TopicSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class itself keeps no instance state, so separate instances answer identically. Adding a
 * layout means changing three tables in step: a new local constant with its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and a tag entry
 * in InnerLayoutIdLookup. If any one is left out, that layout either returns null or cannot be
 * found by its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 44, one per supported layout. They start at 1, not
   * 0, because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not
   * one of ours". A new constant must stay unique and positive, or it would collide with another
   * case or be mistaken for a miss.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSECURITYSETTING = 1;

  private static final int LAYOUT_ACTIVITYAPPLYCERTIFICATION = 2;

  private static final int LAYOUT_ACTIVITYCOMMODITYDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCREATEMAILADDRESS = 4;

  private static final int LAYOUT_ACTIVITYINTEREST = 5;

  private static final int LAYOUT_ACTIVITYORDERCONFIRM = 6;

  private static final int LAYOUT_ACTIVITYPLATFORMCERTIFICATION = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYTASKDETAIL = 9;

  private static final int LAYOUT_ARTICLEPOPULARBAR = 10;

  private static final int LAYOUT_ARTICLETITLEBANNER = 11;

  private static final int LAYOUT_DIALOGCHANNEL = 12;

  private static final int LAYOUT_FRAGMENTMYANSWER = 13;

  private static final int LAYOUT_FRAGMENTMYQA = 14;

  private static final int LAYOUT_FRAGMENTNEWQUESTION = 15;

  private static final int LAYOUT_FRAGMENTQUESTIONREPLY = 16;

  private static final int LAYOUT_ITEMANSWERSHORT = 17;

  private static final int LAYOUT_ITEMCARDQUESTION = 18;

  private static final int LAYOUT_ITEMMYANSWER = 19;

  private static final int LAYOUT_ITEMMYQUESTION = 20;

  private static final int LAYOUT_ITEMTHUMBQUESTION = 21;

  private static final int LAYOUT_ITEMUPLOADIMG = 22;

  private static final int LAYOUT_LISTITEMADDRESS = 23;

  /**
   * LISTITEMARTICLE and the three LISTITEMARTICLE...PIC variants below are separate layouts with
   * separate numbers, even though their names share a prefix.
   */
  private static final int LAYOUT_LISTITEMARTICLE = 24;

  private static final int LAYOUT_LISTITEMARTICLEBIGPIC = 25;

  private static final int LAYOUT_LISTITEMARTICLELETTERPIC = 26;

  private static final int LAYOUT_LISTITEMARTICLEMULTIPIC = 27;

  private static final int LAYOUT_LISTITEMARTICLEQUESTION = 28;

  private static final int LAYOUT_LISTITEMBABYPROFILE = 29;

  private static final int LAYOUT_LISTITEMBONUSGIFT = 30;

  private static final int LAYOUT_LISTITEMCOMMENTHISTORY = 31;

  private static final int LAYOUT_LISTITEMCOMMODITYHORIZONTAL = 32;

  private static final int LAYOUT_LISTITEMDAILYTASK = 33;

  private static final int LAYOUT_LISTITEMORDER = 34;

  private static final int LAYOUT_LISTITEMQUESTIONSEARCHRESULT = 35;

  private static final int LAYOUT_LISTITEMSHAREFILE = 36;

  private static final int LAYOUT_LISTITEMSUBJECTFOLLOW = 37;

  private static final int LAYOUT_LISTITEMUSERPROFILE = 38;

  private static final int LAYOUT_MAINPAGEMY = 39;

  private static final int LAYOUT_MAINPAGEMYHEADER = 40;

  private static final int LAYOUT_QUESTIONDETAILHEADER = 41;

  private static final int LAYOUT_QUESTIONRECYCLERVIEW = 42;

  private static final int LAYOUT_SELECTPICLAYOUT = 43;

  /**
   * 44 is the highest local number, and it equals the count of constants and of the lookup entries
   * below.
   */
  private static final int LAYOUT_TOPICSELECT = 44;

  /**
   * Translates the real R.layout resource ids, which are large and sparse, into the dense local
   * numbers 1 to 44 that the switch in getDataBinder uses. The initial capacity of 44 matches the
   * entry count, so filling it does not force the array to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // The static block runs once, when the class initializes and before any method here can read
    // the table. Insertion order does not matter, because SparseIntArray keeps its keys sorted and
    // finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security_setting, LAYOUT_ACTIVITYACCOUNTSECURITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_certification, LAYOUT_ACTIVITYAPPLYCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commodity_detail, LAYOUT_ACTIVITYCOMMODITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_mail_address, LAYOUT_ACTIVITYCREATEMAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interest, LAYOUT_ACTIVITYINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_confirm, LAYOUT_ACTIVITYORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_certification, LAYOUT_ACTIVITYPLATFORMCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_detail, LAYOUT_ACTIVITYTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_popular_bar, LAYOUT_ARTICLEPOPULARBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_title_banner, LAYOUT_ARTICLETITLEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_channel, LAYOUT_DIALOGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_answer, LAYOUT_FRAGMENTMYANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myqa, LAYOUT_FRAGMENTMYQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_question, LAYOUT_FRAGMENTNEWQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_reply, LAYOUT_FRAGMENTQUESTIONREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer_short, LAYOUT_ITEMANSWERSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_question, LAYOUT_ITEMCARDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_answer, LAYOUT_ITEMMYANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_question, LAYOUT_ITEMMYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_thumb_question, LAYOUT_ITEMTHUMBQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_img, LAYOUT_ITEMUPLOADIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_address, LAYOUT_LISTITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article, LAYOUT_LISTITEMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_big_pic, LAYOUT_LISTITEMARTICLEBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_letter_pic, LAYOUT_LISTITEMARTICLELETTERPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_multi_pic, LAYOUT_LISTITEMARTICLEMULTIPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_article_question, LAYOUT_LISTITEMARTICLEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_baby_profile, LAYOUT_LISTITEMBABYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_bonus_gift, LAYOUT_LISTITEMBONUSGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_comment_history, LAYOUT_LISTITEMCOMMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_commodity_horizontal, LAYOUT_LISTITEMCOMMODITYHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_daily_task, LAYOUT_LISTITEMDAILYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_order, LAYOUT_LISTITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_question_search_result, LAYOUT_LISTITEMQUESTIONSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_share_file, LAYOUT_LISTITEMSHAREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_subject_follow, LAYOUT_LISTITEMSUBJECTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_user_profile, LAYOUT_LISTITEMUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_page_my, LAYOUT_MAINPAGEMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_page_my_header, LAYOUT_MAINPAGEMYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_detail_header, LAYOUT_QUESTIONDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_recycler_view, LAYOUT_QUESTIONRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_pic_layout, LAYOUT_SELECTPICLAYOUT);
    // This is the last of the 44 entries, and each one pairs a layout with exactly one local
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_select, LAYOUT_TOPICSELECT);
  }

  /**
   * Builds the binding for a single root view. Example: a layoutId of R.layout.activity_splash
   * looks up to 8, so LAYOUT_ACTIVITYSPLASH is chosen. If the view's tag is
   * "layout/activity_splash_0", an ActivitySplashBindingImpl is returned. A layoutId absent from
   * the table returns null. A known layout with a null tag throws RuntimeException, and one with
   * any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent componentRoot, View view,
      int layoutId) {
    // For an id that was never put in the table, SparseIntArray.get returns its default 0. That is
    // how foreign layouts are told apart here without a separate containment check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids mapped to 1 to 44 go further. Everything else falls through to the final return
    // null without the view's tag ever being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag decides which binding class is valid, so a missing tag is rejected before the
      // switch. Without this check, a null tag would reach the "Received: null" message of
      // IllegalArgumentException instead of this clearer error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every number from 1 to 44 has a case here, and each case either returns or throws. The
      // final return null is therefore reached only for ids that are not in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTSECURITYSETTING: {
          // The string literal comes first in equals, so a tag of any object type is compared
          // without a ClassCastException. A non-String tag, or a String that differs by a single
          // character, fails the match.
          if ("layout/activity_account_security_setting_0".equals(tag)) {
            return new ActivityAccountSecuritySettingBindingImpl(componentRoot, view);
          }
          // A known layout whose root carries a different tag is treated as an error rather than a
          // miss. The exception message includes the received tag, so a mismatch can be traced to
          // the view that was passed in.
          throw new IllegalArgumentException("The tag for activity_account_security_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYCERTIFICATION: {
          if ("layout/activity_apply_certification_0".equals(tag)) {
            return new ActivityApplyCertificationBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMODITYDETAIL: {
          if ("layout/activity_commodity_detail_0".equals(tag)) {
            return new ActivityCommodityDetailBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_commodity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEMAILADDRESS: {
          if ("layout/activity_create_mail_address_0".equals(tag)) {
            return new ActivityCreateMailAddressBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_mail_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEREST: {
          if ("layout/activity_interest_0".equals(tag)) {
            return new ActivityInterestBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCONFIRM: {
          if ("layout/activity_order_confirm_0".equals(tag)) {
            return new ActivityOrderConfirmBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLATFORMCERTIFICATION: {
          if ("layout/activity_platform_certification_0".equals(tag)) {
            return new ActivityPlatformCertificationBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_platform_certification is invalid. Received: " + tag);
        }
        // Local number 8 reaches this case only through the activity_splash entry in
        // INTERNAL_LAYOUT_ID_LOOKUP, since no other layout maps to 8.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDETAIL: {
          if ("layout/activity_task_detail_0".equals(tag)) {
            return new ActivityTaskDetailBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEPOPULARBAR: {
          if ("layout/article_popular_bar_0".equals(tag)) {
            return new ArticlePopularBarBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for article_popular_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLETITLEBANNER: {
          if ("layout/article_title_banner_0".equals(tag)) {
            return new ArticleTitleBannerBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for article_title_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANNEL: {
          if ("layout/dialog_channel_0".equals(tag)) {
            return new DialogChannelBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for dialog_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYANSWER: {
          if ("layout/fragment_my_answer_0".equals(tag)) {
            return new FragmentMyAnswerBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYQA: {
          if ("layout/fragment_myqa_0".equals(tag)) {
            return new FragmentMyqaBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myqa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWQUESTION: {
          if ("layout/fragment_new_question_0".equals(tag)) {
            return new FragmentNewQuestionBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONREPLY: {
          if ("layout/fragment_question_reply_0".equals(tag)) {
            return new FragmentQuestionReplyBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWERSHORT: {
          if ("layout/item_answer_short_0".equals(tag)) {
            return new ItemAnswerShortBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_short is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDQUESTION: {
          if ("layout/item_card_question_0".equals(tag)) {
            return new ItemCardQuestionBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for item_card_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYANSWER: {
          if ("layout/item_my_answer_0".equals(tag)) {
            return new ItemMyAnswerBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for item_my_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYQUESTION: {
          if ("layout/item_my_question_0".equals(tag)) {
            return new ItemMyQuestionBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for item_my_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHUMBQUESTION: {
          if ("layout/item_thumb_question_0".equals(tag)) {
            return new ItemThumbQuestionBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for item_thumb_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADIMG: {
          if ("layout/item_upload_img_0".equals(tag)) {
            return new ItemUploadImgBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDRESS: {
          if ("layout/list_item_address_0".equals(tag)) {
            return new ListItemAddressBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_address is invalid. Received: " + tag);
        }
        // equals needs an exact match, so a root tagged "layout/list_item_article_big_pic_0" that
        // arrives with the list_item_article id is rejected here. It is not accepted just because
        // the two names share a prefix.
        case  LAYOUT_LISTITEMARTICLE: {
          if ("layout/list_item_article_0".equals(tag)) {
            return new ListItemArticleBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEBIGPIC: {
          if ("layout/list_item_article_big_pic_0".equals(tag)) {
            return new ListItemArticleBigPicBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_big_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLELETTERPIC: {
          if ("layout/list_item_article_letter_pic_0".equals(tag)) {
            return new ListItemArticleLetterPicBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_letter_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEMULTIPIC: {
          if ("layout/list_item_article_multi_pic_0".equals(tag)) {
            return new ListItemArticleMultiPicBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_multi_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARTICLEQUESTION: {
          if ("layout/list_item_article_question_0".equals(tag)) {
            return new ListItemArticleQuestionBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_article_question is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBABYPROFILE: {
          if ("layout/list_item_baby_profile_0".equals(tag)) {
            return new ListItemBabyProfileBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_baby_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBONUSGIFT: {
          if ("layout/list_item_bonus_gift_0".equals(tag)) {
            return new ListItemBonusGiftBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_bonus_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMENTHISTORY: {
          if ("layout/list_item_comment_history_0".equals(tag)) {
            return new ListItemCommentHistoryBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_comment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMODITYHORIZONTAL: {
          if ("layout/list_item_commodity_horizontal_0".equals(tag)) {
            return new ListItemCommodityHorizontalBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_commodity_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDAILYTASK: {
          if ("layout/list_item_daily_task_0".equals(tag)) {
            return new ListItemDailyTaskBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_daily_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDER: {
          if ("layout/list_item_order_0".equals(tag)) {
            return new ListItemOrderBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMQUESTIONSEARCHRESULT: {
          if ("layout/list_item_question_search_result_0".equals(tag)) {
            return new ListItemQuestionSearchResultBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_question_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHAREFILE: {
          if ("layout/list_item_share_file_0".equals(tag)) {
            return new ListItemShareFileBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_share_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUBJECTFOLLOW: {
          if ("layout/list_item_subject_follow_0".equals(tag)) {
            return new ListItemSubjectFollowBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_subject_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUSERPROFILE: {
          if ("layout/list_item_user_profile_0".equals(tag)) {
            return new ListItemUserProfileBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for list_item_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPAGEMY: {
          if ("layout/main_page_my_0".equals(tag)) {
            return new MainPageMyBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for main_page_my is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPAGEMYHEADER: {
          if ("layout/main_page_my_header_0".equals(tag)) {
            return new MainPageMyHeaderBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for main_page_my_header is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONDETAILHEADER: {
          if ("layout/question_detail_header_0".equals(tag)) {
            return new QuestionDetailHeaderBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for question_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONRECYCLERVIEW: {
          if ("layout/question_recycler_view_0".equals(tag)) {
            return new QuestionRecyclerViewBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for question_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPICLAYOUT: {
          if ("layout/select_pic_layout_0".equals(tag)) {
            return new SelectPicLayoutBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for select_pic_layout is invalid. Received: " + tag);
        }
        // This is the last case, local number 44. Every case from 1 to 44 follows the same
        // pattern: check one exact tag, then construct one binding class.
        case  LAYOUT_TOPICSELECT: {
          if ("layout/topic_select_0".equals(tag)) {
            return new TopicSelectBindingImpl(componentRoot, view);
          }
          throw new IllegalArgumentException("The tag for topic_select is invalid. Received: " + tag);
        }
      }
    }
    // The result is null when layoutId has no local number, which lets the caller know this mapper
    // does not handle that layout.
    return null;
  }

  /**
   * Variant for a layout whose bindings span several root views. Only views[0] is checked for a
   * tag. With no switch over the layouts, this method returns null for every input that does not
   * throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent componentRoot, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] is never read when no
    // element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method. A result of 0 means the layoutId is
    // not one of the 44 layouts listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other elements of views are never read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, just as the single-view method does.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This line is reached both for unknown layouts and for known layouts whose first view has a
    // tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Example:
   * "layout/topic_select_0" gives R.layout.topic_select. A null tag, or a tag not in the table,
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 right away, without touching InnerLayoutIdLookup at all.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is first initialized here, under Java class-initialization rules, so its
    // map is built on the first call to this method and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from HashMap. It is turned into 0 here, because unboxing the null
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name. Example: 5 gives "Platform" and 0 gives
   * "_all". An id with no entry returns null, since SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is initialized on its first use, which is this line, so its table is filled on
    // the first call to this method.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding two freshly created mapper instances. The caller
   * receives its own list and may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data-binding library goes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from the com.library package goes second. List order follows these add calls.
    result.add(new com.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table that only convertBrIdToString reads. As a nested static class, it
   * is initialized apart from the outer class.
   */
  private static class InnerBrLookup {
    /**
     * The capacity is 24, while the block below fills keys 0 through 22. Any key outside those
     * values reads back as null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Key 0 is "_all", and keys 1 through 22 each hold one variable name. The keys are
      // consecutive, so every id from 0 to 22 has a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "ArticleShareFileBean");
      sKeys.put(2, "IComment");
      sKeys.put(3, "IArticleQuestion");
      sKeys.put(4, "HyperLinkBean");
      sKeys.put(5, "Platform");
      sKeys.put(6, "IOrder");
      sKeys.put(7, "IBonusGift");
      sKeys.put(8, "ArticleTitle");
      sKeys.put(9, "IArticle");
      sKeys.put(10, "ICommodity");
      sKeys.put(11, "IArticlePopular");
      sKeys.put(12, "IAddress");
      sKeys.put(13, "IDailyTask");
      sKeys.put(14, "SecuritySetting");
      sKeys.put(15, "BigPicBean");
      sKeys.put(16, "MyPageFragment");
      sKeys.put(17, "ArticleMultiPicBean");
      sKeys.put(18, "ISearchQuestion");
      sKeys.put(19, "IUser");
      sKeys.put(20, "IBaby");
      sKeys.put(21, "ISubjectFollow");
      sKeys.put(22, "ISelectPic");
    }
  }

  /**
   * Holds the tag-to-layout-id table that only getLayoutId reads. Its keys are the same strings
   * the switch in getDataBinder compares against, so the two must stay identical for a layout to
   * work both ways.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity is 44, and the map also gets 44 entries. HashMap resizes once its size
     * passes capacity times the load factor, so it may grow while it is being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is the exact tag that the matching switch case accepts, and each value is the raw
      // R.layout id, not the local number 1 to 44. That is why getLayoutId can return these values
      // directly.
      sKeys.put("layout/activity_account_security_setting_0", R.layout.activity_account_security_setting);
      sKeys.put("layout/activity_apply_certification_0", R.layout.activity_apply_certification);
      sKeys.put("layout/activity_commodity_detail_0", R.layout.activity_commodity_detail);
      sKeys.put("layout/activity_create_mail_address_0", R.layout.activity_create_mail_address);
      sKeys.put("layout/activity_interest_0", R.layout.activity_interest);
      sKeys.put("layout/activity_order_confirm_0", R.layout.activity_order_confirm);
      sKeys.put("layout/activity_platform_certification_0", R.layout.activity_platform_certification);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_task_detail_0", R.layout.activity_task_detail);
      sKeys.put("layout/article_popular_bar_0", R.layout.article_popular_bar);
      sKeys.put("layout/article_title_banner_0", R.layout.article_title_banner);
      sKeys.put("layout/dialog_channel_0", R.layout.dialog_channel);
      sKeys.put("layout/fragment_my_answer_0", R.layout.fragment_my_answer);
      sKeys.put("layout/fragment_myqa_0", R.layout.fragment_myqa);
      sKeys.put("layout/fragment_new_question_0", R.layout.fragment_new_question);
      sKeys.put("layout/fragment_question_reply_0", R.layout.fragment_question_reply);
      sKeys.put("layout/item_answer_short_0", R.layout.item_answer_short);
      sKeys.put("layout/item_card_question_0", R.layout.item_card_question);
      sKeys.put("layout/item_my_answer_0", R.layout.item_my_answer);
      sKeys.put("layout/item_my_question_0", R.layout.item_my_question);
      sKeys.put("layout/item_thumb_question_0", R.layout.item_thumb_question);
      sKeys.put("layout/item_upload_img_0", R.layout.item_upload_img);
      sKeys.put("layout/list_item_address_0", R.layout.list_item_address);
      sKeys.put("layout/list_item_article_0", R.layout.list_item_article);
      sKeys.put("layout/list_item_article_big_pic_0", R.layout.list_item_article_big_pic);
      sKeys.put("layout/list_item_article_letter_pic_0", R.layout.list_item_article_letter_pic);
      sKeys.put("layout/list_item_article_multi_pic_0", R.layout.list_item_article_multi_pic);
      sKeys.put("layout/list_item_article_question_0", R.layout.list_item_article_question);
      sKeys.put("layout/list_item_baby_profile_0", R.layout.list_item_baby_profile);
      sKeys.put("layout/list_item_bonus_gift_0", R.layout.list_item_bonus_gift);
      sKeys.put("layout/list_item_comment_history_0", R.layout.list_item_comment_history);
      sKeys.put("layout/list_item_commodity_horizontal_0", R.layout.list_item_commodity_horizontal);
      sKeys.put("layout/list_item_daily_task_0", R.layout.list_item_daily_task);
      sKeys.put("layout/list_item_order_0", R.layout.list_item_order);
      sKeys.put("layout/list_item_question_search_result_0", R.layout.list_item_question_search_result);
      sKeys.put("layout/list_item_share_file_0", R.layout.list_item_share_file);
      sKeys.put("layout/list_item_subject_follow_0", R.layout.list_item_subject_follow);
      sKeys.put("layout/list_item_user_profile_0", R.layout.list_item_user_profile);
      sKeys.put("layout/main_page_my_0", R.layout.main_page_my);
      sKeys.put("layout/main_page_my_header_0", R.layout.main_page_my_header);
      sKeys.put("layout/question_detail_header_0", R.layout.question_detail_header);
      sKeys.put("layout/question_recycler_view_0", R.layout.question_recycler_view);
      sKeys.put("layout/select_pic_layout_0", R.layout.select_pic_layout);
      // This is the last entry. Its key matches the tag checked in the LAYOUT_TOPICSELECT case,
      // and its value matches the R.layout id registered for that case in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/topic_select_0", R.layout.topic_select);
    }
  }
}
