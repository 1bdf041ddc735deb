/*
 * Drives a baby-info form inside a given root view: a name bar with a length limit, a sex radio
 * group, and birthday and premature-birth bars that open picker dialogs when tapped. Call
 * wrap(root) first, because every other method looks its views up through mRoot. The birthday
 * picker writes its result back into the birthday bar as yyyy-MM-dd text. The premature picker
 * stores the picked value in mPremature and shows its label. bindData fills the form from a
 * BabyBean, resetUI clears it, and the getters read back what is currently shown or picked.
 */
package com.alvoro.ui.uicontroller;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RadioGroup;

import com.alvoro.R;
import com.alvoro.bean.BabyBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.configs.LengthLimit;
import com.alvoro.ui.DialogFactory;
import com.library.utils.DateUtil;
import com.library.widget.FunctionBar;

import java.util.ArrayList;
import java.util.List;

public class BabyInfoController implements View.OnClickListener{
    private View mRoot;

    /**
     * Picked premature value; 0 or less counts as none and shows an empty bar.
     */
    private int mPremature;
    /**
     * Built from a string array resource the first time the premature picker opens, then reused.
     */
    private List<Pair<Integer, String>> mPrematureOptions;

    private DialogFactory.OnWheelPickResult<SingleWheelController.Entry<Integer>> mPrematurePickResult = new DialogFactory.OnWheelPickResult<SingleWheelController.Entry<Integer>>() {
        @Override
        public void onPickResult(SingleWheelController.Entry<Integer> item1, SingleWheelController.Entry<Integer> item2, SingleWheelController.Entry<Integer> item3) {
            // The picked entry's value is kept even when it is 0 or less; only the bar text
            // depends on the sign, so picking such an entry clears the label.
            mPremature = item1.getValue();
            FunctionBar functionBar = (FunctionBar) mRoot.findViewById(R.id.premature_birth);
            if (mPremature > 0) {
                functionBar.setText(item1.getPickerViewText());
            } else {
                functionBar.setText("");
            }
        }
    };
    private DialogFactory.OnWheelPickResult<DateTimeWheelController.DateTime> mDateTimePickResult = new DialogFactory.OnWheelPickResult<DateTimeWheelController.DateTime>() {
        @Override
        public void onPickResult(DateTimeWheelController.DateTime item1, DateTimeWheelController.DateTime item2, DateTimeWheelController.DateTime item3) {
            FunctionBar functionBar = (FunctionBar) mRoot.findViewById(R.id.birth_day);
            // For example, year 2020, month 3 and day 7 become "2020-03-07", the same pattern
            // onClick parses back when the picker is reopened.
            functionBar.setText(String.format("%d-%02d-%02d", item1.getValue(), item2.getValue(), item3.getValue()));
        }
    };

    /**
     * Must run before any other method; returns this so calls can be chained.
     */
    public BabyInfoController wrap(View root) {
        mRoot = root;
        FunctionBar functionBar = (FunctionBar) mRoot.findViewById(R.id.fb_name);
        functionBar.setMaxLength(LengthLimit.getBabyName());
        mRoot.findViewById(R.id.birth_day).setOnClickListener(this);
        mRoot.findViewById(R.id.premature_birth).setOnClickListener(this);
        return this;
    }

