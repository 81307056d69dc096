package app.wallpaper.viewmodel;

import android.content.Context;

import app.model.MediaRecord;
import app.prefs.FileDeleter;

import com.caldanex.brirerio.R;

import f.a.a.b.f_2;
import f.a.a.b.g_2;

import f.a.a.f.e.c.b_2;

import java.util.List;

/**
 * Emits the media under Pictures/Brirerio/ as one list. An empty folder is reported as an error
 * carrying the localized media_not_found text, not as an empty list.
 */
public final class LocalPicturesLoader implements g_2 {

    public final StorageQueryViewModel viewModel;
    public final Context context;

    public LocalPicturesLoader(StorageQueryViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void a(f_2 emitter) {
        // Any exception while listing is passed to the emitter as an error. Completion is
        // signalled afterwards in every case.
        try {
            List<MediaRecord> list = FileDeleter.listMedia("Pictures/Brirerio/", context);
            if (list.size() > 0) {
                ((b_2.a) emitter).c(list);
            } else {
                Throwable error = new Throwable(viewModel.c_5.getString(R.string.media_not_found));
                ((b_2.a) emitter).b(error);
            }
        } catch (Exception e) {
            ((b_2.a) emitter).b(e);
        }
        ((b_2.a) emitter).a();
    }
}
