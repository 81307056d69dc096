/*
 * Receives the bitmap produced by the everyday update and shows it in a notification through the
 * worker's notificationHelper. The title and body are fixed strings taken from the app resources.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Consumer;
import android.graphics.Bitmap;
import android.util.Log;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

public final class EverydayBitmapConsumer implements Consumer {
    public final EverydayUpdateRequest worker;

    @Override
    public void accept(Object o) {
        f(o);
    }

    public final void f(Object o) {
        EverydayUpdateRequest writer = this.worker;
        Bitmap it = (Bitmap) o;
        // Logs the received bitmap's size, for example width=1080 height=1920, before the
        // notification is built.
        Log.d(EverydayUpdateRequest.TAG, new StringBuilder("createWork::bitmap: width=").append(it.getWidth()).append(" height=").append(it.getHeight()).toString());

        writer.notificationHelper.showNotification(writer.getApplicationContext().getString(R.string.time_to_change), writer.getApplicationContext().getString(R.string.fresh_new), it);
    }

    public EverydayBitmapConsumer(EverydayUpdateRequest worker) {
        this.worker = worker;
    }
}
