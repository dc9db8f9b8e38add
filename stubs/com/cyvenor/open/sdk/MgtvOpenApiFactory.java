// A stand-in for the maker's login SDK (not served): only the members the app calls.
package com.cyvenor.open.sdk;

import com.cyvenor.open.sdk.api.MgtvOpenApi;

/**
 * Creates the login API. Each call gives a new, unregistered instance.
 */
public final class MgtvOpenApiFactory {

    private MgtvOpenApiFactory() {
    }

    public static MgtvOpenApi create() {
        return new StandInOpenApi();
    }
}
