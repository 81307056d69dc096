package app.listeners;

import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.RestoreBackupWorker;
import com.caldanex.brirerio.views.activities.MainActivity;
import app.model.UserCredentials;
import app.api.SupabaseApi;
import app.net.ApiClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SignInCredentialListener 
implements d.f.a.b.n.e_2 {
    public final MainActivity activity;

    @Override
    public final void a(d.f.a.b.n.j_2 task) {
        MainActivity mainActivity = this.activity;
        if (!task.o()) {
            Log.w(MainActivity.TAG, "signInWithCredential:failure", task.j());
            mainActivity.showSnackbar(mainActivity.getString(R.string.auth_failed), -1);
        } else {
            Log.d(MainActivity.TAG, "signInWithCredential:success");
            mainActivity.showSnackbar(mainActivity.getString(R.string.auth_success), -1);

            d.f.c.o.p_2 user = mainActivity.firebaseAuth.f;
            if (user != null) {
                String uid = user.L();
                String displayName = user.F();
                String photoUrl = String.valueOf(user.I());
                String email = user.G();
                String currentOrderId = MainActivity.orderId;
                UserCredentials param = new UserCredentials(uid, displayName, photoUrl, email, currentOrderId);

                SupabaseApi api = ApiClient.create(SupabaseApi.class);

                String apikey = mainActivity.getSupabaseAPIKey();
                String auth = String.format("Bearer %s", mainActivity.getSupabaseAPIKey());

                api.upsertPremiumUsers(apikey, auth, user.L(), param).e(f.a.a.h.a.c).b(f.a.a.a.a.b_2.a())
                        .c(RestoreWorkerSuccessHandler.INSTANCE, RestoreWorkerErrorHandler.INSTANCE);

                String workOrderId = MainActivity.orderId;

                c.d0.b_2.a constraintsBuilder = new c.d0.b_2.a();
                constraintsBuilder.c = NetworkType.CONNECTED;
                c.d0.b_2 constraints = new c.d0.b_2(constraintsBuilder);

                HashMap inputMap = new HashMap();
                inputMap.put("order_id", workOrderId);

                c.d0.q_2.a requestBuilder = new c.d0.j_2.a(RestoreBackupWorker.class);
                c.d0.d_2 inputData = new c.d0.d_2(inputMap);
                c.d0.d_2.k(inputData);
                requestBuilder.c_5.g = inputData;
                requestBuilder.d.add(workOrderId);
                requestBuilder.c_5.l = constraints;
                c.d0.q_2 request = ((c.d0.j_2.a) requestBuilder.e(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)).b();

                c.d0.j_2 restoreRequest = (c.d0.j_2) request;
                c.d0.o_2 workManager = mainActivity.workManager;
                String uniqueWorkName = user.L();
                ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;

                List requests = Collections.singletonList(restoreRequest);

                c.d0.t.l_2 workManagerImpl = (c.d0.t.l_2) workManager;
                new c.d0.t.g_2(workManagerImpl, uniqueWorkName, existingWorkPolicy, requests).a();
            }
        }
        mainActivity.updateAuthState();
        mainActivity.authProgressIndicator.c();
    }

    public SignInCredentialListener(MainActivity activity) {
        this.activity = activity;
    }
}
