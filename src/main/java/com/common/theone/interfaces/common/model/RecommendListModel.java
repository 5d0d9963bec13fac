/*
 * Fieldless Serializable model with no behaviour of its own.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class RecommendListModel implements Serializable {
}
