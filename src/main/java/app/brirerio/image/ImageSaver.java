/*
 * Saves and loads bitmaps in several ways. It writes a bitmap as PNG to a given file or to the app
 * cache, where it is exposed as a FileProvider content URI. It can queue a DownloadManager
 * download into the public Pictures folder, fetch and decode a bitmap over HTTP, or save into the
 * gallery through MediaStore on Android 10+ or a direct file on older versions. The instance
 * methods share the context and crash reporter set in the constructor.
 */
package app.brirerio.image;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.caldanex.brirerio.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An Utility class for saving and loading bitmaps
 * @noinspection ResultOfMethodCallIgnored
 */
@SuppressWarnings("unused")
public class ImageSaver {

    /**
     * Log tag used for downloadImage's enqueue id.
     */
    public static final String TAG = "b";
    public final Context context;
    /**
     * Obtained once per instance; only saveBitmapToCache reports exceptions to it.
     */
    public final FirebaseCrashlytics crashReporter;

    /**
     * Initialise the Image Saver with a context to be used.
     *
     * @param context The context used by the image saver.
     */
    public ImageSaver(Context context) {
        this.context = context;
        crashReporter = FirebaseCrashlytics.getInstance();
    }

    /**
     * Saves a bitmap to a file.
     *
     * @param bitmap The bitmap to be saved.
     * @param file   The file to have the bitmap saved to.
     * @return 'true' if bitmap is successfully saved, 'false' otherwise.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // Any exception while opening, compressing or closing, including a NullPointerException
        // from a null bitmap, is printed and gives false; otherwise the result is true. PNG is
        // lossless, so the quality of 100 has no effect.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Nullable
    public Uri saveBitmapToCache(Bitmap bitmap) {
        // A recycled bitmap cannot be compressed, so it is rejected up front along with null.
        if (bitmap == null || bitmap.isRecycled()) return null;

        File cachePath = new File(context.getCacheDir(), "files");
        FileOutputStream fileOutputStream;
        Uri content = null;
        try {
            // mkdirs returns false when the folder already exists, and isDirectory keeps that case
            // going; if neither holds, null is returned.
            boolean mkdirs = cachePath.mkdirs();
            if (mkdirs || cachePath.isDirectory()) {
                // Every call writes the same file name, so each save replaces the previously
                // cached image.
                File file = new File(cachePath, "save_image.jpg");
                fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                // The authority is the package name plus ".provider" and must match a FileProvider
                // the app registers for this cache folder.
                content = FileProvider.getUriForFile(
                        context, context.getPackageName() + ".provider", file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            crashReporter.recordException(e);
        }
        return content;
    }

    /*
     * Can Be Used To Download Image Directly From Url
     */
    public void downloadImage(String url) {
        Uri uri = Uri.parse(url);
        // The millisecond timestamp keeps successive download names distinct under the same
        // app-named folder.
        String fileName = context.getResources().getString(R.string.app_name) + "-" + System.currentTimeMillis();
        String folderName = context.getResources().getString(R.string.app_name);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/" + folderName + "/" + fileName + ".jpg");
        request.setVisibleInDownloadsUi(true);

        // Without a DownloadManager nothing is queued and only an error toast is shown.
        if (downloadManager != null) {
            long downloadId = downloadManager.enqueue(request);
            Log.d(TAG, "downloadImage: " + downloadId);
            Toast.makeText(context, "Download Started!", Toast.LENGTH_SHORT).show();
        } else Toast.makeText(context, "Unable to download your wallpaper!, Download Manager is Not Responding!", Toast.LENGTH_SHORT).show();

    }

    @Nullable
    public Bitmap fetchBitmap(String src) {
        // Any failure, including a network call made on the main thread, is printed and gives
        // null; decodeStream also gives null for data it cannot decode. The finally blocks close
        // the stream before disconnecting.
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean saveBitmapToGallery(Bitmap image, String name) throws IOException {
        OutputStream fos;
        String folder = Environment.DIRECTORY_PICTURES + File.separator + context.getResources().getString(R.string.app_name);
        // From Android 10 the image is inserted through MediaStore into Pictures/<app name>; a
        // failed insert returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME,
                    name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (imageUri == null) return false;
            fos = resolver.openOutputStream(imageUri);
        } else {
            // these are for android 9 and below
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString() + File.separator + context.getResources().getString(R.string.app_name);
            // mkdir creates only the last folder and its result is ignored, so a missing folder
            // surfaces when the output stream fails to open.
            File file = new File(imagesDir);
            if (!file.exists()) {
                file.mkdir();
            }
            File image_file = new File(imagesDir, name + ".png");

            fos = new FileOutputStream(image_file);
        }

        // The result is compress's own result; IOExceptions from opening, flushing or closing
        // propagate to the caller, and the stream is closed even when writing throws.
        boolean saved;
        try {
            saved = image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return saved;
    }
}
