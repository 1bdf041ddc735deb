/*
 * Builds a three-level year, month and day tree for a wheel picker on the device, without a
 * network request. onCall generates every date between the start and end times, records the wheel
 * indices of the initial date, and wraps the tree in a ListParser. onReturnData then loads the
 * tree into the wheels and scrolls them to those recorded indices. The positive button hands the
 * three selected items to a callback held through a SoftReference. setInitMillisecond has to be
 * called before data is requested, because onCall reads it.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alvoro.R;
import com.alvoro.http.ListParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.base.uicontroller.WheelViewController;
import com.contrarywind.interfaces.IPickerViewData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimeWheelController extends WheelViewController<DateTimeWheelController.DateTime, ListParser<DateTimeWheelController.DateTime>> implements ButtomSlideOptionDialog.OnViewClickListener{

    /**
     * One picker entry: a number, an optional unit suffix, and its child entries (a year's months
     * or a month's days).
     */
    public static class DateTime implements IPickerViewData {

        private int mValue;
        private String mUnit;
        private List<DateTime> mSubList;

        public DateTime(int value) {
            mUnit = "";
            mValue = value;
        }

        public void setSubList(List<DateTime> sub) {
            mSubList = sub;
        }

        /**
         * A null or empty unit keeps the empty default, so the text is the bare number; returns
         * this for chaining.
         */
        public DateTime setUnit(String unit) {
            if (!TextUtils.isEmpty(unit)) {
                mUnit = unit;
            }
            return this;
        }

        public List<DateTime> getSubList() {
            return mSubList;
        }

        public int getValue() { return mValue;}

        @Override
        public String getPickerViewText() {
            // Value 5 with unit U is shown as "5U".
            return String.valueOf(mValue) + mUnit;
        }
    }

    /**
     * Wheel indices of the initial date, written by onCall and applied in onReturnData; an index
     * stays 0 when the initial date is outside the range.
     */
    private int[] mInitPostion = new int[3];
    private long mInitMillisecond = 0;
    /**
     * Held softly, so once the callback has been collected the positive click does nothing.
     */
    private SoftReference<DialogFactory.OnWheelPickResult> mCallback;

    @Override
    protected void onReturnData(ListParser<DateTime> data) {
        if (data != null && data.isSuccess()) {
            List<DateTime> datas = data.getData();
            // The month and day wheels start with the first year's months and that month's days,
            // which needs at least one year, one month and one day in the tree.
            setData(datas, datas.get(0).getSubList(), datas.get(0).getSubList().get(0).getSubList());
            setPosition(mInitPostion[0], mInitPostion[1], mInitPostion[2]);
        } else {
            showErrorTip();
        }
    }

    @Override
    protected List<DateTime> onGetSubList(DateTime current, int level) {
        return current.getSubList();
    }

    @Override
    protected ListParser<DateTime> onCall(Context ctx, Object ... params) {
        // params[0] and params[1] are the start and end times as Long; a value of 0 or less means
        // no bound, which falls back to 1970-01-01 and to December 31 twenty years after the
        // current year.
        long startMilis = (long)params[0];
        long endMilis = (long)params[1];
        Calendar finalTimeRange = Calendar.getInstance();
        List<DateTime> datas = new ArrayList<>();
        Calendar datetime = Calendar.getInstance();
        int startYear = 1970;
        int startMonth = 1;
        int startDay = 1;
        int endYear = finalTimeRange.get(Calendar.YEAR) + 20;
        int endMonth = 12;
        int endDay = 31;
        String yearUnit = ctx.getString(R.string.year);
        String monthUnit = ctx.getString(R.string.month);
        String dayUnit = ctx.getString(R.string.day);
        if (startMilis > 0) {
            finalTimeRange.setTimeInMillis(startMilis);
            startYear = finalTimeRange.get(Calendar.YEAR);
            startMonth = finalTimeRange.get(Calendar.MONTH) + 1;
            startDay = finalTimeRange.get(Calendar.DAY_OF_MONTH);
        }
        if (endMilis > 0) {
            finalTimeRange.setTimeInMillis(endMilis);
            endYear = finalTimeRange.get(Calendar.YEAR);
            endMonth = finalTimeRange.get(Calendar.MONTH) + 1;
            endDay = finalTimeRange.get(Calendar.DAY_OF_MONTH);
        }
        // The initial date falls back to now when none was set.
        if (mInitMillisecond > 0) {
            finalTimeRange.setTimeInMillis(mInitMillisecond);
        } else {
            finalTimeRange.setTimeInMillis(System.currentTimeMillis());
        }
        int yearOfToday = finalTimeRange.get(Calendar.YEAR);
        int monthOfToday = finalTimeRange.get(Calendar.MONTH) + 1;
        int dayOfToday = finalTimeRange.get(Calendar.DAY_OF_MONTH);
        // mInitPostion is set where the year, month and day of the initial date are listed, so the
        // month and day indices come from the year of the initial date.
        for (int i = startYear; i <= endYear; i++) {
            DateTime year = new DateTime(i).setUnit(yearUnit);
            if (i == yearOfToday) {
                mInitPostion[0] = i - startYear;
            }
            // Only the first year is trimmed to start at startMonth, and only the last year to end
            // at endMonth, and only when that bound was given.
            int getMonth = i == startYear && startMilis > 0 ? startMonth : 1;
            int endGetMonth = i == endYear && endMilis > 0 ? endMonth : 12;
            List<DateTime> monthDatas = new ArrayList<>();
            for (int month = getMonth; month <= endGetMonth; month++) {
                DateTime monthItem = new DateTime(month).setUnit(monthUnit);
                List<DateTime> dayDatas = new ArrayList<>();
                // first day of month so the month does not roll over to the next one
                datetime.set(Calendar.DAY_OF_MONTH, 1);
                datetime.set(Calendar.YEAR, i);
                datetime.set(Calendar.MONTH, month - 1);
                // Days are likewise trimmed only in the start month of the start year and the end
                // month of the end year.
                int getDay = i == startYear && month == startMonth && startMilis > 0 ? startDay : 1;
                int endGetDay = i == endYear && month == endMonth && endMilis > 0 ? endDay : 31;
                if (i == yearOfToday && month == monthOfToday) {
                    // Indices are relative to the first listed item. With start 2020-03-15 and
                    // initial 2020-05-02, the month index is 5 - 3 = 2 and the day index is 2 - 1
                    // = 1.
                    mInitPostion[1] = month- getMonth;
                }
                // getActualMaximum gives the real length of the month (28 to 31), and the clamp
                // stops the end month at the end day.
                int maxDayOfMonth = datetime.getActualMaximum(Calendar.DAY_OF_MONTH);
                maxDayOfMonth = Math.min(maxDayOfMonth, endGetDay);
                for (int day = getDay; day <= maxDayOfMonth; day++) {
                    DateTime dayItem = new DateTime(day).setUnit(dayUnit);
                    if (i == yearOfToday && month == monthOfToday && day == dayOfToday) {
                        mInitPostion[2] = day - getDay;
                    }
                    dayDatas.add(dayItem);
                }
                monthItem.setSubList(dayDatas);
                monthDatas.add(monthItem);
            }
            year.setSubList(monthDatas);
            datas.add(year);
        }
        // The tree is wrapped with result codes set like a server reply, so it follows the same
        // onReturnData path as fetched data.
        ListParser<DateTime> result = new ListParser<DateTime>(DateTime[].class);
        result.setResultCode(200);
        result.setServerResultCode(0);
        result.setData(datas);
        return result;
    }

    @Override
    protected boolean enableRequestData(Context ctx, Object ... params) {
        return true;
    }

    @Override
    public void onPosiviteClick(View view, ButtomSlideOptionDialog dialog) {
        DialogFactory.OnWheelPickResult callback = mCallback != null ? mCallback.get() : null;
        if (callback != null) {
            // The dialog's first param is expected to be the controller whose three selected items
            // are read.
            DateTimeWheelController controller = (DateTimeWheelController)dialog.getParams(0);
            callback.onPickResult(controller.getSelectedData(0), controller.getSelectedData(1), controller.getSelectedData(2));
        }
    }

    public void setCallback(DialogFactory.OnWheelPickResult<DateTime> callback) {
        mCallback = new SoftReference<>(callback);
    }

    public void setInitMillisecond(long millis) {
        mInitMillisecond = millis;
    }
}
