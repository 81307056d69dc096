package app.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class ConsumeResponseListener
implements d.b.a.a.h_2 {
    public static final ConsumeResponseListener INSTANCE = new ConsumeResponseListener();

    public final void a(final d.b.a.a.f_2 billingResult, String token) {
        Log.d(MainActivity.TAG, "onConsumeResponse: Product consume success!" + billingResult.a);
    }
}
