/*
 * Passes id, resolution and MIME type to ThumbPhoto, adding no behaviour.
 */
package com.caldanex.brirerio.models.haven;

public class FullPhoto extends ThumbPhoto {

    public FullPhoto(String photoId, String wallRes, String mimeType) {
        super(photoId, wallRes, mimeType);
    }
}
