/*
 * Acts as a Glide decoder that reads only an image file's header, returning BitmapFactory.Options
 * that carry its width, height and type without loading pixels.
 */
package app.model;

import android.graphics.BitmapFactory;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapBoundsDecoder implements ResourceDecoder<File, BitmapFactory.Options> {

    @Override
    public Resource<BitmapFactory.Options> decode(File file, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(options, "options");
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no bitmap and only fills outWidth,
        // outHeight and outMimeType; when the file cannot be decoded outWidth is set to -1.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
        return new SimpleResource<>(bitmapOptions);
    }

    @Override
    public boolean handles(File file, Options options) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(options, "options");
        // Accepts every file whatever the options, so Glide always tries this decoder for a File
        // source.
        return true;
    }
}
