package app.renvinor.internal.config;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Where and how a crop is saved. outputFile may be a folder (the result gets a new name in it) or
 * a file (the result goes in the file's folder).
 */
public class SaveConfig {
    public File outputFile;
    public int quality = 100;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
}
