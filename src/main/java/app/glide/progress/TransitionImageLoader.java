/*
 * Loads an image with Glide into an ImageView while showing download progress, and starts the
 * hosting Activity's postponed enter transition once an image or an error arrives. It holds two
 * URLs: the one given to the constructor feeds a thumbnail request, and the one passed to load
 * feeds the main request and keys the progress listener that is removed when that request ends.
 * Both requests call startPostponedEnterTransition on success and on failure, so the transition
 * starts whichever request finishes first. Progress views are shown before the request and hidden
 * by hideProgress when the main request ends.
 */
package app.glide.progress;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
public class TransitionImageLoader {

    final public ImageView imageView;
    final public ProgressBar progressBar;
    final public TextView textView;
    /**
     * Used only for the thumbnail request; inside load, the url parameter shadows this field, so
     * there only this.url refers to it.
     */
    final public String url;
    /**
     * Cast to Activity in every request callback, so it must be an Activity instance or the cast
     * throws ClassCastException.
     */
    final public Context context;


    public TransitionImageLoader(Context context, final ImageView imageView, final ProgressBar progressBar, final TextView textView, final String url) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.textView = textView;
        this.url = url;
        this.context = context;
    }

    /**
     * Скрыть индикатор загрузки и показать изображение
     */
    public static void hideProgress(TransitionImageLoader instance) {
        // Only progressBar and imageView are checked, yet textView is dereferenced, so it must be
        // non-null whenever both are present.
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
        // A null url or options returns at once; the field url is not checked here and is read
        // only when the thumbnail builder is created.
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
                if (TransitionImageLoader.this.progressBar == null) {
                    return;
                }

                // Вычисляем проценты загрузки и выводим их в progressBar и textView
                int progress = (int) ((bytesRead * 100) / contentLength);
                // Multiplying before dividing keeps whole percents: 300 of 1000 bytes gives 30000
                // / 1000 = 30, shown as "30%", while 999 of 1000 truncates to 99.
                String progressText = progress + "%";
                TransitionImageLoader.this.progressBar.setProgress(progress);
                TransitionImageLoader.this.textView.setText(progressText);
            }

            @Override
            public float getGranularity() {
                return 1.0f;
            }
        };
        // Зарегистрировать новый слушатель загрузки
        ProgressAppGlideModule.ProgressRegistry.listeners.put(url, progressListener);

        // Thumbnail request for this.url: it gets no options, no skipMemoryCache and no progress
        // listener, and its callbacks only start the postponed transition, leaving the progress
        // views alone.
        RequestBuilder<Drawable> sharedElementBuilder = Glide.with(context).load(this.url).dontAnimate()
                .dontTransform().listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ((Activity) context).startPostponedEnterTransition();
                // Returning false keeps Glide's normal handling of the thumbnail result.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ((Activity) context).startPostponedEnterTransition();
                return false;
            }
        });


        // Загрузить изображение с помощью Glide
        Glide.with(imageView.getContext()).load(url).apply(options.skipMemoryCache(true)).thumbnail(sharedElementBuilder).dontTransform()
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    // Same order on success and failure: remove the URL's progress entry, start
                    // the postponed transition, then hide the progress views.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Успешно удалить слушатель прогресса загрузки
                        ProgressAppGlideModule.removeProgressListener(url);
                        ((Activity) context).startPostponedEnterTransition();
                        hideProgress(TransitionImageLoader.this);
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Успешно удалить слушатель прогресса загрузки
                        ProgressAppGlideModule.removeProgressListener(url);
                        ((Activity) context).startPostponedEnterTransition();
                        hideProgress(TransitionImageLoader.this);
                        return false;
                    }
                }).into(new ProgressViewTarget(imageView, url, progressListener));

    }

}
