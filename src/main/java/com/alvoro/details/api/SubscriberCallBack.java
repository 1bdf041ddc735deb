/*
 * Turns each emitted ResultResponse into a call to exactly one of onSuccess, onEmpty or onError,
 * so subclasses never see the wrapper or a Throwable.
 */
package com.alvoro.details.api;

import com.alvoro.details.model.response.ResultResponse;
import com.library.utils.Logger;

import rx.Subscriber;

/**
 * 解包 ResultResponse：code 为 0 时交给 onSuccess（data 为空时交给 onEmpty），其余情况及网络/解析错误都交给 onError.
 */
public abstract class SubscriberCallBack<T> extends Subscriber<ResultResponse<T>> {

    @Override
    public void onNext(ResultResponse<T> response) {
        if (response.isSuccess()) {
            if (response.getData() == null) {
                onEmpty();
            } else {
                onSuccess(response.getData());
            }
        } else {
            // The empty-string prefix turns a null message into the text "null" instead of passing
            // null to the logger.
            Logger.i("SubscriberCallBack", "" + response.message);
            onError();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("SubscriberCallBack", e.getMessage());
        onError();
    }

    protected abstract void onSuccess(T t);

    /**
     * 成功但没有data；默认按成功处理（如点赞、关注等只返回结果码的接口）
     */
    protected void onEmpty() {
        // Subclasses that keep this default must accept a null argument in onSuccess.
        onSuccess(null);
    }

    protected abstract void onError();
}
