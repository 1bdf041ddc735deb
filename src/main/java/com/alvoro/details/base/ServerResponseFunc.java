/*
 * Unwraps a ResultResponse to its data. A non-zero code shows a toast and logs the message, yet
 * data is returned either way.
 */
package com.alvoro.details.base;

import com.alvoro.App;
import com.alvoro.details.model.response.ResultResponse;
import com.library.utils.AppToast;
import com.library.utils.Logger;

import rx.functions.Func1;

public class ServerResponseFunc<T> implements Func1<ResultResponse<T>, T> {

    @Override
    public T call(ResultResponse<T> response) {

        if (response.code != 0) {
            AppToast.show(App.get(),""+ response.message);
            Logger.i("TAG",""+ response.message);
        }

        return response.data;
    }

}
