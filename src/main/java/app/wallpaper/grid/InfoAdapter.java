/*
 * Shows ten labelled facts about one wallpaper: likes, downloads, camera make and model, focal
 * length, aperture, exposure time, ISO, resolution and color. For each position, onBindViewHolder
 * picks the header text and icon, then reads the matching value from wallpaperInfo and its Exif
 * data, adding a unit where one applies. A missing source, a null value or the literal text null
 * is shown as Unknown. The color row replaces its icon with a circle painted in the parsed color
 * and sized through dpToPx.
 */
package app.wallpaper.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.unsplash.Exif;
import com.caldanex.brirerio.models.unsplash.WallpaperComplete;

import kotlin.jvm.internal.Intrinsics;

public final class InfoAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    /**
     * Read on every bind; assigning it does not refresh rows by itself, so new data shows only
     * once rows are rebound. While it is null, every row reads Unknown.
     */
    public WallpaperComplete wallpaperInfo;

    /**
     * Looks up the header, icon and value views once; the Intrinsics checks throw
     * NullPointerException if the layout lacks any of them.
     */
    public static final class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView labelHeader;
        public TextView labelInfo;
        public ImageView thumbnail;

        public InfoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.labelHeader);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.labelHeader)");
            this.labelHeader = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.thumbnail);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.thumbnail)");
            this.thumbnail = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.labelInfo);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.labelInfo)");
            this.labelInfo = (TextView) findViewById;
        }
    }

    public InfoAdapter(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.mContext = mContext;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return i(parent, viewType);
    }

    public InfoViewHolder i(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the parent but not attached to it, so the parent supplies the layout
        // params.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_info_labels, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(mContext)\n         …fo_labels, parent, false)");
        return new InfoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return d();
    }

    /**
     * Ten rows, one for each case 0 to 9 in onBindViewHolder; changing this count needs a matching
     * case.
     */
    public int d() {
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InfoViewHolder holder = (InfoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Stays null unless a case finds a value, and a null value is routed to Unknown at the
        // end.
        String info = null;
        switch (i) {
            case 0: {
                holder.labelHeader.setText("Likes");
                holder.thumbnail.setImageResource(R.drawable.fav_outline_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                // Likes and downloads are ints, so they always print while wallpaperInfo exists,
                // including 0.
                info = wallpaper == null ? null : Integer.valueOf(wallpaper.getLikes()).toString();
                break;
            }
            case 1: {
                holder.labelHeader.setText("Downloads");
                holder.thumbnail.setImageResource(R.drawable.download_outline_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                info = wallpaper == null ? null : Integer.valueOf(wallpaper.getDownloads()).toString();
                break;
            }
            case 2: {
                holder.labelHeader.setText("Camera Make");
                holder.thumbnail.setImageResource(R.drawable.camera_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                Exif exif = wallpaper == null ? null : wallpaper.getExif();
                info = exif == null ? null : exif.getMake();
                break;
            }
            case 3: {
                holder.labelHeader.setText("Camera Model");
                holder.thumbnail.setImageResource(R.drawable.camera_make_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                Exif exif = wallpaper == null ? null : wallpaper.getExif();
                info = exif == null ? null : exif.getModel();
                break;
            }
            case 4: {
                holder.labelHeader.setText("Focal Length");
                holder.thumbnail.setImageResource(R.drawable.focal_length_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                Exif exif = wallpaper == null ? null : wallpaper.getExif();
                // Only a present focal length gets the unit, e.g. 35 becomes 35mm; otherwise info
                // stays null.
                if ((exif == null ? null : exif.getFocalLength()) != null) {
                    info = Intrinsics.stringPlus(exif.getFocalLength(), "mm");
                }
                break;
            }
            case 5: {
                holder.labelHeader.setText("Aperture");
                holder.thumbnail.setImageResource(R.drawable.aperture_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                Exif exif = wallpaper == null ? null : wallpaper.getExif();
                if ((exif == null ? null : exif.getAperture()) != null) {
                    // The prefix includes a space, e.g. 1.8 becomes f/ 1.8.
                    info = Intrinsics.stringPlus("f/ ", exif.getAperture());
                }
                break;
            }
            case 6: {
                holder.labelHeader.setText("Exposure Time");
                holder.thumbnail.setImageResource(R.drawable.shutter_speed_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                Exif exif = wallpaper == null ? null : wallpaper.getExif();
                if ((exif == null ? null : exif.getExposureTime()) != null) {
                    // The seconds unit is appended, e.g. 1/250 becomes 1/250s.
                    info = Intrinsics.stringPlus(exif.getExposureTime(), "s");
                }
                break;
            }
            case 7: {
                holder.labelHeader.setText("ISO");
                holder.thumbnail.setImageResource(R.drawable.iso_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                Exif exif = wallpaper == null ? null : wallpaper.getExif();
                // ISO is an int, so any present Exif prints a number, including 0.
                info = exif == null ? null : Integer.valueOf(exif.getIso()).toString();
                break;
            }
            case 8: {
                holder.labelHeader.setText("Resolution");
                holder.thumbnail.setImageResource(R.drawable.scale_24dp);
                WallpaperComplete wallpaper = this.wallpaperInfo;
                // The boxed width is never null, so this test passes whenever wallpaperInfo
                // exists; e.g. a width of 6000 and a height of 4000 give 6000 X 4000.
                if ((wallpaper == null ? null : Integer.valueOf(wallpaper.getWidth())) != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(Integer.valueOf(wallpaper.getWidth()).toString()).append(" X ");
                    info = builder.append(Integer.valueOf(wallpaper.getHeight()).toString()).toString();
                }
                break;
            }
            case 9: {
                holder.labelHeader.setText("Color");
                WallpaperComplete wallpaper = this.wallpaperInfo;
                info = wallpaper == null ? null : wallpaper.getColor();
                // With no color, the generic icon is shown and info stays null, so the row reads
                // Unknown.
                if (info == null) {
                    holder.thumbnail.setImageResource(R.drawable.color_24dp);
                    break;
                }
                // Show the wallpaper's color as a filled circle with a white outline
                int parseColor;
                try {
                    // parseColor accepts forms such as #RRGGBB or #AARRGGBB. Text it cannot parse
                    // throws, which keeps the generic icon, while the raw text is still shown as
                    // the value.
                    parseColor = Color.parseColor(info);
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    holder.thumbnail.setImageResource(R.drawable.color_24dp);
                    break;
                }
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(parseColor);
                // Shape 1 is GradientDrawable.OVAL. At a density of 2.0, the 24dp size and 2dp
                // stroke give a 48px circle with a 4px white outline.
                drawable.setShape(1);
                drawable.setStroke(Math.round(dpToPx(2.0f)), Color.WHITE);
                drawable.setSize(Math.round(dpToPx(24.0f)), Math.round(dpToPx(24.0f)));
                holder.thumbnail.setImageDrawable(drawable);
                break;
            }
            default:
                info = "----------";
                break;
        }
        // A missing value and the literal text null both print Unknown.
        if (info == null ? true : Intrinsics.areEqual(info, "null")) {
            holder.labelInfo.setText("Unknown");
            return;
        }
        holder.labelInfo.setText(info);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times the display density, e.g.
     * 24dp at density 3.0 is 72px.
     */
    public final float dpToPx(float dp) {
        Resources resources = this.mContext.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "mContext.resources");
        return TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }
}
