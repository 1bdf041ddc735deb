/*
 * Subclasses take the ApiService built in the constructor and pass each of its Observables, with a
 * Subscriber, to addSubscription. addSubscription gathers every running request in one
 * CompositeSubscription, so detachView cancels them all at once and drops the view. Each presenter
 * builds its own OkHttp client and Retrofit instance. After detachView, mView is null, so
 * subscribers that reach it must check.
 */
package com.alvoro.details.base;

import com.alvoro.App;
import com.alvoro.details.api.ApiService;
import com.alvoro.http.BaseApi;
import com.alvoro.utils.SharePrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP presenter base: holds the view and the Retrofit ApiService on the server host; requests run
 * on the io scheduler and answer on the main thread until detachView.
 */
public abstract class BasePresenter<V> {

    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        mView = view;
        // 与 ServerApi 一样带上登录凭证
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The token is read from SharePrefs on every request, not once here, so a token
                // stored after this presenter was built is still sent.
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("authorization", SharePrefs.getAuthToken(App.get(), "")).build());
            }
        }).build();
        // The RxJava call adapter makes ApiService methods return Observables that addSubscription
        // accepts, and Gson turns response bodies into the declared types.
        mApiService = new Retrofit.Builder()
                .baseUrl(BaseApi.getBaseHost())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        // The composite is created on first use. Once detachView has unsubscribed it, RxJava
        // unsubscribes anything added later straight away.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
