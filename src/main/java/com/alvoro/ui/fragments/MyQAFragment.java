/*
 * Shows a two-tab pager, one tab for submitted questions and one for answers, under a header of
 * praise, monthly praise and a running total. On view creation it builds the tabs and then
 * requests header info through AccountManager. The callback stores the returned bean in info and
 * fills the header. The shared info field is read by updateView on each tab change, to switch the
 * total line between the question count and the reply count. It is also read by the new-question
 * event handler, which bumps questionNum in place. The event subscription exists only between
 * onStart and onStop.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.QuestionHeaderInfoBean;
import com.alvoro.databinding.FragmentMyqaBinding;
import com.alvoro.details.model.event.EventUtils;
import com.alvoro.details.model.event.QuestionNewEvent;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.adapters.MyQAPagerAdapter;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.library.threads.SimpleApiCallback;
import com.library.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQAFragment extends BaseFragment {

    /**
     * The context argument is not used; the fragment is built with no arguments.
     */
    public static MyQAFragment get(Context context) {
        MyQAFragment fragment = new MyQAFragment();
        return fragment;
    }

    private FragmentMyqaBinding binding;
    /**
     * Last QuestionNewEvent already counted. It is compared by identity, so a sticky event
     * delivered again after re-registration is not counted twice.
     */
    private QuestionNewEvent mCountedEvent;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myqa, container, false);
        // The tabs are set up before the header request, so the callback's read of the selected
        // tab position finds them in place.
        initTab();
        AccountManager.get().getMyAnswerInfo(mContext, mHeaderCallback);
        return binding.getRoot();
    }

    private void initTab() {
        // Titles and fragments share one order. Index 0 is questions and index 1 is answers, and
        // both updateView and OnQuestionNewEvent treat position 0 as the questions tab.
        List<String> title = new ArrayList<>(2);
        title.add(mContext.getString(R.string.my_submit_question));
        title.add(mContext.getString(R.string.my_answer));

        List<BaseFragment> fs = new LinkedList<>();
        fs.add(MyQuestionFragment.get(getContext()));
        fs.add(MyAnswerFragment.get(getContext()));

        MyQAPagerAdapter adpater = new MyQAPagerAdapter(getFragmentManager(), title, fs);

        binding.viewpager.setAdapter(adpater);
        binding.tablayout.setupWithViewPager(binding.viewpager);

        // Each tab gets a custom view so that its text size and colour can be controlled, and
        // every tab starts at the unselected size.
        for (int i = 0; i < title.size(); i++) {
            TabLayout.Tab tabAt = binding.tablayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_item);
            TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tab);
            textView.setText(title.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tabunselect));
        }
        // The selection listener is added only below, so the initial selection of tab 0 is styled
        // here by hand; info is normally still null at this point, so only size and colour change.
        updateView(binding.tablayout.getTabAt(0), true);

        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateView(tab, false);
            }

            // Reselecting a tab keeps its current styling.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Header data from the last successful request. It stays null until then, and count updates
     * are skipped while it is null.
     */
    QuestionHeaderInfoBean info;

    /**
     * Sets the tab's size and colour by selection state. When the tab is selected and info is
     * loaded, the header total shows questionNum for position 0 and replyNum for any other
     * position.
     */
    void updateView(TabLayout.Tab tab, boolean selected) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(selected ? R.dimen.tabselect : R.dimen.tabunselect));
        if (selected && info != null) {
            binding.questionNum.setText((tab.getPosition() == 0) ? mContext.getString(R.string.total_question_prefix, info.questionNum) : mContext.getString(R.string.total_answer_prefix, info.replyNum));
        }
        textView.setTextColor(getResources().getColor(selected ? android.R.color.background_dark : R.color.color_a3a3a3));
    }

    /**
     * Header request callback; onStart returns the result of checkNetworkAvaible(true), and
     * onComplete casts params[0] to a Context for string lookups.
     */
    private SimpleApiCallback<ObjectParser<QuestionHeaderInfoBean>> mHeaderCallback = new
            SimpleApiCallback<ObjectParser<QuestionHeaderInfoBean>>() {

                @Override
                public boolean onStart(Object[] params) {
                    return checkNetworkAvaible(true);
                }

                @Override
                public void onComplete(ObjectParser<QuestionHeaderInfoBean> result,
                                       Object[] params) {
                    // Counts default to 0, so a null or failed result still fills the header, with
                    // 0 in each prefixed string.
                    int praiseNum = 0;
                    int monthPraiseNum=0;
                    int  questionNum=0;
                    int replyNum = 0;
                    // Only a successful result replaces info; a failed one leaves any earlier info
                    // as it was.
                    if (result != null && result.isSuccess()) {
                        info = result.getData();
                        praiseNum = info.praiseNum;
                        monthPraiseNum=info.monthPraiseNum;
                        questionNum=info.questionNum;
                        replyNum = info.replyNum;
                    }
                    binding.praiseNum.setText(((Context) params[0]).getString(R.string.praise_prefix, praiseNum));
                    binding.monthPraiseNum.setText(((Context) params[0]).getString(R.string.praise_prefix_month, monthPraiseNum));
                    // Same choice as in updateView: tab 0 shows the question total, and any other
                    // tab shows the reply total.
                    binding.questionNum.setText(binding.tablayout.getSelectedTabPosition() == 0 ? ((Context) params[0]).getString(R.string.total_question_prefix, questionNum) : ((Context) params[0]).getString(R.string.total_answer_prefix, replyNum));

                }
            };

    /**
     * Sticky, so a question posted while this fragment was stopped is still counted once it
     * registers again in onStart. The event stays for the question list; each event is counted
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnQuestionNewEvent(QuestionNewEvent event) {
        Logger.d("=======","新增问题了");
        // The same instance delivered again, for example when onStart re-registers and the sticky
        // event is replayed, is ignored. A new event object is counted.
        if (event == mCountedEvent) {
            return;
        }
        // The event is marked before the info check, so an event that arrives before the header
        // has loaded is never counted later either.
        mCountedEvent = event;
        // header info may not have been loaded yet
        if (info == null) {
            return;
        }
        // Local increment with no new request, e.g. 3 becomes 4. If the answers tab is showing,
        // the new total appears when tab 0 is next selected through updateView.
        info.questionNum++;
        if (binding.tablayout.getSelectedTabPosition() == 0) {
            binding.questionNum.setText(mContext.getString(R.string.total_question_prefix, info.questionNum));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering replays any pending sticky QuestionNewEvent right away, and the identity
        // check above handles that replay.
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventUtils.unregisterEventBus(this);
    }
}
