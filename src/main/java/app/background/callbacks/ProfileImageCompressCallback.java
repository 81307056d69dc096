/*
 * Compression listener for a profile image. On success it loads the compressed file as an ML Kit
 * InputImage and passes it to ActivateProfileWorker.activateProfile, together with the file path,
 * the isHomescreen flag and the callback from the shared ProfileBitmapTarget. Any compression or
 * loading error is forwarded to that callback unless it is already disposed.
 */
package app.background.callbacks;

import com.google.mlkit.vision.common.InputImage;
import me.shouheng.compress.listener.CompressListener;
import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

import java.io.File;
import java.io.IOException;

public class ProfileImageCompressCallback implements CompressListener {
    public ProfileImageCompressCallback(ProfileBitmapTarget profileBitmapTarget) {
        state = profileBitmapTarget;
    }

    @Override
    public void onStart() {
        a();
    }

    public void a() {
        Log.d("ActivateProfileWorker", "onStart: proceeding with compressing image!");
    }

    @Override
    public void onSuccess(File file) {
        String absolutePath = file.getAbsolutePath();
        // An explicit garbage-collection hint is requested before the image is read; the JVM may
        // ignore it.
        System.gc();
        try {
            Log.d("ActivateProfileWorker", "observable: compressedPath = " + absolutePath);
            InputImage inputImage = InputImage.fromFilePath(state.worker.getApplicationContext(), Uri.fromFile(file));
            ProfileBitmapTarget profileBitmapTarget = state;
            ActivateProfileWorker.activateProfile(profileBitmapTarget.worker, profileBitmapTarget.callback, inputImage, absolutePath, profileBitmapTarget.isHomescreen);
        } catch (IOException e) {
            // The disposed check avoids signalling a subscriber that has already gone away.
            if (!state.callback.isDisposed()) {
                state.callback.onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        g(th);
    }

    public void g(Throwable th) {
        if (!state.callback.isDisposed()) {
            state.callback.onError(th);
        }
    }

    public final ProfileBitmapTarget state;
}
