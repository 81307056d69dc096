package com.caldanex.brirerio.utils.handlers.glide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import brirerio.server.ReplacementServer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Glide loads through the app's module (its OkHttp client), so an image host named in a URL is
 * reached on the replacement server, which draws the wallpaper in its colour at the asked width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressAppGlideModuleTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void imageHostIsLoadedFromTheServer() throws Exception {
        FutureTarget<Bitmap> target = Glide.with(RuntimeEnvironment.getApplication()).asBitmap()
                .load("https://images.unsplash.com/photo-m4p2cu?w=40&fm=png").submit();
        for (int i = 0; i < 500 && !target.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Bitmap bitmap = target.get();

        // "Fjord Morning" in the data set: 1920x1080, colour #2c71a9.
        assertEquals(40, bitmap.getWidth());
        assertEquals(22, bitmap.getHeight());
        assertEquals(Color.parseColor("#2c71a9"), bitmap.getPixel(5, 5));
    }
}
