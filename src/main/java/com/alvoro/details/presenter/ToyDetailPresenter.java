/*
 * Loads one guide detail by id for the IToyDetailView, and logs on both completion and failure.
 */
package com.alvoro.details.presenter;

import com.alvoro.details.base.BasePresenter;
import com.alvoro.details.model.response.ToyResponse;
import com.alvoro.details.presenter.view.IToyDetailView;
import com.library.utils.Logger;

import rx.Subscriber;

public class ToyDetailPresenter extends BasePresenter<IToyDetailView> {
    public ToyDetailPresenter(IToyDetailView iToyDetailView) {
        super(iToyDetailView);
    }

    public void getToyDetail(String guideId){
        // Completion only writes a log line; a failed request also tells the view through onError.
        addSubscription(mApiService.getBabyGuideDetail(guideId), new Subscriber<ToyResponse>() {
            @Override
            public void onCompleted() {
                Logger.i("asdsd","asdfasd");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i("asdsd","asdfasd");
                mView.onError();
            }

            @Override
            public void onNext(ToyResponse toyResponse) {
                // Only the unwrapped getData() reaches onGetToyDetailSuccess, not the ToyResponse
                // wrapper.
                mView.onGetToyDetailSuccess(toyResponse.getData());
            }
        });
    }
}
