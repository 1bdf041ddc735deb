/*
 * Loads data for the ability-improvement section and passes each result to the IAbilityArticleView
 * given at construction. Each request comes from the inherited API service, is registered through
 * addSubscription, and its response object goes unchanged to a view method from onNext. Completion
 * and failure are not passed to the view.
 */
package com.alvoro.details.presenter;

import com.alvoro.bean.AbilityArticleCountBean;
import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.model.response.GroupResponse;
import com.alvoro.details.model.response.RecommendResponse;
import com.alvoro.details.model.response.ResultResponse;
import com.alvoro.details.presenter.view.IAbilityArticleView;

import rx.Subscriber;

/** 能力提升板块
 */
public class AbilityArticlePresenter extends BasePresenter<IAbilityArticleView> {

    /**
     * The view is handed to BasePresenter, and the callbacks below read it back as mView.
     */
    public AbilityArticlePresenter(IAbilityArticleView mView) {
        super(mView);
    }

    /**
     * Asks for the article type counts for one baby, article and category. The whole
     * ResultResponse wrapper, not only its data, goes to onGetAbilityArticleTyple.
     */
    public void getTypeList(String babyId,String articleId,String categoryId){
        addSubscription(mApiService.getMoreQuestionArticleType(babyId,articleId,categoryId),
                new Subscriber<ResultResponse<AbilityArticleCountBean>>() {

            @Override
            public void onNext(ResultResponse<AbilityArticleCountBean> abilityArticleCountResponse) {
                mView.onGetAbilityArticleTyple(abilityArticleCountResponse);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取能力列表
     * @param babyId
     */
    public void getGroupList(String babyId){
        // The group list response goes to onSetAbilityMenu as received.
        addSubscription(mApiService.getBabyAbilityGroupList(babyId), new Subscriber<GroupResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupResponse groupResponse) {
                mView.onSetAbilityMenu(groupResponse);
            }
        });
    }

    /**
     * 获取更多问题文章的列表。
     */
    public void getMoreQuestionArticleList(int babyId, String categoryId, int tab){
        addSubscription(mApiService.getMoreQuestionArticle("",categoryId,"1","4","10"),
                new Subscriber<RecommendResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RecommendResponse recommendResponse) {

                    }
                });
    }

    public class ResponseAbilityArticleCount{
    }

    public void getCategoryDetail(String categoryId){
    }

    public void getUserDetail(String userId){
    }


}
