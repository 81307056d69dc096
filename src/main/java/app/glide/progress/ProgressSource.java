/*
 * Wraps an okio Source so it counts the bytes read for one response. It looks up the progress
 * listener registered under that response's URL in a static map. When a progress bucket changes,
 * or at the start or the end, it posts an update on the registry's handler.
 */
package app.glide.progress;

import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;

import java.io.IOException;
import java.util.Objects;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {
    public long bytesRead = 0;
    public final ProgressAppGlideModule.ProgressResponseBody info;

    public ProgressSource(ProgressAppGlideModule.ProgressResponseBody info, Source delegate) {
        super(delegate);
        this.info = info;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long S = super.read(sink, byteCount);

        long contentLength = info.responseBody.contentLength();
        // A result of -1 marks the end of the stream, so the count jumps to the full content
        // length to report completion.
        if (S == -1L) {
            bytesRead = contentLength;
        } else {
            bytesRead += S;
        }

        ProgressAppGlideModule.ProgressNotifier listener = info.listener;
        HttpUrl contentType = info.contentType;
        // A local copy is needed because the lambda below requires an effectively final value; it
        // also fixes the count posted for this read.
        long bytesRead = this.bytesRead;

        ProgressAppGlideModule.ProgressRegistry registry = (ProgressAppGlideModule.ProgressRegistry) listener;
        Objects.requireNonNull(registry);
        String url = contentType.toString();
        WeakHashMap<String, ProgressAppGlideModule.ProgressListener> map = ProgressAppGlideModule.ProgressRegistry.listeners;
        final ProgressAppGlideModule.ProgressListener entry = map.get(url);
        if (entry != null) {
            // An unknown length of -1 is below any count, so that URL's entries are removed on the
            // first read.
            if (contentLength <= bytesRead) {
                map.remove(url);
                ProgressAppGlideModule.ProgressRegistry.contentLengths.remove(url);
            }

            boolean needsCallback;
            if (entry.getGranularity() == 0
                        || bytesRead == 0
                        || contentLength == bytesRead) {
                needsCallback = true;
            } else {
                // Example: with a length of 2000 and a granularity of 10, 450 bytes is 22.5%,
                // bucket 2; 550 bytes is still bucket 2, so nothing is posted; 650 bytes is bucket
                // 3 and posts. contentLengths holds this last bucket per URL.
                float percent = bytesRead * 100f / contentLength;
                long currentProgress = (long) (percent / entry.getGranularity());
                WeakHashMap<String, Long> contentLengths = ProgressAppGlideModule.ProgressRegistry.contentLengths;
                Long lastProgress = contentLengths.get(url);
                if (lastProgress == null || currentProgress != lastProgress) {
                    needsCallback = true;
                    contentLengths.put(url, currentProgress);
                } else {
                    needsCallback = false;
                }
            }

            // An unknown or zero length gives no percentage, so no listener is called with it.
            if (needsCallback && contentLength > 0) {
                registry.handler.post(() -> entry.update(bytesRead, contentLength));
            }
        }

        return S;
    }
}
