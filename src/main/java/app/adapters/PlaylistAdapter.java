/*
 * Shows each auto-wallpaper playlist as a card with its name, processing status, count of ready
 * photos and a cover image chosen at random. Callers fill the public wallpapers list.
 * onBindViewHolder reads the stored current playlist id and asks GridLayoutHelper whether the
 * wallpaper service runs, and shows the active badge only when both match. Taps and long presses
 * in PlaylistViewHolder go through the listener, which must be an ActivityHolder, to
 * AutoWallpaperActivity. A tap opens an activate, customize or processing dialog; a long press
 * opens a delete dialog. The random cover is kept in selectedWallpapers so it stays the same when
 * the list scrolls or redraws.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.caldanex.brirerio.views.activities.auto.AutoWallpaperActivity;
import com.google.android.material.card.MaterialCardView;
import com.steelkiwi.renvinor.util.CropStyle;

import app.listeners.auto.ActivatePlaylistListener;
import app.listeners.auto.ActivityHolder;
import app.listeners.auto.ApplyWallpaperClickListener;
import app.listeners.auto.AutoWallpaperConfirmListener;
import app.listeners.auto.DeleteCancelClickListener;
import app.listeners.auto.OptionsDialogCloseListener;
import app.listeners.auto.PlaylistCustomizeClickListener;
import app.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.prefs.views.dialogs.AlertDialogHelper;
import app.prefs.layout.grid.GridLayoutHelper;
import com.bumptech.glide.request.RequestOptions;

public class PlaylistAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Backing rows for the adapter; getItemCount and getItem read it, so whoever fills it must
     * also tell the adapter that the data changed.
     */
    public final List<AutoWallpaper> wallpapers = new ArrayList<>();

    /**
     * Cover chosen for each playlist, keyed by Playlist.getId(); once a key is stored, later binds
     * reuse it instead of drawing a new random index.
     */
    public final Map<Integer, LocalWallpaper> selectedWallpapers = new HashMap<>();

    /**
     * Cast to ActivityHolder on every click and long click, so it must be set to one before the
     * user can tap a row.
     */
    public PlaylistListener listener;
    public final PreferenceStore preferences;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        final PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;

        final AutoWallpaper autoWallpaper = wallpapers.get(position);

        Playlist playlist = autoWallpaper.getPlaylist();
        final List<LocalWallpaper> wallpapers = autoWallpaper.getWallpapers();
        // The stored current playlist id falls back to "none" both when the key is absent and when
        // the preference store has no SharedPreferences.
        final SharedPreferences sharedPreferences = preferences.prefs;
        String currentPlaylist = "none";
        if (sharedPreferences != null) {
            currentPlaylist = sharedPreferences.getString("current_playlist", "none");
        }
        final boolean serviceRunning = GridLayoutHelper.isWallpaperServiceRunning(context);

        if (playlist != null) {
            // The badge and settings card need both conditions: a matching stored id with the
            // service stopped still hides them.
            if (serviceRunning && currentPlaylist.equals(playlist.getPlaylistId())) {
                holder.activeLayout.setVisibility(View.VISIBLE);
                holder.settingsCard.setVisibility(View.VISIBLE);
            } else {
                holder.settingsCard.setVisibility(View.GONE);
                holder.activeLayout.setVisibility(View.GONE);
            }

            // The stored state must be the exact name of a WorkInfo.State constant, because
            // valueOf throws IllegalArgumentException for any other string.
            WorkInfo.State state = WorkInfo.State.valueOf(playlist.getState());

            // Only SUCCEEDED and CANCELLED hide the processing indicator; ENQUEUED, RUNNING,
            // BLOCKED and FAILED all leave it visible.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.CANCELLED) {
                holder.titleView.setText(playlist.getName());
                holder.processingLayout.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setText(playlist.getName());
                holder.processingLayout.setVisibility(View.GONE);
            }

            if (wallpapers != null && wallpapers.size() > 0) {
                // Each wallpaper counts once, by its processing flag. With 5 wallpapers of which 2
                // still need processing, the count reads "3 Photos" and the status line is the
                // unprocessed string formatted with 2.
                int processedWallpapers = 0, unProcessedWallpapers = 0;

                for (int i = 0; i < wallpapers.size(); i++) {
                    if (wallpapers.get(i).getProcessingRequired()) {
                        ++unProcessedWallpapers;
                    } else {
                        ++processedWallpapers;
                    }
                }

                final String countText = processedWallpapers + " Photos";
                final String processingText = (unProcessedWallpapers == 0) ?
                        context.getString(R.string.completely_precessed) :
                        String.format(context.getString(R.string.unprocessed), unProcessedWallpapers);

                holder.countView.setText(countText);
                holder.typeView.setText(processingText);

                if (wallpapers.size() > 0) {
                    LocalWallpaper wallpaper = null;
                    // containsKey is tested rather than the value, so a stored entry is reused
                    // even if it holds null.
                    if (selectedWallpapers.containsKey(playlist.getId())) {
                        wallpaper = selectedWallpapers.get(playlist.getId());
                    } else {
                        int index = new Random().nextInt(wallpapers.size());
                        wallpaper = wallpapers.get(index);
                        selectedWallpapers.put(playlist.getId(), wallpaper);
                    }

                    if (wallpaper != null) {
                        // Memory caching is skipped and only the transformed result is written to
                        // disk, so the cover is decoded again from disk or source on each bind.
                        RequestOptions options = new RequestOptions().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                        // SmartCenterCrop is applied only to finished wallpapers whose crop style
                        // is not CUSTOM_CROP; unfinished ones load their thumbnail without it.
                        if (!wallpaper.getProcessingRequired() && wallpaper.getCropStyle() != CropStyle.CUSTOM_CROP)
                            options = options.transform(new SmartCenterCrop(wallpaper.getSmartCenter()));

                        // Wallpapers that still need processing show their thumbnail; finished
                        // ones load the local file, with a half-size preview shown first.
                        Glide.with(context).load((wallpaper.getProcessingRequired()) ?
                                        wallpaper.getThumbnail() : wallpaper.getLocalPath())
                                .thumbnail(0.5f)
                                .dontAnimate()
                                .apply(options)
                                .into(holder.coverImage);
                    }
                }

            } else {
                clearPlaylistDetails(holder);
            }
        } else {
            holder.titleView.setText("");
            clearPlaylistDetails(holder);
        }

    }

    /**
     * Resets a row that has no playlist or no wallpapers. Clearing through Glide cancels any
     * pending load, so a recycled row does not later receive a cover meant for an earlier
     * playlist.
     */
    private void clearPlaylistDetails(PlaylistViewHolder holder) {
        holder.countView.setText("");
        holder.typeView.setText("");
        Glide.with(context).clear(holder.coverImage);
        holder.coverImage.setImageDrawable(null);
    }

    public PlaylistAdapter(Context context) {
        this.context = context;
        this.preferences = PreferenceStore.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    /**
     * Returns null for any index outside the list, including RecyclerView.NO_POSITION (-1), which
     * the click handlers turn into an "unable to process" message.
     */
    public AutoWallpaper getItem(int index) {
        if (index >= 0 && index < wallpapers.size())
            return wallpapers.get(index);
        else return null;
    }

    public interface PlaylistListener {

    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final PlaylistAdapter adapter = PlaylistAdapter.this;

        public final ImageView coverImage;
        public final TextView countView, titleView, typeView;
        public final MaterialCardView mainCard, settingsCard;
        public final RelativeLayout activeLayout;
        public final LinearLayout processingLayout;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            coverImage = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_count);
            typeView = itemView.findViewById(R.id.tv_type);
            activeLayout = itemView.findViewById(R.id.rl_active);
            mainCard = itemView.findViewById(R.id.cv_main);
            processingLayout = itemView.findViewById(R.id.precessingView);
            settingsCard = itemView.findViewById(R.id.mcv_settings);

            // The settings card gets its own click handler; the rest of the card uses this
            // holder's onClick and onLongClick.
            settingsCard.setOnClickListener(new LiveWallpaperClickListener(PlaylistViewHolder.this));
        }

        @Override
        public void onClick(View v) {
            PlaylistListener listener = PlaylistAdapter.this.listener;
            MaterialCardView card = mainCard;
            int position = getAdapterPosition();
            ActivityHolder handler = (ActivityHolder) listener;
            // The item is read from the activity's playlistAdapter at this holder's adapter
            // position, not from the enclosing adapter's list.
            AutoWallpaper autoWallpaper = handler.activity.playlistAdapter.getItem(position);
            AutoWallpaperActivity activity = handler.activity;
            if (autoWallpaper != null) {
                Playlist playlist = autoWallpaper.getPlaylist();
                List<LocalWallpaper> wallpapers = autoWallpaper.getWallpapers();
                if (playlist != null) {
                    // Counts are recounted here instead of reused from binding, so the dialog
                    // reflects the list as it is at tap time; processedWallpapers is handed to
                    // ActivatePlaylistListener.
                    int unProcessedWallpapers = 0;
                    int processedWallpapers = 0;
                    if (wallpapers != null && wallpapers.size() > 0) {
                        for (int i = 0; i < wallpapers.size(); i++) {
                            if (wallpapers.get(i).getProcessingRequired()) {
                                unProcessedWallpapers++;
                            } else {
                                processedWallpapers++;
                            }
                        }
                    }
                    WorkInfo.State state = WorkInfo.State.valueOf(playlist.getState());
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                    Drawable icon = activity.getResources().getDrawable(R.drawable.playlist_icon, null);
                    builder.setIcon(icon);
                    builder.setTitle(playlist.getName());
                    WorkInfo.State succeeded = WorkInfo.State.SUCCEEDED;
                    // Only SUCCEEDED gets the short activate message. A CANCELLED playlist still
                    // takes the activate branch below but keeps the unprocessed message unless
                    // some wallpapers are unprocessed.
                    builder.setMessage(state == succeeded ? R.string.playlist_activate_message_mini
                            : R.string.playlist_unprocessed_message);
                    builder.setCancelable(true);
                    // A playlist whose work has not finished offers only Close and Start
                    // processing; a finished or cancelled one offers Activate and Customize.
                    if (state != succeeded && state != WorkInfo.State.CANCELLED) {
                        builder.setPositiveButton(R.string.close, OptionsDialogCloseListener.INSTANCE);
                        builder.setNegativeButton(R.string.start_processing, new ApplyWallpaperClickListener(activity, autoWallpaper));
                    } else {
                        builder.setPositiveButton(R.string.activate, new ActivatePlaylistListener(activity, processedWallpapers, playlist, wallpapers));
                        builder.setNegativeButton(R.string.customize, new PlaylistCustomizeClickListener(activity, playlist, card));
                        if (unProcessedWallpapers > 0) {
                            // Replaces the message chosen above so the dialog warns that some
                            // wallpapers are still unprocessed.
                            builder.setMessage(R.string.playlist_activate_message);
                            ApplyWallpaperClickListener forceStartListener = new ApplyWallpaperClickListener(activity, autoWallpaper);
                            // Neutral button lets the worker run despite unprocessed wallpapers
                            builder.setNeutralButton(R.string.force_start_worker, forceStartListener);
                        }
                    }
                    builder.create().show();
                }
            } else {
                activity.showMessage(activity.getString(R.string.unable_to_process));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            PlaylistListener listener = PlaylistAdapter.this.listener;
            int position = getAdapterPosition();
            ActivityHolder handler = (ActivityHolder) listener;
            AutoWallpaper autoWallpaper = handler.activity.playlistAdapter.getItem(position);
            if (autoWallpaper != null) {
                boolean serviceRunning = GridLayoutHelper.isWallpaperServiceRunning(handler.activity);
                SharedPreferences sharedPreferences = handler.activity.preferenceStore.prefs;
                String currentPlaylist = sharedPreferences != null
                        ? sharedPreferences.getString("current_playlist", "none") : "none";
                // The active-playlist test repeats the one in onBindViewHolder, so a playlist that
                // shows the active badge cannot be deleted.
                if (serviceRunning && autoWallpaper.getPlaylist() != null
                        && currentPlaylist.equals(autoWallpaper.getPlaylist().getPlaylistId())) {
                    AutoWallpaperActivity activity = handler.activity;
                    AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.error_icon, null),
                            handler.activity.getString(R.string.unable_to_delete_),
                            handler.activity.getString(R.string.unable_delete_active_playlist));
                } else {
                    AutoWallpaperActivity activity = handler.activity;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                    Drawable icon = activity.getResources().getDrawable(R.drawable.delete_icon, null);
                    builder.setIcon(icon);
                    builder.setTitle(R.string.delete_q);
                    builder.setMessage(R.string.delete_message);
                    builder.setCancelable(true);
                    builder.setPositiveButton(R.string.confirm, new AutoWallpaperConfirmListener(activity, autoWallpaper));
                    builder.setNegativeButton(R.string.cancel, DeleteCancelClickListener.INSTANCE);
                    builder.create().show();
                }
            } else {
                AutoWallpaperActivity activity = handler.activity;
                activity.showMessage(activity.getString(R.string.unable_to_process));
            }
            // Returning true consumes the long press in every branch, so onClick does not also
            // fire.
            return true;
        }
    }
}
