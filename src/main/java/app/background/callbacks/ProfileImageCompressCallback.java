package app.background.callbacks;

import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

import java.io.File;
import java.io.IOException;

public class ProfileImageCompressCallback implements k.a.a.c_2.a {
    public ProfileImageCompressCallback(ProfileBitmapTarget profileBitmapTarget) {
        state = profileBitmapTarget;
    }

    @Override
    public void a() {
        Log.d("ActivateProfileWorker", "onStart: proceeding with compressing image!");
    }

    /**
     * Turns the compressed file into an input image and continues profile activation with it and
     * its absolute path.
     */
    @Override
    public void f(Object obj) {
        File file = (File) obj;
        String absolutePath = file.getAbsolutePath();
        System.gc();
        try {
            Log.d("ActivateProfileWorker", "observable: compressedPath = " + absolutePath);
            d.f.e.b.a.a inputImage = d.f.e.b.a.a.b(state.worker.context, Uri.fromFile(file));
            ProfileBitmapTarget profileBitmapTarget = state;
            ActivateProfileWorker.activateProfile(profileBitmapTarget.worker, profileBitmapTarget.callback, inputImage, absolutePath, profileBitmapTarget.isHomescreen);
        } catch (IOException e) {
            // Errors reach the callback only while its o() returns false, the same guard as in g.
            if (!((f.a.a.f.e.d.a.a_2) state.callback).o()) {
                ((f.a.a.f.e.d.a.a_2) state.callback).a(e);
            }
        }
    }

    @Override
    public void g(Throwable th) {
        // Forwards only when o() on the callback is false.
        if (!((f.a.a.f.e.d.a.a_2) state.callback).o()) {
            ((f.a.a.f.e.d.a.a_2) state.callback).a(th);
        }
    }

    public final ProfileBitmapTarget state;
}
