package com.cyvenor.newbee.model.filmpiece;

/**
 * One tab of the film library. mappingType 1 is the special channel, any other value a tag grid.
 * selected and exposed are view state, not read from the JSON.
 */
public class NBFilmPieceTagItemEntity {
    private String tagId;
    private String tagName;
    private int mappingType;
    private String sob;
    private transient boolean selected;
    private transient boolean exposed;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getMappingType() {
        return mappingType;
    }

    public void setMappingType(int mappingType) {
        this.mappingType = mappingType;
    }

    public String getSob() {
        return sob;
    }

    public void setSob(String sob) {
        this.sob = sob;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
