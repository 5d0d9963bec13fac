package com.common.theone.interfaces.pay.model;

import com.common.theone.https.entity.ResultBean;

/**
 * createOrder's answer; its data is the new order's sign.
 */
public class OrderModel extends ResultBean<String> {
}
