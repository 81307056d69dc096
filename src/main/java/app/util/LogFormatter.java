/*
 * Stateless static helpers that wrap single platform or library calls repeated across screens:
 * logging, preference reads, list setup, formatting, inflation and image requests. Nothing is
 * shared between calls; each helper takes its tag, store, context or options from the caller.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small steps that many screens repeat: log lines, the stored grid size, the recycler setup and
 * the thumbnail request.
 */
public final class LogFormatter {

    /**
     * Pair with appendAndLog or logSize: the caller builds the fixed prefix here, and those
     * helpers append the variable part before logging.
     */
    public static StringBuilder builderFor(String start) {
        return new StringBuilder(start);
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    /**
     * Logs only the element count, never the elements. The builder is changed in place, so reusing
     * one builder makes later counts follow the earlier text.
     */
    public static void logSize(List<?> list, StringBuilder builder, String tag) {
        builder.append(list.size());
        Log.d(tag, builder.toString());
    }

    public static void logValue(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    /**
     * Takes the default first and the key last, the reverse of the prefs.getInt(key, defaultValue)
     * call it forwards to.
     */
    public static int getInt(int defaultValue, PreferenceStore prefs, String key) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Only tells the RecyclerView that its size does not depend on adapter contents; the layout
     * manager and adapter are left to the caller.
     */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Formats with the first count entries of args: with three args and count 2 only two values
     * are used, and a count above args.length pads with nulls. The Kotlin check throws with
     * message if the result is null.
     */
    public static String formatChecked(Object[] args, int count, String format, String message) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, halving decoded memory
     * for thumbnails.
     */
    public static RequestOptions applyDefaults(RequestOptions options) {
        return options.format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle; the builder comes back
     * unstarted, so the caller still chooses the target.
     */
    public static RequestBuilder<Drawable> load(Context context, String url, RequestOptions options) {
        return Glide.with(context).load(url).apply(options);
    }
}
