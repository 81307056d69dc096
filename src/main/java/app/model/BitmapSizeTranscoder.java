/*
 * Turns the BitmapFactory.Options produced by a bounds-only decode, such as BitmapBoundsDecoder's,
 * into an ImageSize built from the decoded width and height.
 */
package app.model;

import android.graphics.BitmapFactory;

import app.renvinor.internal.ImageSize;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapSizeTranscoder implements ResourceTranscoder<BitmapFactory.Options, ImageSize> {

    @Override
    public Resource<ImageSize> transcode(Resource<BitmapFactory.Options> resource,
                    Options options) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(options, "options");

        // No pixels were loaded, so only the out fields hold data, and a failed decode passes its
        // -1 width into the ImageSize unchanged.
        BitmapFactory.Options bitmapOptions = resource.get();
        // Do the size transcoding here
        ImageSize size = new ImageSize(
                bitmapOptions.outWidth, bitmapOptions.outHeight);
        return new SimpleResource<>(size);
    }
}
