package com.common.theone.https.entity;

import java.io.Serializable;

/**
 * The backend's answer {"code": .., "data": ..}; code 0 is success.
 */
public class ResultBean<T> implements Serializable {

    /**
     * Gson fills these fields from the JSON. A missing "code" stays 0, which reads as success.
     */
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
