package app.listeners;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class SignInResultListener 
implements d.f.a.b.n.e_2 {
    public final MainActivity activity;

    public SignInResultListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final d.f.a.b.n.j_2 task) {
        this.activity.updateAuthState();
    }
}
