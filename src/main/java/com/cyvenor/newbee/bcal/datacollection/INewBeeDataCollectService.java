package com.cyvenor.newbee.bcal.datacollection;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

import java.util.Map;

/**
 * Uploads report events; init starts the upload, send queues one event's parameters.
 */
public interface INewBeeDataCollectService extends INewBeeBCALService {

    void init();

    void send(Map<String, Object> data);
}
