/*
 * Configures Glide so that GlideUrl loads go through an OkHttp client carrying a progress
 * interceptor and a redirect interceptor, and so that File data can be decoded into
 * BitmapFactory.Options and then transcoded to ImageSize for image dimensions. Progress listeners
 * and content lengths sit in static weak maps keyed by URL string, and removeProgressListener
 * drops both entries for a URL. ProgressResponseBody wraps a response body and lazily routes its
 * bytes through ProgressSource, which gets both the raw source and the wrapper.
 */
package com.caldanex.brirerio.utils.handlers.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.api.ServerRedirectInterceptor;
import app.glide.progress.ProgressInterceptor;
import app.glide.progress.ProgressSource;
import app.model.BitmapBoundsDecoder;
import app.model.BitmapSizeTranscoder;
import app.renvinor.internal.ImageSize;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class ProgressAppGlideModule extends AppGlideModule {

    public static class ProgressRegistry implements ProgressNotifier {
        /**
         * Because WeakHashMap holds its keys weakly, an entry can vanish once its URL string is no
         * longer referenced elsewhere.
         */
        public static final WeakHashMap<String, ProgressListener> listeners = new SynchronizedWeakHashMap<>();
        public static final WeakHashMap<String, Long> contentLengths = new SynchronizedWeakHashMap<>();

        /**
         * Bound to the main looper, so anything posted through it runs on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Loaders register on the main thread while downloads read and remove on Glide's threads, so
     * each of these calls holds the map's lock.
     */
    public static class SynchronizedWeakHashMap<K, V> extends WeakHashMap<K, V> {
        @Override
        public synchronized V get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized V put(K key, V value) {
            return super.put(key, value);
        }

        @Override
        public synchronized V remove(Object key) {
            return super.remove(key);
        }
    }

    public interface ProgressListener {
        void update(long bytesRead, long contentLength);

        float getGranularity();
    }

    public static class ProgressResponseBody extends ResponseBody {
        /**
         * Holds the HttpUrl passed to the constructor; contentType() does not read it and answers
         * from the wrapped body.
         */
        public final HttpUrl contentType;
        public final ResponseBody responseBody;
        public BufferedSource bufferedSource;
        public final ProgressNotifier listener;

        public ProgressResponseBody(HttpUrl contentType, ResponseBody responseBody, ProgressNotifier listener) {
            this.contentType = contentType;
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return this.responseBody.contentType();
        }

        @Override
        public long contentLength() {
            // Delegates through b() to the wrapped body, which OkHttp reports as -1 when the
            // length is unknown.
            return b();
        }

        public long b() {
            return this.responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so every caller reads the same buffered stream and
            // ProgressSource sees every byte.
            if (bufferedSource == null) {
                BufferedSource source = this.responseBody.source();
                bufferedSource = Okio.buffer(new ProgressSource(this, source));
            }
            return bufferedSource;
        }
    }

    /**
     * Declares no methods; ProgressRegistry implements it and ProgressResponseBody accepts it as
     * its listener.
     */
    public interface ProgressNotifier {
    }

    /**
     * Both maps are cleared together so a finished URL leaves no stale length behind.
     */
    public static void removeProgressListener(String url) {
        ProgressRegistry.listeners.remove(url);
        ProgressRegistry.contentLengths.remove(url);
    }

    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder(); // OkHttp client carrying the progress interceptor, used for GlideUrl loads
        // OkHttp runs application interceptors in the order added, so the progress interceptor
        // sees the call before the redirect interceptor.
        okHttpClientBuilder.addInterceptor(ProgressInterceptor.INSTANCE);
        okHttpClientBuilder.addInterceptor(new ServerRedirectInterceptor());
        
        // replace swaps out Glide's default GlideUrl loader, so every GlideUrl-to-InputStream load
        // uses this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClientBuilder.build()));
        
        BitmapBoundsDecoder bitmapBoundsDecoder = new BitmapBoundsDecoder(); // decodes File data into BitmapFactory.Options, ahead of all other decoders
        
        // Prepended, so it comes first for File data.
        registry.prepend(File.class, BitmapFactory.Options.class, bitmapBoundsDecoder);
        
        // Completes the File to ImageSize path started by the prepended decoder.
        registry.register(BitmapFactory.Options.class, ImageSize.class,
                new BitmapSizeTranscoder()); // transcodes the decoded BitmapFactory.Options
    }
}
