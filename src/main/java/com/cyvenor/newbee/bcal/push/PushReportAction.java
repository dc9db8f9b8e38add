/*
 * Annotation with no elements; SOURCE retention means the compiler drops it, so it never reaches
 * bytecode.
 */
package com.cyvenor.newbee.bcal.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushReportAction {
}
