/*
 * Replaces any upstream error with an error Observable carrying ExceptionEngine's converted
 * exception, matching onErrorResumeNext's function type.
 */
package com.alvoro.details.base;

import rx.Observable;
import rx.functions.Func1;

public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
