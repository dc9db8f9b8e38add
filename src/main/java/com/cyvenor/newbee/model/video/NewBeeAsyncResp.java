package com.cyvenor.newbee.model.video;

/**
 * An answer tagged with the sequence id of the request it belongs to, so a page can drop answers
 * meant for an earlier or a preloaded video.
 */
public class NewBeeAsyncResp<T> {
    private final long seqId;
    private final T data;

    public NewBeeAsyncResp(long seqId, T data) {
        this.seqId = seqId;
        this.data = data;
    }

    public long getSeqId() {
        return seqId;
    }

    public T getData() {
        return data;
    }
}
