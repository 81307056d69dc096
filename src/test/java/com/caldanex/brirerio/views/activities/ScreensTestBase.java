package com.caldanex.brirerio.views.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.prefs.PreferenceStore;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.BrirerioApplication;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the screen tests share: the replacement server, the app with WorkManager set up, the main
 * screen started first (it loads the addresses and keys, as in the app), and list helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestBase.App.class)
public abstract class ScreensTestBase {
    /** The app, with WorkManager set up first (it enqueues its topics work at start). */
    public static class App extends BrirerioApplication {
        @Override
        public void onCreate() {
            Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                    new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
            super.onCreate();
            try {
                // FileProvider keeps the roots it read for an authority in a static cache; each
                // test has a new data directory, so the cached roots of an earlier test are dropped.
                java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static ReplacementServer server;
    protected Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PreferenceStore.instance = null;
        // The app reaches these screens from the main screen, which loads the addresses and keys.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        BrirerioRoomDatabase.getDatabase(context).close();
        BrirerioRoomDatabase.instance = null;
    }

    /** Lets the main looper run (workers and loads report there) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Scrolls to the end, lets the 800 ms paging delay pass and returns the item count seen before. */
    static int scrollToEnd(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        list.scrollToPosition(count - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        return count;
    }

    static Intent clickFirst(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the main screen started before
        }
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        View image = item.findViewById(R.id.image_thumbnail);
        (image != null && image.hasOnClickListeners() ? image : item).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

}
