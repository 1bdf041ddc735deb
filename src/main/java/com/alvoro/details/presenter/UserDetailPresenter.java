/*
 * Loads a user or a category, fetches a page of recommendations, and sends attention changes for a
 * user or a category, passing results to the IUserDetailView. The two detail loads report failures
 * through onError. The recommendation list and both attention posts do nothing on failure.
 * postAttentionVip also broadcasts the change through IntentAction, using the context from
 * App.get(), before telling the view.
 */
package com.alvoro.details.presenter;

import com.alvoro.App;
import com.alvoro.bean.TagBean;
import com.alvoro.configs.IntentAction;
import com.alvoro.details.api.SubscriberCallBack;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.model.entity.User;
import com.alvoro.details.model.response.RecommendResponse;
import com.alvoro.details.presenter.view.IUserDetailView;

import rx.Subscriber;

public class UserDetailPresenter extends BasePresenter<IUserDetailView>{

    public UserDetailPresenter(IUserDetailView userDetailView) {
        super(userDetailView);
    }

    public void getUserDetail(String userId){
        addSubscription(mApiService.getUserDetail(userId), new SubscriberCallBack<User>() {
            @Override
            protected void onSuccess(User user) {
                mView.onGetUserDetailSuccess(user);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    public void getCategoryDetail(String categoryId){
        // This shares the view's onError with getUserDetail, so the view cannot tell which load
        // failed.
        addSubscription(mApiService.getCategoryDetail(categoryId), new SubscriberCallBack<TagBean>() {
            @Override
            protected void onSuccess(TagBean tagBean) {
                mView.onGetCategoryDetailSuccess(tagBean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }


    public void getRecommendList(int page,int pageSize){
        // page and pageSize go to the API as ints, unchanged, unlike the comment presenters, which
        // turn pages into offsets. The whole RecommendResponse reaches the view.
        addSubscription(mApiService.getRecomment(page,pageSize), new Subscriber<RecommendResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RecommendResponse response) {
                mView.onGetRecommendListSuccess(response);
            }
        });

    }

    public void postAttentionVip(final String vId, final int action){
        addSubscription(mApiService.postAttentionVip(vId,action), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {

                // The broadcast flag is action == 1: action 1 sends true and any other value sends
                // false. It is sent before the view callback.
                IntentAction.sendAttentionChangedBroadcast(App.get(),vId,action == 1);

                mView.onPostAttentionVipSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }
    public void postAttentionCategory(int categoryId, final int action){
        // Success reuses onPostAttentionVipSuccess and, unlike postAttentionVip, sends no
        // broadcast.
        addSubscription(mApiService.postAttentionCategory(categoryId,action), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.onPostAttentionVipSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }
}
