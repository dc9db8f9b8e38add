package com.cyvenor.newbee.model.subscribe;

/**
 * A row of the subscription list. Only content (the subscribed brand) is shown; title and footer
 * mark rows that are not brands and stay empty in this version.
 */
public class NBSubscribeMultiEntity {
    private String title;
    private NBSubscribeEntity content;
    private boolean footer;
    private transient boolean exposed;

    public NBSubscribeMultiEntity(String title, NBSubscribeEntity content, boolean footer) {
        this.title = title;
        this.content = content;
        this.footer = footer;
    }

    public String getTitle() {
        return title;
    }

    public NBSubscribeEntity getContent() {
        return content;
    }

    public boolean isFooter() {
        return footer;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