    public void setSexRadioGroupCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        RadioGroup radioGroup = (RadioGroup) mRoot.findViewById(R.id.sex_group);
        radioGroup.setOnCheckedChangeListener(listener);
    }

    public void bindData(BabyBean data) {
        FunctionBar functionBar = (FunctionBar) mRoot.findViewById(R.id.fb_name);
        functionBar.setText(data.getNickname());
        // Any sex other than MALE or FEMALE leaves the radio group's current check unchanged.
        if (data.getSex() == UserProfileBean.Sex.MALE) {
            ((RadioGroup)mRoot.findViewById(R.id.sex_group)).check(R.id.sex_male);
        } else if (data.getSex() == UserProfileBean.Sex.FEMALE) {
            ((RadioGroup)mRoot.findViewById(R.id.sex_group)).check(R.id.sex_female);
        }

        functionBar = (FunctionBar) mRoot.findViewById(R.id.birth_day);
        functionBar.setText(data.getBirthday());
        functionBar = (FunctionBar) mRoot.findViewById(R.id.premature_birth);
        String text = "";
        // The label is built only from a positive integer; empty, non-numeric or non-positive text
        // leaves the bar empty.
        if (!TextUtils.isEmpty(data.getBabyPremature())) {
            try {
                int v = Integer.parseInt(data.getBabyPremature());
                if (v > 0) {
                    text = mRoot.getResources().getString(R.string.premature_prefix, v);
                }
            } catch (NumberFormatException e) {}
        }
        functionBar.setText(text);

        // Parsed again to set mPremature; a null or unparsable value throws NumberFormatException
        // and leaves mPremature as it was, while a negative number is stored although no label is
        // shown.
        try{
            mPremature = Integer.parseInt(data.getBabyPremature());
        } catch (NumberFormatException e) {
        }
    }

    /**
     * The text fields and mPremature are cleared; the sex selection keeps its value.
     */
    public void resetUI() {
        ((FunctionBar)mRoot.findViewById(R.id.fb_name)).setText("");
        ((FunctionBar)mRoot.findViewById(R.id.birth_day)).setText("");
        ((FunctionBar)mRoot.findViewById(R.id.premature_birth)).setText("");
        mPremature = 0;
    }

    public UserProfileBean.Sex getSex() {
        // No checked button (-1) or any other id maps to UNKNOW.
        int sexid = ((RadioGroup)mRoot.findViewById(R.id.sex_group)).getCheckedRadioButtonId();
        switch(sexid) {
            case R.id.sex_male:
                return UserProfileBean.Sex.MALE;
            case R.id.sex_female:
                return UserProfileBean.Sex.FEMALE;
            default:
                return UserProfileBean.Sex.UNKNOW;
        }
    }

    public FunctionBar getBabyNameFunctionBar() {
        return (FunctionBar)mRoot.findViewById(R.id.fb_name);
    }

    public FunctionBar getBabyBirthDayFunctionBar() {
        return (FunctionBar)mRoot.findViewById(R.id.birth_day);
    }

    public int getPremature() {
        return mPremature;
    }

    public void setVisiable(boolean visible) {
        mRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.birth_day:
                FunctionBar bar = (FunctionBar) mRoot.findViewById(R.id.birth_day);
                // Preselects today unless the bar already holds a date, which is parsed with the
                // same yyyy-MM-dd pattern it was written in.
                long millis = System.currentTimeMillis();
                if (!TextUtils.isEmpty(bar.getText())) {
                    millis = DateUtil.toMillisecond(bar.getText(), "yyyy-MM-dd");
                }
                DialogFactory.showDateTimePicker(view.getContext(), R.string.baby_birthday, mDateTimePickResult, 0L, System.currentTimeMillis(), millis);
                break;
            case R.id.premature_birth:
                pickPrematureBirth(view);
                break;
        }
    }

    public void pickPrematureBirth(View view) {
        if (mPrematureOptions == null) {
            // Each option string has the form "number,label" and becomes a Pair of the parsed
            // number and the label.
            String[] options = view.getContext().getResources().getStringArray(R.array.premature_date_options);
            mPrematureOptions = new ArrayList<>();
            // The try wraps the whole loop, so a non-numeric entry stops parsing there and keeps
            // only the options before it; the list is then non-null and is not rebuilt on later
            // picks.
            try {
                for (String op : options) {
                    String[] values = op.split(",");
                    mPrematureOptions.add(new Pair<Integer, String>(Integer.parseInt(values[0]), values[1]));
                }
            } catch (NumberFormatException e) {}
        }
        // The current mPremature is passed in so the picker can open at the last choice.
        DialogFactory.showSingleWheelPicker(view.getContext(), R.string.premature_birth_date, mPrematurePickResult, mPrematureOptions, mPremature);
    }
}
