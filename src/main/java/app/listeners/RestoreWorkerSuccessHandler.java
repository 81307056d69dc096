package app.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class RestoreWorkerSuccessHandler
implements f.a.a.e.c_2 {
    public static final RestoreWorkerSuccessHandler INSTANCE = new RestoreWorkerSuccessHandler();

    @Override
    public final void f(Object value) {
        p.y response = (p.y) value;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("startRestoreWorker: user data updated with ");
        stringBuilder.append(response.a());
        Log.d(MainActivity.TAG, stringBuilder.toString());
    }
}
