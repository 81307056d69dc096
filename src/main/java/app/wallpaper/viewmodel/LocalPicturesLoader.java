package app.wallpaper.viewmodel;

import android.content.Context;

import app.model.MediaRecord;
import app.prefs.FileDeleter;

import com.caldanex.brirerio.R;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

/**
 * Emits the media under Pictures/Brirerio/ as one list. An empty folder is reported as an error
 * carrying the localized media_not_found text, not as an empty list.
 */
public final class LocalPicturesLoader implements ObservableOnSubscribe {

    public final StorageQueryViewModel viewModel;
    public final Context context;

    public LocalPicturesLoader(StorageQueryViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Any exception while listing is passed to the emitter as an error. Completion is
        // signalled afterwards in every case.
        try {
            List<MediaRecord> list = FileDeleter.listMedia("Pictures/Brirerio/", context);
            if (list.size() > 0) {
                emitter.onNext(list);
            } else {
                Throwable error = new Throwable(viewModel.getApplication().getString(R.string.media_not_found));
                emitter.onError(error);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }
}
