/*
 * Binds a form of three picker-backed bars (last menses date, menses duration and menses cycle) to
 * a PregnancyBean and back. wrap must run first, since every other method reads mRoot; it routes
 * clicks on the three bars to onClick. bindData fills the bars and the two int fields from the
 * bean. The picker callbacks update both a field and its bar text as the user picks. buildData
 * validates the bars and copies the date text plus the two fields into a bean, so the date lives
 * only as bar text in yyyy-MM-dd form while duration and cycle are held as numbers.
 */
package com.alvoro.ui.uicontroller;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.alvoro.R;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.ui.DialogFactory;
import com.library.utils.DateUtil;
import com.library.widget.FunctionBar;

import java.util.ArrayList;
import java.util.List;

public class PrepairPregnancyInfoController implements View.OnClickListener{
    private View mRoot;

    /**
     * Cycle and duration in days; buildData copies these fields, not the bar text, so they must
     * stay in step with what the bars show. Zero or below is treated as unset.
     */
    private int mMensesCycle;
    private int mMenseDuration;
    /**
     * Lazily built wheel entries, each a day count paired with its label; built on the first pick
     * and reused afterwards.
     */
    private List<Pair<Integer, String>> mMensesCycleOptions;
    private List<Pair<Integer, String>> mMensesDurationOptions;

    public PrepairPregnancyInfoController wrap(View root) {
        this.mRoot = root;
        root.findViewById(R.id.latest_menses_time).setOnClickListener(this);
        root.findViewById(R.id.menses_duration).setOnClickListener(this);
        root.findViewById(R.id.menses_cycle).setOnClickListener(this);
        return this;
    }

    public void bindData(PregnancyBean resp) {
        FunctionBar latestMenses = mRoot.findViewById(R.id.latest_menses_time);
        // Only a positive timestamp is shown; otherwise, unlike the two fields below, the bar
        // keeps whatever text it already had.
        if (resp.getLastMensesDate() > 0) {
            latestMenses.setText(DateUtil.format(resp.getLastMensesDate(), "yyyy-MM-dd"));
        }

        mMenseDuration = resp.getMensesDays();
        FunctionBar duration = mRoot.findViewById(R.id.menses_duration);
        if (mMenseDuration > 0) {
            // Formats the count through the day_subfix resource, the same label the cycle picker
            // builds for its options.
            duration.setText(mRoot.getResources().getString(R.string.day_subfix, mMenseDuration));
        } else {
            duration.setText("");
        }

        mMensesCycle = resp.getMensesCycle();
        FunctionBar cycle = mRoot.findViewById(R.id.menses_cycle);
        if (mMensesCycle > 0) {
            cycle.setText(mRoot.getResources().getString(R.string.day_subfix, mMensesCycle));
        } else {
            cycle.setText("");
        }

    }

    /**
     * Returns false for a null bean without any toast. Checks the three bars in order and stops at
     * the first that fails, toasting select_hint followed by that bar's title; the bean is written
     * only when all three pass.
     */
    public boolean buildData(PregnancyBean pregnancyBean) {
        if (pregnancyBean != null) {
            FunctionBar latestMenses = mRoot.findViewById(R.id.latest_menses_time);
            if (!latestMenses.checkValidateAndToast(mRoot.getResources().getString(R.string.select_hint) + latestMenses.getTitle())) {
                return false;
            }

            FunctionBar duration = mRoot.findViewById(R.id.menses_duration);
            if (!duration.checkValidateAndToast(mRoot.getResources().getString(R.string.select_hint) + duration.getTitle())) {
                return false;
            }

            FunctionBar cycle = mRoot.findViewById(R.id.menses_cycle);
            if (!cycle.checkValidateAndToast(mRoot.getResources().getString(R.string.select_hint) + cycle.getTitle())) {
                return false;
            }

            // The date is parsed back from the bar text, which bindData and the date picker both
            // write in yyyy-MM-dd form.
            pregnancyBean.setLastMensesDate(DateUtil.toMillisecond(latestMenses.getText(), "yyyy-MM-dd"));
            pregnancyBean.setMensesDays(mMenseDuration);
            pregnancyBean.setMensesCycle(mMensesCycle);

            return true;
        }

        return false;
    }

