/*
 * RxJava error consumer for StorageQueryViewModel. It casts the item to a Throwable, logs it and
 * posts null to mediaLiveData, so observers see null rather than a list when loading fails.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogCallback implements Consumer {

    public final StorageQueryViewModel viewModel;

    public ErrorLogCallback(StorageQueryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        StorageQueryViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) obj;
        Log.d(StorageQueryViewModel.TAG, "OnError: ", error);
        viewModel.mediaLiveData.postValue(null);
    }
}
