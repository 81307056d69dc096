/*
 * Pairs a tag id with its display text and builds the tag's page link by putting the id into a
 * fixed template.
 */
package com.caldanex.brirerio.models.haven;

public class Tag {

    private static final String tagLink = "https://alpha.wallhaven.cc/tag/%s";

    private final String tagText;
    private final String tagId;

    public Tag(String tagId, String tagText) {
        this.tagId = tagId;
        this.tagText = tagText;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagLink() {
        // A tag id of 37 gives the template with 37 in place of %s; a null id becomes the text
        // null.
        return String.format(tagLink, tagId);
    }

    public String getTagText() {
        return tagText;
    }
}