    public void setVisiable(boolean visiable) {
        mRoot.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.latest_menses_time:
                pickMensesDay(v);
                break;
            case R.id.menses_duration:
                pickMensesDuration(v);
                break;
            case R.id.menses_cycle:
                pickMensesCycle(v);
                break;
        }
    }

    /**
     * Clears only the bar text; mMenseDuration and mMensesCycle keep their old values, so a later
     * picker opens at them.
     */
    public void resetUI() {
        ((FunctionBar) mRoot.findViewById(R.id.latest_menses_time)).setText("");
        ((FunctionBar) mRoot.findViewById(R.id.menses_duration)).setText("");
        ((FunctionBar) mRoot.findViewById(R.id.menses_cycle)).setText("");
    }

    private DialogFactory.OnWheelPickResult<SingleWheelController.Entry<Integer>> mMensesCyclePickResult = new DialogFactory.OnWheelPickResult<SingleWheelController.Entry<Integer>>() {
        @Override
        public void onPickResult(SingleWheelController.Entry<Integer> o, SingleWheelController.Entry<Integer> o2, SingleWheelController.Entry<Integer> o3) {
            // Stores the picked number as well as its label, so buildData copies what the bar now
            // shows.
            mMensesCycle = o.getValue();
            ((FunctionBar) mRoot.findViewById(R.id.menses_cycle)).setText(o.getPickerViewText());
        }
    };

    private DialogFactory.OnWheelPickResult<SingleWheelController.Entry<Integer>> mMensesDurationPickResult = new DialogFactory.OnWheelPickResult<SingleWheelController.Entry<Integer>>() {
        @Override
        public void onPickResult(SingleWheelController.Entry<Integer> o, SingleWheelController.Entry<Integer> o2, SingleWheelController.Entry<Integer> o3) {
            mMenseDuration = o.getValue();
            ((FunctionBar) mRoot.findViewById(R.id.menses_duration)).setText(o.getPickerViewText());
        }
    };

    /**
     * Zero-pads month and day to two digits, so month 3 and day 7 become 03 and 07, matching the
     * yyyy-MM-dd pattern that buildData and pickMensesDay parse back.
     */
    private DialogFactory.OnWheelPickResult<DateTimeWheelController.DateTime> mDateTimePickResult = new DialogFactory.OnWheelPickResult<DateTimeWheelController.DateTime>() {
        @Override
        public void onPickResult(DateTimeWheelController.DateTime year, DateTimeWheelController.DateTime month, DateTimeWheelController.DateTime day) {
            ((FunctionBar) mRoot.findViewById(R.id.latest_menses_time)).setText(
                    String.format("%d-%02d-%02d", year.getValue(), month.getValue(), day.getValue()));
        }
    };

    private void pickMensesDay(View v) {
        long current = System.currentTimeMillis();
        FunctionBar latestMenses = mRoot.findViewById(R.id.latest_menses_time);
        // Opens the picker at the date already shown, or at the current time when the bar is
        // empty; the call also passes 0 and the current time ahead of that initial value.
        if (!TextUtils.isEmpty(latestMenses.getText())) {
            current = DateUtil.toMillisecond(latestMenses.getText(), "yyyy-MM-dd");
        }
        DialogFactory.showDateTimePicker(v.getContext(), R.string.start_time, mDateTimePickResult, 0, System.currentTimeMillis(), current);
    }

    public void pickMensesCycle(View v) {
        if (mMensesCycleOptions == null) {
            mMensesCycleOptions = new ArrayList<>();
            Resources res = v.getResources();
            // Days 18 through 90 inclusive, 73 entries, so a list index equals the cycle minus 18.
            for (int day = 18; day < 91; day++) {
                mMensesCycleOptions.add(new Pair<Integer, String>(day, res.getString(R.string.day_subfix, day)));
            }
        }

        // Maps the stored cycle to its wheel index: a cycle of 28 gives index 10, and an unset
        // cycle such as 0 gives -18, which is replaced by 10 and so preselects 28.
        int pos = mMensesCycle - 18;
        pos = pos < 0 ? 10 : pos;

        DialogFactory.showSingleWheelPicker(v.getContext(), R.string.menses_cycle, mMensesCyclePickResult, mMensesCycleOptions, Math.max(0, pos));
    }

    public void pickMensesDuration(View v) {
        if (mMensesDurationOptions == null) {
            String[] ops = v.getContext().getResources().getStringArray(R.array.mense_duration_options);
            mMensesDurationOptions = new ArrayList<>();
            String[] r = null;
            try {
                for (String o : ops) {
                    // Each resource entry is split on commas; the first part is parsed as the day
                    // count and the second is used as the label.
                    r = o.split(",");
                    mMensesDurationOptions.add(new Pair<>(Integer.parseInt(r[0]), r[1]));
                }
            } catch (NumberFormatException e) {
            }
        }

        // Stored duration minus 2 is the wheel index: a duration of 5 gives index 3, and any
        // duration below 2, including unset, also falls back to index 3.
        int pos = mMenseDuration - 2;
        pos = pos < 0 ? 3 : pos;

        DialogFactory.showSingleWheelPicker(v.getContext(), R.string.menses_duration, mMensesDurationPickResult, mMensesDurationOptions, Math.max(0, pos));
    }

}
