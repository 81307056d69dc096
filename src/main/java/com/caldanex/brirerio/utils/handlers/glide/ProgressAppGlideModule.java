package com.caldanex.brirerio.utils.handlers.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.model.BitmapBoundsDecoder;
import app.model.BitmapSizeTranscoder;
import app.glide.progress.ProgressInterceptor;
import app.glide.progress.ProgressSource;

import d.c.a.g_2;

import java.io.File;
import java.io.InputStream;
import java.util.WeakHashMap;

import m.a0;
import m.c0;
import m.e0;
import m.k0;

import n.h_2;

/**
 * Adds an OkHttp-backed loader carrying the progress interceptor, plus a
 * File-to-BitmapFactory.Options decoder with its transcoder.
 */
public class ProgressAppGlideModule extends d.c.a.p.a {

    public static class ProgressRegistry implements ProgressNotifier {
        /**
         * Both maps are WeakHashMaps keyed by URL string. An entry can disappear once nothing else
         * strongly references that key string.
         */
        public static final WeakHashMap<String, ProgressListener> listeners = new WeakHashMap<>();
        public static final WeakHashMap<String, Long> contentLengths = new WeakHashMap<>();

        /**
         * Bound to the main looper, so anything posted here runs on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    public interface ProgressListener {
        void update(long bytesRead, long contentLength);

        float getGranularity();
    }

    public static class ProgressResponseBody extends k0 {
        public final a0 contentType;
        public final k0 responseBody;
        public h_2 bufferedSource;
        public final ProgressNotifier listener;

        public ProgressResponseBody(a0 contentType, k0 responseBody, ProgressNotifier listener) {
            this.contentType = contentType;
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public c0 c() {
            return this.responseBody.c();
        }

        @Override
        public long b() {
            return this.responseBody.b();
        }

        @Override
        public h_2 g() {
            // Wrapped only once and then cached, so every read goes through the same
            // ProgressSource.
            if (bufferedSource == null) {
                h_2 source = this.responseBody.g();
                bufferedSource = f.a.a.g.a.i(new ProgressSource(this, source));
            }
            return bufferedSource;
        }
    }

    public interface ProgressNotifier {
    }

    /**
     * Clears both the listener and the stored content length for the url.
     */
    public static void removeProgressListener(String url) {
        ProgressRegistry.listeners.remove(url);
        ProgressRegistry.contentLengths.remove(url);
    }

    @Override
    public void b(Context context, d.c.a.c_2 builder, g_2 registry) {
        e0.a okHttpClientBuilder = new e0.a(); // OkHttp client carrying the progress interceptor, used for GlideUrl loads
        okHttpClientBuilder.d.add(ProgressInterceptor.INSTANCE);
        
        registry.i(d.c.a.n.p.g_2.class, InputStream.class, new d.c.a.m.a.c_2.a(new e0(okHttpClientBuilder)));
        
        BitmapBoundsDecoder bitmapBoundsDecoder = new BitmapBoundsDecoder(); // decodes File data into BitmapFactory.Options, ahead of all other decoders
        
        d.c.a.q.e_2 list = registry.c;
        // The registry's list is changed directly, under its own monitor. Index 0 puts this entry
        // first in "legacy_prepend_all".
        synchronized (list) {
            list.a("legacy_prepend_all").add(0, new d.c.a.q.e_2.a(File.class, BitmapFactory.Options.class, bitmapBoundsDecoder));
        }
        
        registry.h(BitmapFactory.Options.class, d.h.a.k0.g_2.class,
                new BitmapSizeTranscoder()); // transcodes the decoded BitmapFactory.Options
    }
}
