/*
 * Reports the outcome of a profile save on the main thread. Success shows a short snackbar and
 * cancels the save dialog; failure is only logged.
 */
package app.library.profiles;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.R;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class SaveProfileObserver implements Observer<Boolean> {
    public final ProfilesFragment fragment;
    public final DialogInterface dialog;

    public SaveProfileObserver(ProfilesFragment fragment, DialogInterface dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean aBoolean) {
        // getString needs an attached fragment, so a save that finishes after the fragment has
        // left skips the snackbar and the cancel here.
        if (!fragment.isAdded()) {
            return;
        }
        String message = fragment.getString(R.string.profile_saved);

        Snackbar snackbar = Snackbar.make(fragment.mainLayout, message, Snackbar.LENGTH_SHORT);

        snackbar.setAction(fragment.getString(R.string.close),
                SnackbarDismissListener.instance);

        snackbar.show();
        dialog.cancel();
    }

    @Override
    public void onError(Throwable e) {
        Log.d(ProfilesFragment.TAG, "onError: ", e);
    }

    /**
     * Reached only after success, since an error ends the stream. It cancels the dialog, which
     * also covers the case where onNext returned early.
     */
    @Override
    public void onComplete() {
        dialog.cancel();
    }
}
