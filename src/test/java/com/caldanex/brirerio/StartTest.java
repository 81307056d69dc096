/*
 * Checks where StartActivity sends the user and how OnBoardingActivity ends. Before every test
 * PreferenceStore's singleton is cleared, so the store is rebuilt for the new application and a
 * first_start value cannot leak from one test into the next. With no stored first_start, the
 * launcher opens onboarding; once first_start is false it opens MainActivity. Both Done and Skip
 * write false and open MainActivity.
 */
package com.caldanex.brirerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;



import app.prefs.PreferenceStore;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.caldanex.brirerio.views.activities.OnBoardingActivity;
import com.caldanex.brirerio.views.activities.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's routing and the end of onboarding. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshPreferences() {
        // The store is a process-wide singleton; each test has a new application.
        PreferenceStore.instance = null;
    }

    /**
     * Takes the next Intent the activity started and returns its target class name; Robolectric
     * returns null when nothing was started, which fails here with a NullPointerException.
     */
    private static String startedBy(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void launcherIsStartActivityAndFirstStartShowsOnboarding() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's MAIN/LAUNCHER entry, so this also
        // checks which activity the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertEquals(OnBoardingActivity.class.getName(), startedBy(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterStartsOpenMainActivity() {
        // Writing false before the activity is built sends StartActivity down the returning-user
        // path.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("first_start", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedBy(start));
    }

    @Test
    public void nextWalksThePagesAndDoneEndsOnboarding() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Button next = onBoarding.findViewById(R.id.mb_next);
        // Four clicks walk the pages while the label reads Next; idling the looper applies each
        // page change and label update before the next check, and after the fourth click the label
        // is Done.
        for (int page = 0; page < 4; page++) {
            assertEquals(onBoarding.getString(R.string.next), next.getText().toString());
            next.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(onBoarding.getString(R.string.done), next.getText().toString());
        next.performClick();

        // Reading with a default of true means only a write of false by the click can make this
        // pass.
        assertFalse(PreferenceStore.getInstance(onBoarding).getBoolean("first_start", true));
        assertEquals(MainActivity.class.getName(), startedBy(onBoarding));
        assertTrue(onBoarding.isFinishing());
    }

    @Test
    public void skipEndsOnboardingFromTheFirstPage() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Skip ends onboarding from the first page without any Next clicks.
        onBoarding.findViewById(R.id.mb_skip).performClick();
        assertFalse(PreferenceStore.getInstance(onBoarding).getBoolean("first_start", true));
        assertEquals(MainActivity.class.getName(), startedBy(onBoarding));
    }
}
