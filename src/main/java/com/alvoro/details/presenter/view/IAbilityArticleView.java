/*
 * Callbacks through which the ability-article screen receives per-type article counts for an
 * ability and the group's ability menu.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.bean.AbilityArticleCountBean;
import com.alvoro.details.model.response.GroupResponse;
import com.alvoro.details.model.response.ResultResponse;

public interface IAbilityArticleView {
    void onGetAbilityArticleTyple(ResultResponse<AbilityArticleCountBean> abilityArticleCountBeanResultResponse);
    void onSetAbilityMenu(GroupResponse groupResponse);
}
