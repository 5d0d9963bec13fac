/*
 * Rx subscriber base whose subclasses supply only onNext: completion does nothing, and errors are
 * logged but not rethrown.
 */
package com.common.theone.https.rx;

import com.common.theone.utils.log.LogUtils;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("theone-->SimpleSubscriber", String.valueOf(e));
    }
}
