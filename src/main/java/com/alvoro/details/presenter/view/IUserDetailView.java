/*
 * Callbacks for a user-detail screen: the user, a recommendation list, a successful attention-VIP
 * post, a category's details, or an error.
 */
package com.alvoro.details.presenter.view;

import com.alvoro.bean.TagBean;
import com.alvoro.details.model.entity.User;
import com.alvoro.details.model.response.RecommendResponse;

public interface IUserDetailView {
    void onGetUserDetailSuccess(User user);

    void onGetRecommendListSuccess(RecommendResponse response);

    void onPostAttentionVipSuccess();

    void onGetCategoryDetailSuccess(TagBean categoryBean);

    void onError();
}
