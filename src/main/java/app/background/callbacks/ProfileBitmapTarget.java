package app.background.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

import java.io.File;
import java.io.IOException;

import app.prefs.FileDeleter;
import app.brirerio.image.ImageSaver;

/**
 * Receives the loaded bitmap for one screen of the profile and either sends it to the compressor
 * or saves it for activation. Every failure goes to callback.a, which is skipped when o() returns
 * true.
 */
public class ProfileBitmapTarget extends d.c.a.r.i.c_2 {
    public final f.a.a.b.l_2 callback;
    public final FileDeleter pathHelper;
    public final boolean isHomescreen;
    public final ActivateProfileWorker worker;

    public ProfileBitmapTarget(ActivateProfileWorker worker, f.a.a.b.l_2 callback, boolean isHomescreen, FileDeleter pathHelper) {
        this.worker = worker;
        this.callback = callback;
        this.isHomescreen = isHomescreen;
        this.pathHelper = pathHelper;
    }

    @Override
    public void c(Object o, d.c.a.r.j.d_2 transition) {
        Bitmap resource = (Bitmap) o;
        Log.d("ActivateProfileWorker", "onResourceReady: height = " + resource.getHeight());
        Log.d("ActivateProfileWorker", "onResourceReady: width = " + resource.getWidth());

        // Bitmaps taller than the larger of pendingCount and progressCount are compressed, and
        // others are saved as they are. Example: with counts 1080 and 2340, a 3000-pixel-tall
        // bitmap is compressed and a 2000-pixel one is not.
        if (resource.getHeight() > Math.max(worker.pendingCount, worker.progressCount)) {
            Log.d("ActivateProfileWorker", "onResourceReady: compressing original bitmap");
            k.a.a.b_2 compressor = new k.a.a.b_2(worker.appContext, null, resource, null, null);
            compressor.b = 80;
            compressor.a(worker.wallpaperFile.getAbsolutePath());
            k.a.a.e.a.a request = new k.a.a.e.a.a();
            compressor.b(request);
            // Max goes to m and min to l, so the result does not depend on which worker field
            // holds the larger value.
            request.m = Math.max(worker.pendingCount, worker.progressCount);
            request.l = Math.min(worker.pendingCount, worker.progressCount);
            request.n = 1;
            request.b();
            // The compression result continues in ProfileImageCompressCallback, which keeps a
            // reference to this target.
            request.a_4 = new ProfileImageCompressCallback(this);
        } else {
            Log.d("ActivateProfileWorker", "onResourceReady: smart cropping with original bitmap");
            String resourcePath = pathHelper.getCroppedPath();
            File file = new File(resourcePath);
            // saving bitmap to file
            boolean isSaved = ImageSaver.saveBitmapToFile(resource, file);
            // A failed save is reported as an error and activation is never attempted with a
            // missing file.
            if (isSaved) {
                try {
                    Log.d("ActivateProfileWorker", "observable: resourcePath = " + resourcePath);
                    Uri uri = Uri.fromFile(file);
                    d.f.e.b.a.a src = d.f.e.b.a.a.b(worker.appContext, uri);
                    ActivateProfileWorker.activateProfile(worker, callback, src, resourcePath, isHomescreen);
                } catch (IOException e) {
                    if (!((f.a.a.f.e.d.a.a_2) callback).o()) ((f.a.a.f.e.d.a.a_2) callback).a(e);
                }
            } else {
                if (!((f.a.a.f.e.d.a.a_2) callback).o())
                    ((f.a.a.f.e.d.a.a_2) callback).a(new Throwable("unable to save resource bitmap to file!"));
            }
        }
    }

    @Override
    public void h(Drawable placeholder) {
        // do nothing
    }

    @Override
    public void d(Drawable errorDrawable) {
        // A failed load becomes an error on callback, so this screen never ends without a result.
        if (!((f.a.a.f.e.d.a.a_2) callback).o())
            ((f.a.a.f.e.d.a.a_2) callback).a(new Throwable("glide unable to load the requested image"));
    }
}
