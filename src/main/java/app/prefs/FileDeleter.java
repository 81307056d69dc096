/*
 * Manages the app-private wallpapers folder under the files directory, names new PNG paths in it
 * with random UUIDs, and removes files either on disk or through MediaStore. Instance methods use
 * the Context held from construction, while the two static methods take their Activity or Context
 * on each call. listMedia queries MediaStore images by relative path on API 29+ and by a LIKE
 * match on the file path before that; delete falls back to a system confirmation when Android 10+
 * throws a recoverable security exception.
 */
package app.prefs;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.model.MediaRecord;

/**
 * Where the app keeps its own wallpaper files, and deleting them or the saved pictures.
 */
public class FileDeleter {
    public static final String TAG = "FileDeleter";
    public final Context context;

    public FileDeleter(Context context) {
        this.context = context;
    }

    /**
     * Creates files/wallpapers on each call when it is absent and leaves an existing folder as it
     * is.
     */
    public File getDirectory() {
        File directory = new File(context.getFilesDir(), "wallpapers");
        directory.mkdirs();
        return directory;
    }

    public File getCacheDirectory() {
        return context.getCacheDir();
    }

    /**
     * A new, not yet written PNG file in the wallpapers directory.
     */
    public File getFile() {
        return new File(getDirectory(), UUID.randomUUID() + ".png");
    }

    /**
     * Each call gives a different path because getFile draws a new UUID, so callers must keep the
     * returned string to find the file again.
     */
    public String getCroppedPath() {
        return getFile().getAbsolutePath();
    }

    /**
     * Returns false for a null path as well as for a file that does not exist or could not be
     * removed.
     */
    public boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Has the media scanner rescan the path so that MediaStore updates its entry after the file
     * changed or was deleted on disk.
     */
    public void notifyDeleted(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Deletes a saved picture. On Android 10 a picture of another install asks the user first,
     * answering to requestCode.
     */
    public static void delete(Activity activity, MediaRecord record, int requestCode) {
        try {
            activity.getContentResolver().delete(record.uri, null, null);
        } catch (SecurityException e) {
            // Below API 29, or for any other SecurityException, the exception is rethrown to the
            // caller.
            if (Build.VERSION.SDK_INT < 29 || !(e instanceof RecoverableSecurityException)) throw e;
            IntentSender sender = ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
            try {
                // The user's answer arrives in the activity's onActivityResult under requestCode,
                // and the delete is not retried here.
                activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The images under relativePath (e.g. "Pictures/Brirerio/"), newest first.
     */
    public static List<MediaRecord> listMedia(String relativePath, Context context) {
        List<MediaRecord> list = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.MIME_TYPE};
        // API 29+ matches RELATIVE_PATH exactly, so relativePath must match the stored value
        // including its trailing slash; older versions match any DATA path containing it, e.g.
        // "Pictures/Brirerio/" becomes "%/Pictures/Brirerio/%".
        String selection = Build.VERSION.SDK_INT >= 29 ? MediaStore.MediaColumns.RELATIVE_PATH + " = ?" : MediaStore.MediaColumns.DATA + " LIKE ?";
        String[] args = {Build.VERSION.SDK_INT >= 29 ? relativePath : "%/" + relativePath + "%"};
        try (Cursor cursor = context.getContentResolver().query(collection, projection, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list, and the column indexes follow the projection
            // order.
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                int width = cursor.getInt(2), height = cursor.getInt(3);
                // The resolution string is width x height, e.g. 1080 and 1920 give "1080x1920".
                list.add(new MediaRecord(id, ContentUris.withAppendedId(collection, id), cursor.getString(1),
                        width, height, cursor.getString(4), null, width + "x" + height, 0, null, null));
            }
        }
        return list;
    }
}
