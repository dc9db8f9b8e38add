/*
 * Defines a step that receives a parameter bundle and returns one.
 */
package com.cyvenor.newbeeimpls.socialize;

import android.os.Bundle;

public interface ParamsInterceptor {
    Bundle intercept(Bundle data);
}
