// A stand-in for the maker's login SDK (not served): only the members the app calls.
package com.cyvenor.open.sdk.data;

/**
 * A login request: the comma-separated scopes the app asks for.
 */
public class MgtvAuthRequest {
    public String scope;
}
