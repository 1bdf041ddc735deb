/*
 * Builds the app's bottom sheets, confirm and tip dialogs, and popups, and returns each one so the
 * caller can dismiss it later; the two drop-down popups and getListPopupWindow are returned
 * without being shown. Bottom sheets are ButtomSlideOptionDialog instances whose content layout is
 * inflated and wired here, and confirm, prize, tip and progress dialogs are CustomDialog
 * instances. Grid popups all pass through getListPopupWindow, which measures every adapter item to
 * size a grid and translates it under an anchor inside a full-screen window. Each wheel picker
 * hands the dialog to a controller that serves as both the dialog's params and its click listener.
 * DimPopupWindow lays a translucent, tap-to-dismiss mask over the activity's content while it is
 * shown as a drop-down.
 */
package com.alvoro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.AreaBean;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.VipUserBean;
import com.alvoro.ui.adapters.ArticlePopupActionAdapter;
import com.alvoro.ui.adapters.BabySwitcherPopupAdapter;
import com.alvoro.ui.adapters.BigVPopupDialogAdapter;
import com.alvoro.ui.adapters.NurtureIconTipPopupAdapter;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.uicontroller.AreaWheelController;
import com.alvoro.ui.uicontroller.DateTimeWheelController;
import com.alvoro.ui.uicontroller.ReportListController;
import com.alvoro.ui.uicontroller.SingleWheelController;
import com.library.CustomDialog;
import com.library.OnViewClickListener;
import com.library.utils.CompatibilityUtil;
import com.library.utils.StringUtil;

import java.util.List;

/**
 * Holds only static factory methods plus the nested picker callback and popup type, and keeps no
 * state between calls.
 */
public class DialogFactory {

