/*
 * Sends three pay requests through BaseFactory: VIP config fetch, order creation and order check.
 * Each runs on the io scheduler, delivers on the Android main thread, and reduces every outcome to
 * onSuccess or onError on a FactoryCallBack, where success needs a response code of 0. Successful
 * VIP config and order responses are written to ACache under "vipConfig" and "orderModel", and the
 * nested VipConfig reads the cached VIP config back. Instances keep no state and getInstance
 * builds a new one per call, so the cache is the only state the calls share.
 */
package com.common.theone.interfaces.pay.factory;

import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.pay.model.OrderModel;
import com.common.theone.interfaces.pay.model.VipConfigModel;
import com.common.theone.utils.cache.ACache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayFactory {

    public static final String TAG = "theone-->" + PayFactory.class.getSimpleName();

    public PayFactory() {
    }

    /**
     * The context argument is ignored, so this behaves like the no-argument constructor.
     */
    public PayFactory(Context context) {
    }

    @Deprecated
    public static PayFactory getInstance(Context context) {
        // Ignores the context and returns a fresh instance, same as the no-argument getInstance.
        return new PayFactory();
    }

    public static PayFactory getInstance() {
        return new PayFactory();
    }

    public static class VipConfig {
        public static VipConfig getInstance() {
            return new VipConfig();
        }

        public ResultBean<VipConfigModel> getResultBean() {
            // Returns whatever is stored under "vipConfig", cast without a type check;
            // getVipConfig stores a ResultBean there only after a code-0 response.
            return (ResultBean<VipConfigModel>) ACache.get(TheoneSDKApplication.getContext()).getAsObject("vipConfig");
        }

        public boolean hasVipConfigModel() {
            ResultBean<VipConfigModel> resultBean = getResultBean();
            return null != resultBean && 0 == resultBean.getCode();
        }

        public VipConfigModel getVipConfigModel() {
            // Reads the cache twice, once inside hasVipConfigModel and once here, and returns null
            // when no code-0 config is cached.
            if (hasVipConfigModel()) {
                return getResultBean().getData();
            }
            return null;
        }
    }

    public void getVipConfig(FactoryCallBack callBack) {
        // Uses "zh-Hans" as the default language tag.
        getVipConfig("zh-Hans", callBack);
    }

    public void getVipConfig(String language, final FactoryCallBack callBack) {
        // The request runs on Schedulers.io(), and results are delivered on
        // AndroidSchedulers.mainThread().
        BaseFactory.getInstance().getVipConfig(language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<VipConfigModel>>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a failed request the cached config stands in: if a code-0 result is already
                // cached the caller gets onSuccess, otherwise onError.
                if (VipConfig.getInstance().hasVipConfigModel()) {
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
            }

            @Override
            public void onNext(ResultBean<VipConfigModel> resultBean) {
                // A nonzero code leaves any previously cached config in place and reports onError.
                if (resultBean.getCode() == 0) {
                    ACache.get(TheoneSDKApplication.getContext()).put("vipConfig", resultBean);
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
            }
        });
    }


    /**
     * 创建订单，成功后缓存订单信息。
     */
    public void createOrder(String productId, int type, final FactoryCallBack callBack) {
        BaseFactory.getInstance().createOrder(productId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<OrderModel>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.onError();
            }

            @Override
            public void onNext(OrderModel resultBean) {
                if (resultBean.getCode() == 0) {
                    ACache.get(TheoneSDKApplication.getContext()).put("orderModel", resultBean);
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * Nothing is cached here; the callback sees only whether the response code was 0.
     */
    public void checkOrder(String orderSign, int type, String store, final FactoryCallBack callBack) {
        BaseFactory.getInstance().checkOrder(orderSign, type, store).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.onError();
            }

            @Override
            public void onNext(ResultBean resultBean) {
                if (resultBean.getCode() == 0) {
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
            }
        });
    }

}
