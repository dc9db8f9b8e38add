package com.cyvenor.newbee.collectdata.v2;

/**
 * A click on the element named by setElementId.
 */
public class NBClickEventNew extends NBEventNew {

    public NBClickEventNew() {
        super("click");
    }

    public void setElementId(String elementId) {
        mParams.put("element_id", elementId);
    }
}
