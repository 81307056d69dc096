/*
 * Task completion callback that only refreshes the activity's auth UI, whatever the task's
 * outcome; it never reads the task or its result.
 */
package app.listeners;

import com.caldanex.brirerio.views.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInResultListener 
implements OnCompleteListener {
    public final MainActivity activity;

    public SignInResultListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Task task) {
        this.activity.updateAuthUi();
    }
}
