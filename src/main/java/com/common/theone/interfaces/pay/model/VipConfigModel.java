/*
 * Fieldless Serializable answer body; Gson turns data {} into an instance and null into null.
 */
package com.common.theone.interfaces.pay.model;

import java.io.Serializable;

public class VipConfigModel implements Serializable {
}
