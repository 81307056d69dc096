/*
 * Keeps a media item's id, content Uri and dimensions; the long constructor accepts more details,
 * such as name, MIME type and duration, but stores only those four.
 */
package app.model;

import android.net.Uri;

public final class MediaRecord {
    public final long id;
    public final Uri uri;
    public final int width, height;

    public MediaRecord() {
        this.id = 0;
        this.uri = null;
        this.width = 0;
        this.height = 0;
    }

    public MediaRecord(long id, Uri uri, String displayName, int width, int height, String mimeType, String path, String resolution, int duration, String description, String ownerPackageName) {
        this.id = id;
        this.uri = uri;
        this.width = width;
        this.height = height;
    }
}
