/*
 * Loads an image URL into an ImageView with Glide while showing download progress in an optional
 * ProgressBar and TextView. load makes the progress views visible and registers a progress
 * listener under the URL in ProgressRegistry.listeners. Only after that does it start a request
 * that skips the memory cache, animation and transformations and targets a ProgressViewTarget.
 * When the request succeeds or fails, the Glide listener removes the URL's progress entry and
 * calls hideProgress, which hides the progress views and shows the image.
 */
package app.glide.progress;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;

/**
 * Класс ImageLoader для загрузки изображения c отображением его прогресса загрузки
 */
@SuppressWarnings("unused")
public class ProgressImageLoader {

    /**
     * progressBar may be null, in which case no progress is shown; textView is used whenever
     * progressBar is non-null, so it must be set too.
     */
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressImageLoader(final ImageView imageView, final ProgressBar progressBar, final TextView textView) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    /**
     * Скрыть индикатор загрузки и показать изображение
     */
    public static void hideProgress(ProgressImageLoader instance) {
        // Only progressBar and imageView are checked, yet textView is dereferenced inside, so it
        // must be non-null whenever both are present; with a null progressBar nothing changes and
        // the image keeps its current visibility.
        if (instance.progressBar != null && instance.imageView != null) {
            instance.progressBar.setVisibility(View.GONE);
            instance.textView.setVisibility(View.GONE);
            instance.textView.setText("");
            instance.imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Загрузить изображение с отображением прогресса загрузки
     *
     * @param url     Адрес загружаемого изображения
     * @param options Параметры загрузки Glide
     */
    public void load(final String url, final RequestOptions options) {
        // Returns before touching any view or the registry when either argument is null, so no
        // listener is registered for that call.
        if (url == null || options == null) {
            return;
        }

        // Показать прогрессбар если он есть
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }

        // Создать новый слушатель прогресса загрузки
        ProgressAppGlideModule.ProgressListener progressListener = new ProgressAppGlideModule.ProgressListener() {
            @Override
            public void update(final long bytesRead, final long contentLength) {
                // Progress callbacks are ignored when there is no progressBar, so a loader without
                // progress views still loads the image.
                if (ProgressImageLoader.this.progressBar == null) {
                    return;
                }

                // Вычисляем проценты загрузки и выводим их в progressBar и textView
                int progress = (int) ((bytesRead * 100) / contentLength);
                // Multiplying before dividing keeps whole-percent precision: bytesRead 300 of
                // contentLength 1000 gives 30000 / 1000 = 30, shown as "30%", and 999 of 1000
                // truncates to 99.
                String progressText = progress + "%";
                ProgressImageLoader.this.progressBar.setProgress(progress);
                ProgressImageLoader.this.textView.setText(progressText);
            }

            @Override
            public float getGranularity() {
                return 1.0f;
            }
        };

        // Зарегистрировать новый слушатель загрузки
        ProgressAppGlideModule.ProgressRegistry.listeners.put(url, progressListener);

        // Загрузить изображение с помощью Glide
        Glide.with(imageView.getContext()).load(url).apply(options.skipMemoryCache(true)).dontAnimate()
                .dontTransform()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Успешно удалить слушатель прогресса загрузки
                        ProgressAppGlideModule.removeProgressListener(url);
                        // Runs on failure exactly as on success: the URL's progress entry is
                        // removed first, then the progress views are hidden.
                        hideProgress(ProgressImageLoader.this);
                        // Returning false leaves Glide's default handling in place, so the target
                        // still receives the failure, just as it receives the resource in
                        // onResourceReady.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Успешно удалить слушатель прогресса загрузки
                        ProgressAppGlideModule.removeProgressListener(url);
                        hideProgress(ProgressImageLoader.this);
                        return false;
                    }
                }).into(new ProgressViewTarget(imageView, url, progressListener));

    }

}
