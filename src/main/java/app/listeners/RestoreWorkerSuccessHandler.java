/*
 * RxJava success consumer for the user upsert call: accept forwards to f, which casts the value to
 * a Retrofit Response and logs its body after a fixed message. StringBuilder.append writes a null
 * body as the text "null".
 */
package app.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;
import retrofit2.Response;

public final class RestoreWorkerSuccessHandler
implements Consumer {
    public static final RestoreWorkerSuccessHandler INSTANCE = new RestoreWorkerSuccessHandler();

    @Override
    public void accept(Object value) {
        f(value);
    }

    public final void f(Object value) {
        Response response = (Response) value;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("startRestoreWorker: user data updated with ");
        stringBuilder.append(response.body());
        Log.d(MainActivity.TAG, stringBuilder.toString());
    }
}
