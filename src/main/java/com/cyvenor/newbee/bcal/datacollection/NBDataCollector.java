package com.cyvenor.newbee.bcal.datacollection;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

import java.util.Map;

/**
 * Facade the report events send through: the "collectDataNew" service, else "collectData".
 * The application starts the service's upload (init) at start-up.
 */
public final class NBDataCollector {

    private static final NBDataCollector sIns = new NBDataCollector();

    private NBDataCollector() {
    }

    public static NBDataCollector getIns() {
        return sIns;
    }

    public void send(Map<String, Object> data) {
        INewBeeDataCollectService service = service();
        if (service != null) {
            service.send(data);
        }
    }

    /** The collect service in use, or null when none is registered. */
    public static INewBeeDataCollectService service() {
        NewBeeBCALContext context = NewBeeBCALContext.getIns();
        INewBeeDataCollectService service = (INewBeeDataCollectService) context.getService("collectDataNew");
        return service != null ? service : (INewBeeDataCollectService) context.getService("collectData");
    }
}
