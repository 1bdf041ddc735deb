/*
 * Lists articles for one ability, keeping the ability type, group id, type and baby sex in the
 * fragment arguments. initData reads these four values and passes them in order to loadData, and
 * onCallApi reads them back by position for each page request.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;

public class AbilityArticleFragment extends ArticleListFragment<ArticleBean> {

    private static final String EXTRA_ABILITY_TYPE = "EXTRA_ABILITY_TYPE";
    private static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_BABY_SEX = "EXTRA_BABY_SEX";

    /**
     * Storing values in a Bundle rather than in fields lets them survive fragment recreation; sex
     * is stored as a Serializable.
     */
    public static AbilityArticleFragment getInstance(String abilityType, String groupId,
                                                     int type, UserProfileBean.Sex sex) {
        AbilityArticleFragment articleListFragment = new AbilityArticleFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ABILITY_TYPE, abilityType);
        args.putString(EXTRA_GROUP_ID, groupId);
        args.putInt(EXTRA_TYPE, type);
        args.putSerializable(EXTRA_BABY_SEX,sex);
        articleListFragment.setArguments(args);
        return articleListFragment;
    }

    @Override
    protected void initData() {
        // The order here, ability type, group id, type and sex, must match param[0] to param[3] in
        // onCallApi; missing values fall back to "", "" and -1.
        loadData(getArguments().getString(EXTRA_ABILITY_TYPE,""),getArguments().getString(EXTRA_GROUP_ID,""),getArguments().getInt(EXTRA_TYPE,-1),getArguments().getSerializable(EXTRA_BABY_SEX));
    }

    @Override
    public ListParser<ArticleBean> onCallApi(Context context, int page, int pageSize, long lastId, Object... param) {
        // Each value is cast by position, so changing the order in initData breaks these casts at
        // runtime.
        return ServerApi.getAbilityArticleList(context, (String) param[0], (String) param[1], page, pageSize,(int)param[2],(UserProfileBean.Sex)param[3]);
    }

    /**
     * Returns -1 when no type argument was stored.
     */
    public int getType(){
       return getArguments().getInt(EXTRA_TYPE,-1);
    }

    public String getAbilityType(){
        return getArguments().getString(EXTRA_ABILITY_TYPE,"");
    }
}
