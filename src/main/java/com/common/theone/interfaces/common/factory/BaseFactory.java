/*
 * Declares the SDK's three form-encoded POST endpoints as a Retrofit interface and exposes each
 * one as an RxJava Observable. Each getInstance call builds a new Retrofit client from the base
 * URL that ConfigUtils gives at that moment. Gson turns each JSON answer into a ResultBean or an
 * OrderModel. No request is sent until the caller subscribes, and because the call adapter is
 * created without a scheduler, the request then runs on the subscribing thread.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.pay.model.OrderModel;
import com.common.theone.interfaces.pay.model.VipConfigModel;
import com.common.theone.utils.ConfigUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The SDK's backend calls, against ConfigUtils.getBaseUrl().
 */
public class BaseFactory {

    interface Api {
        @FormUrlEncoded
        @POST("vip/config")
        Observable<ResultBean<VipConfigModel>> getVipConfig(@Field("language") String language);

        @FormUrlEncoded
        @POST("order/create")
        Observable<OrderModel> createOrder(@Field("productId") String productId, @Field("type") int type);

        @FormUrlEncoded
        @POST("order/check")
        Observable<ResultBean> checkOrder(@Field("orderSign") String orderSign, @Field("type") int type,
                                          @Field("store") String store);
    }

    private final Api api;

    private BaseFactory() {
        // Retrofit rejects a base URL whose path does not end in "/", and the test URLs end with
        // one.
        api = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static BaseFactory getInstance() {
        return new BaseFactory();
    }

    public Observable<ResultBean<VipConfigModel>> getVipConfig(String language) {
        return api.getVipConfig(language);
    }

    public Observable<OrderModel> createOrder(String productId, int type) {
        return api.createOrder(productId, type);
    }

    public Observable<ResultBean> checkOrder(String orderSign, int type, String store) {
        return api.checkOrder(orderSign, type, store);
    }
}
