/*
 * Marker annotation with no elements, kept in source only and absent at runtime.
 */
package com.cyvenor.newbee.bcal.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DragDirection {
}
