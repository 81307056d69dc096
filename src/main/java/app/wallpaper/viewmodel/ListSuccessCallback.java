/*
 * RxJava success consumer for StorageQueryViewModel. It casts the emitted item to a List, logs,
 * and posts that list to mediaLiveData, the same LiveData that ErrorLogCallback sets to null.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ListSuccessCallback implements Consumer {

    public final StorageQueryViewModel viewModel;

    public ListSuccessCallback(StorageQueryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        StorageQueryViewModel viewModel = this.viewModel;
        List list = (List) obj;
        Log.d(StorageQueryViewModel.TAG, "onSuccess: ");
        viewModel.mediaLiveData.postValue(list);
    }
}
