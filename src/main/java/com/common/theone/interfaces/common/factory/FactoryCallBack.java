/*
 * Callback that carries no data; callers learn only success or failure.
 */
package com.common.theone.interfaces.common.factory;

public interface FactoryCallBack {

    void onSuccess();

    void onError();
}