    /** 分享文件 选择图片或系统文件 . */
    public static ButtomSlideOptionDialog showPickShareFileDialog(final Context context) {
        // The sheet's own confirm button is hidden, so the close_btn wired below is the only
        // dismiss control set up here.
        final ButtomSlideOptionDialog result = new ButtomSlideOptionDialog(context);
        result.hideConfirmBtn();
        View contentView = result.inflateContent(R.layout.dialog_share_file, 0);
        TextView textView = contentView.findViewById(R.id.upload_agreement);
        final String text = context.getString(R.string.share_file_agreement_tip);
        SpannableString spannableString = new SpannableString(text);
        // Colours the text from the first 《 through the last 》; adding 1 to lastIndexOf makes the
        // exclusive end bound include the closing bracket itself.
        spannableString = StringUtil.addColor(context, spannableString, text.indexOf("《"),
                text.lastIndexOf("》")+1, R.color.colorAccent);
        textView.setText(spannableString);

        contentView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.dismiss();
            }
        });
        result.show();
        return result;
    }

    /** 显示大V弹出列表. */
    public static PopupWindow showBigVPopupWindow(Context context, OnViewClickListener<VipUserBean> clickListener,
            View anchor, List<VipUserBean> vipUserBeans, int offsetX, int offsetY) {
        // The same padding goes on left and right with none on top and bottom, in the {left, top,
        // right, bottom} order that getListPopupWindow applies to the grid.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_6);
        // Five items per row, taken from the VIP list by the adapter.
        PopupWindow result = getListPopupWindow(context, new BigVPopupDialogAdapter(vipUserBeans), 5,
                clickListener, anchor, offsetX, offsetY, new int[]{padding, 0, padding, 0});
        // The window fills the screen, so it is shown at the left edge with no offset; the grid
        // inside it was already moved under the anchor by getListPopupWindow.
        result.showAtLocation(anchor, Gravity.LEFT, 0, 0);
        return result;
    }

    /** 显示文章操作弹出列表. */
    public static PopupWindow getArticlActionPopupWindow(Context context, OnViewClickListener clickListener,
            View anchor, int offsetX, int offsetY) {
        // One column, so the actions form a single vertical list, and null paddings leave the
        // grid's own padding unchanged.
        PopupWindow result = getListPopupWindow(context, new ArticlePopupActionAdapter(context), 1,
                clickListener, anchor, offsetX, offsetY, null);
        result.showAtLocation(anchor, Gravity.LEFT, 0, 0);
        return result;
    }

    /**
     * Builds the tip popup without showing it; the dim mask appears only when the caller uses
     * DimPopupWindow's four-argument showAsDropDown.
     */
    public static PopupWindow getNurtureTipPopupWindow(Activity context, NurtureIconTipPopupAdapter adapter,
                                                             int gravity) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_nurture_tip, null, false);
        // A fixed width of 165dp converted to pixels with the display density; at density 3.0 that
        // is 495px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 165, context.getResources()
                .getDisplayMetrics());

        final DimPopupWindow result = new DimPopupWindow(context, view,
                width, WindowManager.LayoutParams.WRAP_CONTENT);

        // END or RIGHT keeps the right-hand arrow and hides the left one; every other gravity
        // keeps the left arrow and hides the right.
        if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
            view.findViewById(R.id.left_arrow).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.right_arrow).setVisibility(View.GONE);
        }
        // The tip layout is looked up by the id baby_list and given the caller's adapter; no item
        // click handling is set for it.
        ListView listView = view.findViewById(R.id.baby_list);
        listView.setAdapter(adapter);
        return result;
    }

    /**
     * Same 165dp frame and arrow rule as the tip popup, plus item clicks; it is returned unshown.
     */
    public static PopupWindow getBabySwitcherPopupWindow(Activity context, BabySwitcherPopupAdapter adapter,
            int gravity, final AdapterView.OnItemClickListener itemClickListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_baby_switcher, null, false);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 165, context.getResources()
                .getDisplayMetrics());

        final DimPopupWindow result = new DimPopupWindow(context, view,
                width, WindowManager.LayoutParams.WRAP_CONTENT);

        if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
            view.findViewById(R.id.left_arrow).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.right_arrow).setVisibility(View.GONE);
        }
        ListView listView = view.findViewById(R.id.baby_list);
        listView.setAdapter(adapter);
        // Each pick dismisses first, which also removes the dim mask, and only then forwards the
        // click to the caller's listener if one was given.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                result.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        return result;
    }

    /**
     * 获取 overlay 的PopupWindow (GridView布局, 位于anchor下方)
     * @param baseAdapter 提供数据与视图的Adapter
     * @param columnCount 每行数量
     */
    public static PopupWindow getListPopupWindow(Context context, BaseAdapter baseAdapter, final int columnCount,
            final OnViewClickListener clickListener, final View anchor, int offsetX, int offsetY, int[] paddings) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_popup_list_view, null, false);
        GridView gridListView = view.findViewById(R.id.full_fill_list_view);
        gridListView.setNumColumns(columnCount);
        gridListView.setAdapter(baseAdapter);
        if (paddings != null && paddings.length >= 4) {
            gridListView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        }
        // The window fills the screen, since -1 is MATCH_PARENT in both directions; the grid is
        // placed inside it by translation, and taps on the rest of the root view dismiss it.
        final PopupWindow result = new PopupWindow(view, -1, -1);
        // With an empty adapter no measuring happens, so the grid keeps its layout size and is not
        // moved.
        int count = baseAdapter.getCount();
        if (count > 0) {
            // Rows are rounded up: 7 items in 5 columns give ceil(1.4) = 2 rows, and the second
            // row holds 2 items.
            int rowCount = (int) Math.ceil((double) count / columnCount);
            int totalWidth = 0, totalHeight = 0;
            int curPosition = 0, curColumnIndex = 0, curRowWidth = 0, curRowHeight = 0;
            int curRowCount = 0;
            while (curRowCount < rowCount) {
                curColumnIndex = 0;
                curRowWidth = 0;
                curRowHeight = 0;
                while (curColumnIndex < columnCount) {
                    curPosition = curRowCount*columnCount+curColumnIndex;
                    // the last row may be incomplete
                    if (curPosition >= count) {
                        break;
                    }
                    // Each item view is created afresh with no convert view, only so it can be
                    // measured.
                    View childView =  baseAdapter.getView(curPosition, null, gridListView);
                    if (childView != null) {
                        // UNSPECIFIED in both directions lets each item report its natural size,
                        // with no bound from the screen.
                        childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        curRowWidth += childView.getMeasuredWidth();
                        curRowHeight = Math.max(curRowHeight, childView.getMeasuredHeight());
                    }
                    ++ curColumnIndex;
                }
                // The grid's width is the widest row's summed item widths, and its height is the
                // sum of each row's tallest item.
                totalWidth = Math.max(totalWidth, curRowWidth);
                totalHeight += curRowHeight;
                ++ curRowCount;
            }
            // Padding set from the paddings array is added on top, so the items keep their
            // measured space inside it.
            totalWidth += gridListView.getPaddingStart() + gridListView.getPaddingEnd();
            totalHeight += gridListView.getPaddingTop() + gridListView.getPaddingBottom();
            // The grid's existing layout params are reused and given the measured size.
            ViewGroup.LayoutParams gridLayoutParams = gridListView.getLayoutParams();
            gridLayoutParams.width = totalWidth;
            gridLayoutParams.height = totalHeight;
            gridListView.setLayoutParams(gridLayoutParams);
            int[] location = new int[2];
            // The anchor's position is taken in window coordinates.
            anchor.getLocationInWindow(location);
            // Right-aligns the grid with the anchor. An anchor at x=500 with width 100, a grid
            // width of 300 and offsetX 0 give 500 - 200 = 300, so the grid spans 300 to 600 and
            // ends where the anchor ends.
            float translationX = location[0] - (totalWidth - anchor.getWidth()) + offsetX;
            // The grid's top sits on the anchor's bottom edge, then shifts by offsetY.
            float translationY = location[1] + anchor.getHeight() + offsetY;
            gridListView.setTranslationX(translationX);
            gridListView.setTranslationY(translationY);
        }

        // Taps on the root view outside the grid close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.dismiss();
            }
        });

        // The listener gets the adapter's item at the tapped position, and the popup then closes
        // whether or not a listener was supplied.
        gridListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    Object curObject = parent.getAdapter().getItem(position);
                    clickListener.onViewClick(view, curObject);
                }
                result.dismiss();
            }
        });

        return result;
    }

    /**
     * The power value is stored as the dialog's params and read back from index 0 when the content
     * is bound.
     */
    public static CustomDialog showDailyPrize(Context context, int power) {
        final CustomDialog result = new CustomDialog(context, R.style.dialogTransparent, CustomDialog.WidthType.WRAP_CONTENT);
        result.setParams(power);
        CustomDialog.OnBindContentListener bindContentListener = new CustomDialog.OnBindContentListener() {
            @Override
            public void onBind(ViewGroup parent, final View contentView) {
                // click listener
                View.OnClickListener contentViewClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        result.dismiss();
                    }
                };

                // Read at bind time rather than captured from the argument, then shown as plain
                // text in the prize view.
                int size = (int)result.getParams(0);
                ((TextView)contentView.findViewById(R.id.prize)).setText(String.valueOf(size));
                // Only close_btn dismisses this dialog; nothing else in the content gets a
                // listener.
                contentView.findViewById(R.id.close_btn).setOnClickListener(contentViewClickListener);
            }
        };

        result.setContentView(R.layout.dialog_daily_task_prize, bindContentListener);
        result.show();
        return result;
    }

    /**
     * Shows a tip built from textResId that closes itself after one second; dismissListener, when
     * given, also runs for that automatic close.
     */
    public static CustomDialog showAutoDismissCheckTip(Context context, int textResId,
                                                       DialogInterface.OnDismissListener dismissListener) {
        final CustomDialog result = new CustomDialog(context, R.style.dialogConfirmNormal, CustomDialog.WidthType.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_clear_cache_success_tip, null, false);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(textResId);
        // The delayed dismiss is posted on the content view with a delay of 1000 ms.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                result.dismiss();
            }
        }, 1000);
        result.setContentView(view);
        if (dismissListener != null) {
            result.setOnDismissListener(dismissListener);
        }
        result.show();
        return result;
    }

    /**
     * Shows confirm and cancel with the default confirm label; the confirm button appears only
     * when onClickListener is not null.
     */
    public static CustomDialog showConfirmDialog(Context context, String title, String content, View.OnClickListener onClickListener) {
        return showConfirmDialog(context, title, new SpannableString(content), R.string.confirm, onClickListener, false);
    }

    /**
     * The Spannable form hides cancel, so at most a single confirm button shows, and it shows only
     * when onClickListener is not null.
     */
    public static CustomDialog showConfirmDialog(Context context, String title, Spannable content, View.OnClickListener onClickListener) {
        return showConfirmDialog(context, title, content, R.string.confirm, onClickListener, true);
    }

    public static CustomDialog showConfirmDialog(Context context, String title, String content, int btnTextRes,
            View.OnClickListener onClickListener, boolean hideCancel) {
        return showConfirmDialog(context, title, new SpannableString(content), btnTextRes, onClickListener, false);
    }

    /**
     * The buttons depend on hideCancel and onClickListener. With hideCancel false, cancel always
     * shows and confirm shows only with a listener; with true, a lone confirm shows with a
     * listener and no button shows without one. A btnTextRes of 0 falls back to the confirm
     * string.
     */
    public static CustomDialog showConfirmDialog(Context context, String title, Spannable content, int btnTextRes,
            View.OnClickListener onClickListener, boolean hideCancel) {
        final CustomDialog result = new CustomDialog(context, R.style.dialogConfirmNormal,
                CustomDialog.WidthType.WRAP_CONTENT);
        if (!TextUtils.isEmpty(title)) {
            result.setTitle(title);
        }
        result.setContentText(content, Gravity.CENTER);
        if (!hideCancel) { // Confirm | Cancel Buttons
            if (onClickListener != null) {
                result.setPositiveClickListener(context.getString(btnTextRes != 0 ? btnTextRes : R.string.confirm),
                        onClickListener);
            }
            // Cancel gets no callback of its own here.
            result.setNegativeClickListener(context.getString(R.string.cancel), null);
        } else if (onClickListener != null) { // Only Confirm Button, or none button
            result.setSinglePositiveButton(
                    context.getString((btnTextRes != 0 ? btnTextRes : R.string.confirm)), onClickListener);
        }
        result.show();
        return result;
    }

    public static CustomDialog showConfirmDialog(Context context, String title, String content, int btnTextRes,
            View.OnClickListener positiveOnClickListener, int negativeTextRes,
            View.OnClickListener negativeOnClickListener) {
        return showConfirmDialog(context, title, new SpannableString(content), btnTextRes, positiveOnClickListener,
                negativeTextRes, negativeOnClickListener);
    }

    /**
     * Cancel shows only when negativeOnClickListener is set; otherwise the positive button stands
     * alone, even if positiveOnClickListener is null. Text ids of 0 fall back to the confirm and
     * cancel strings.
     */
    public static CustomDialog showConfirmDialog(Context context, String title, Spannable content, int btnTextRes,
            View.OnClickListener positiveOnClickListener, int negativeTextRes,
            View.OnClickListener negativeOnClickListener) {
        final CustomDialog result = new CustomDialog(context, R.style.dialogConfirmNormal,
                CustomDialog.WidthType.WRAP_CONTENT);
        if (!TextUtils.isEmpty(title)) {
            result.setTitle(title);
        }
        result.setContentText(content, Gravity.CENTER);
        if (btnTextRes == 0) {
            btnTextRes = R.string.confirm;
        }
        if (negativeOnClickListener == null) { // Only Confirm Button
            result.setSinglePositiveButton(
                    context.getString(btnTextRes), positiveOnClickListener);
        } else {  // Confirm | Cancel Buttons
            result.setPositiveClickListener(context.getString(btnTextRes),
                    positiveOnClickListener);
        }
        if (negativeOnClickListener != null) {
            if (negativeTextRes == 0) {
                negativeTextRes = R.string.cancel;
            }
            result.setNegativeClickListener(context.getString(negativeTextRes), negativeOnClickListener);
        }
        result.show();
        return result;
    }

    /** 显示透明进度框. */
    public static CustomDialog showSimpleProgressDialog(Context context) {
        CustomDialog result = new CustomDialog(context,
                R.style.translucent_progress_dialog_theme_normal, CustomDialog.WidthType.WRAP_CONTENT);
        result.setContentView(R.layout.simple_wait_lay);
        // For a destroyed or finishing activity the dialog is built but not shown, and it is still
        // returned. Non-Activity contexts skip this check and always show.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return result;  // do not show cause of destroyed status
            }
        }
        result.show();
        return result;
    }

    /** 选择添加图片. */
    public static ButtomSlideOptionDialog selectPicDialog(Context context, int size,
            final View.OnClickListener onCameraClickListener, final View.OnClickListener onGalleryClickListener) {
        // Camera and gallery each run their callback, if any, and then dismiss; cancel only
        // dismisses.
        final ButtomSlideOptionDialog result = new ButtomSlideOptionDialog(context);
        result.hideConfirmBtn();
        result.setBackground(R.color.transparent);
        View contentView = result.inflateContent(R.layout.dialog_select_pic, 0);
        contentView.findViewById(R.id.dialog_camera_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCameraClickListener != null) {
                    onCameraClickListener.onClick(v);
                }
                result.dismiss();
            }
        });
        contentView.findViewById(R.id.dialog_gallery_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGalleryClickListener != null) {
                    onGalleryClickListener.onClick(v);
                }
                result.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.dismiss();
            }
        });
        // size is stored as the dialog's params after the buttons are wired and before the dialog
        // is shown.
        result.setParams(size);
        result.show();
        return result;
    }

    /** 头像操作：查看大图，修改头像. */
    public static ButtomSlideOptionDialog showMyAvatarActionDialog(Context context,
            final View.OnClickListener onShowAvatarClickListener, final View.OnClickListener onModifyAvatarClickListener) {
        // The show-avatar and modify-avatar buttons each run their callback, if any, and then
        // dismiss; cancel_btn only dismisses.
        final ButtomSlideOptionDialog result = new ButtomSlideOptionDialog(context);
        result.hideConfirmBtn();
        result.setBackground(R.color.transparent);
        // confirm_btn is found on the dialog itself rather than in the inflated content, and it
        // gets the accent colour and the cancel label.
        TextView textView = result.findViewById(R.id.confirm_btn);
        textView.setTextColor(CompatibilityUtil.getColor(context, R.color.colorAccent));
        textView.setText(R.string.cancel);
        View contentView = result.inflateContent(R.layout.dialog_my_avatar_action, 0);
        contentView.findViewById(R.id.dialog_show_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowAvatarClickListener != null) {
                    onShowAvatarClickListener.onClick(v);
                }
                result.dismiss();
            }
        });
        contentView.findViewById(R.id.dialog_modify_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModifyAvatarClickListener != null) {
                    onModifyAvatarClickListener.onClick(v);
                }
                result.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.dismiss();
            }
        });
        result.show();
        return result;
    }

    /** 显示举报列表 . */
    public static ButtomSlideOptionDialog showReportDialog(Context context, final ArticleBean articleBean,
                                                           final OnViewClickListener<ArticleBean> callback) {
        // ReportListController receives the dialog, fills report_lay and gets the caller's
        // callback, while the article is kept on the dialog as its params.
        final ButtomSlideOptionDialog result = new ButtomSlideOptionDialog(context);
        result.hideConfirmBtn();
        // This sheet passes a title string resource, where the sheets above pass 0.
        View contentView = result.inflateContent(R.layout.dialog_report, R.string.report_content);
        ReportListController reportListController = new ReportListController(result);
        reportListController.wrap((ViewGroup) contentView.findViewById(R.id.report_lay));
        reportListController.setReportCallback(callback);
        result.setParams(articleBean);
        result.show();
        return result;
    }

    /**
     * The controller wraps the three-wheel layout, takes the initial time and the callback, and
     * then loads the range from minMillis to maxMillis. It is both the dialog's params and its
     * view-click listener, so the dialog's clicks reach it.
     */
    public static ButtomSlideOptionDialog showDateTimePicker(Context context, int titleResId,
                                                             final OnWheelPickResult<DateTimeWheelController.DateTime> callback,
                                                             long minMillis, long maxMillis, long initMillis) {
        ButtomSlideOptionDialog result = new ButtomSlideOptionDialog(context);
        View contentView = result.inflateContent(R.layout.three_wheel, titleResId);
        DateTimeWheelController dateTimeWheelController = new DateTimeWheelController();
        dateTimeWheelController.wrap(contentView);
        dateTimeWheelController.setInitMillisecond(initMillis);
        dateTimeWheelController.setCallback(callback);
        dateTimeWheelController.loadData(minMillis, maxMillis);
        result.setParams(dateTimeWheelController);
        result.setOnViewClickListener(dateTimeWheelController);
        result.show();
        return result;
    }

    /**
     * Same wiring as the date picker, but the data is the given list of pairs with defaultPos, and
     * the callback is set after buildData.
     */
    public static ButtomSlideOptionDialog showSingleWheelPicker(Context context, int titleResId,
                                      final OnWheelPickResult<SingleWheelController.Entry<Integer>> callback,
                                      List<Pair<Integer, String>> data, int defaultPos) {
        ButtomSlideOptionDialog result = new ButtomSlideOptionDialog(context);
        View contentView = result.inflateContent(R.layout.three_wheel, titleResId);
        SingleWheelController<Integer> singleWheelController = new SingleWheelController<>();
        singleWheelController.wrap(contentView);

        singleWheelController.buildData(data, defaultPos);
        singleWheelController.setCallback(callback);
        result.setParams(singleWheelController);
        result.setOnViewClickListener(singleWheelController);
        result.show();
        return result;
    }

    /**
     * Area picker with the fixed title area_belong; loadData takes no range or initial value.
     */
    public static ButtomSlideOptionDialog showAreaPicker(Context context,
                                                         final OnWheelPickResult<AreaBean> callback) {
        ButtomSlideOptionDialog result = new ButtomSlideOptionDialog(context);
        View contentView = result.inflateContent(R.layout.three_wheel, R.string.area_belong);
        AreaWheelController areaWheelController = new AreaWheelController();
        areaWheelController.wrap(contentView);
        areaWheelController.setCallback(callback);
        areaWheelController.loadData();
        result.setParams(areaWheelController);
        result.setOnViewClickListener(areaWheelController);
        result.show();
        return result;
    }

    /**
     * Result of the pickers that inflate the three_wheel layout, passed as three values of one
     * type.
     */
    public interface OnWheelPickResult<T> {
        void onPickResult(T t1, T t2, T t3);
    }

    /**
     * A popup that, when shown through the four-argument showAsDropDown, first lays a translucent
     * mask over the activity's content and removes that mask again on dismiss.
     */
    public static class DimPopupWindow extends PopupWindow {

        /**
         * The activity whose window content receives the mask.
         */
        private Activity mActivity;

        /**
         * Read only when the mask is first built; true gives the mask top padding of anchor height
         * plus yoff, leaving that strip at the top undimmed. It therefore has to be set before the
         * first show.
         */
        private boolean mMarkDockAnchor;

        /**
         * Built on the first show and reused afterwards; it is detached from its parent on every
         * dismiss.
         */
        private ViewGroup mWindowMask;

        public DimPopupWindow(Activity context, View contentView, int width, int height) {
            super(contentView, width, height);
            mActivity = context;
        }

        public void setMarkDockAnchor(boolean markDockAnchor) {
            mMarkDockAnchor = markDockAnchor;
        }

        /**
         * The show path builds the mask once and then adds it to the activity's content; the hide
         * path detaches it if it is attached. anchor and yoff are used only while building, so the
         * padding always reflects the first show.
         */
        private void showWindowMask(boolean show, View anchor, int yoff) {
            if (show) {
                if (mWindowMask == null) {
                    mWindowMask = new FrameLayout(mActivity);
                    View mask = new View(mActivity);
                    mask.setBackgroundResource(R.color.translucent);
                    // Tapping anywhere on the mask dismisses the popup, which in turn removes the
                    // mask.
                    mWindowMask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    if (mMarkDockAnchor) {
                        // For an anchor 120px tall with yoff 10, the translucent view starts 130px
                        // down, so the top 130px stays undimmed.
                        mWindowMask.setPadding(0, anchor.getHeight()+yoff, 0, 0);
                    }
                    mWindowMask.addView(mask, new ViewGroup.LayoutParams(-1, -1));

                }
                // Added as a full-size child over the activity's content on each show.
                mActivity.getWindow().addContentView(mWindowMask, new ViewGroup.LayoutParams(-1, -1));
            } else {
                // A dismiss before any show, or a repeated dismiss, changes nothing here, because
                // the mask is null or already detached.
                if (mWindowMask != null && mWindowMask.getParent() != null) {
                    ((ViewGroup)mWindowMask.getParent()).removeView(mWindowMask);
                }
            }
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
            // The mask is added first, then the popup is shown with the same offsets and gravity.
            showWindowMask(true, anchor, yoff);
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }

        @Override
        public void dismiss() {
            // The mask is removed before the window itself is dismissed; removal needs no anchor,
            // so null and 0 are passed.
            showWindowMask(false, null, 0);
            super.dismiss();
        }
    }
}
