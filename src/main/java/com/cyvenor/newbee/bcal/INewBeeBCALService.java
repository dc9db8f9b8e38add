package com.cyvenor.newbee.bcal;

/**
 * A service of the BCAL layer, registered in {@link NewBeeBCALContext} under a key.
 */
public interface INewBeeBCALService {

    /** Releases what the service holds. */
    void dispose();
}
