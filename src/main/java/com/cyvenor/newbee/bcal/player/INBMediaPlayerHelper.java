package com.cyvenor.newbee.bcal.player;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * Device facts the player configuration request sends.
 */
public interface INBMediaPlayerHelper extends INewBeeBCALService {

    String getMod();

    String getApiVersion();

    String getCputy();

    /**
     * Name of the hardware video decoder, or "" when there is none.
     */
    String getOmxcn();
}
