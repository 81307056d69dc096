/*
 * Groups the thumbnail, preview, optional extra and original URLs of one image.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUrls {

    public String thumbUrl;
    public String previewUrl;
    public String extraUrl;
    public String originalUrl;

    /**
     * The three-argument form leaves extraUrl null; both constructors throw NullPointerException
     * on a null thumb, preview or original URL, but the extra URL may be null.
     */
    public ImageUrls(String thumbURL, String previewURL, String originalURL) {
        Intrinsics.checkNotNullParameter(thumbURL, "thumbURL");
        Intrinsics.checkNotNullParameter(previewURL, "previewURL");
        Intrinsics.checkNotNullParameter(originalURL, "originalURL");
        this.thumbUrl = thumbURL;
        this.previewUrl = previewURL;
        this.originalUrl = originalURL;
    }

    public ImageUrls(String thumbURL, String previewURL, String extraURL, String originalURL) {
        Intrinsics.checkNotNullParameter(thumbURL, "thumbURL");
        Intrinsics.checkNotNullParameter(previewURL, "previewURL");
        Intrinsics.checkNotNullParameter(originalURL, "originalURL");
        this.thumbUrl = thumbURL;
        this.previewUrl = previewURL;
        this.extraUrl = extraURL;
        this.originalUrl = originalURL;

    }

    /**
     * Missing values print as null, for example extraURL='null' after the three-argument
     * constructor.
     */
    @Override
    public String toString() {
        return "ImageUrls{" +
                "thumbURL='" + thumbUrl + '\'' +
                ", previewURL='" + previewUrl + '\'' +
                ", extraURL='" + extraUrl + '\'' +
                ", originalURL='" + originalUrl + '\'' +
                '}';
    }
}
