/*
 * Starts the save flow when the confirm button is pressed.
 */
package app.library.profiles;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class SaveProfileListener implements  DialogInterface.OnClickListener {
    public final ProfilesFragment fragment;

    public SaveProfileListener(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bitmaps are fetched from the view model at click time, on the main thread.
        List<Bitmap> wallpapers =
                fragment.viewModel.getCurrentWallpapers();

        Observable<Boolean> observable = Observable.create(new SaveProfileEmitter(fragment,wallpapers));

        // File writing runs on the io scheduler, while results come back on the main thread so
        // SaveProfileObserver can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveProfileObserver(fragment, dialog));

    }
}
