/*
 * Lists notifications with title, body, a formatted timestamp and an optional cover image. The
 * image row shows only when the extras hold the Label "Expanded_Image". A tap opens the extras'
 * "Link" value with ACTION_VIEW. The tap path casts the listener field to NotificationItemListener
 * and reads the item from that listener's activity's adapter, so the listener must be of that type
 * before any tap.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FirebaseNotification;
import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;

import app.ui.listeners.NotificationItemListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Read by NotificationDiffCallback as the old list, so it should be replaced only after the
     * diff is computed.
     */
    public List<FirebaseNotification> notifications = new ArrayList<>();
    public Context context;
    public NotificationClickListener listener;


    public NotificationAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationHolder h = (NotificationHolder) holder;
        FirebaseNotification notification = notifications.get(position);

        h.titleText.setText(notification.getTitle());
        h.bodyText.setText(notification.getBody());

        TextView dateTextView = ((TextView) h.dateText);
        long timeStamp = notification.getTimeStamp();
        // The timestamp is in epoch milliseconds; the pattern gives abbreviated weekday, day,
        // abbreviated month, year, three spaces, then 12-hour time with an AM/PM marker.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeStamp);
        String date = DateFormat.format("EEE, d MMM yyyy   h:mm a", calendar).toString();
        dateTextView.setText(date);

        // Hidden first on every bind so a recycled holder that showed an image doesn't keep it for
        // a row without one.
        h.imageContainer.setVisibility(View.GONE);
        if (notification.getExtras() != null) {
            // Extras values are cast to String, so the "Label" entry must hold a String when
            // present.
            String label = (String) notification.getExtras().get("Label");
            if (label != null) {
                if (label.equals("Expanded_Image")) {
                    h.imageContainer.setVisibility(View.VISIBLE);
                    // thumbnail(.5f) shows a half-size version while the full image loads, and
                    // centerCrop fills the container.
                    Glide.with(context)
                            .asBitmap()
                            .thumbnail(.5f)
                            .apply(new RequestOptions().centerCrop())
                            .load(notification.getImageUrl())
                            .into(h.coverImage);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class NotificationHolder extends
            RecyclerView.ViewHolder implements
            View.OnLongClickListener,
            View.OnClickListener {
        public TextView titleText, bodyText, dateText;
        public ImageView coverImage;
        public ConstraintLayout imageContainer;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            titleText = itemView.findViewById(R.id.tv_title);
            bodyText = itemView.findViewById(R.id.tv_body);
            coverImage = itemView.findViewById(R.id.iv_cover);
            dateText = itemView.findViewById(R.id.tv_date);
            imageContainer = itemView.findViewById(R.id.cl_image);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener must be a NotificationItemListener, because its activity supplies both
            // the item and the context that starts the link.
            NotificationItemListener handler = (NotificationItemListener) listener;
            Log.d(NotificationActivity.simpleName, "OnItemClick: " + position);
            FirebaseNotification notification = handler.activity.notificationAdapter.notifications.get(position);
            // Opens the link attached to the notification, if any
            if (notification.getExtras() != null) {
                // With no "Link" entry the tap only logs the position.
                String link = (String) notification.getExtras().get("Link");
                if (link != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    handler.activity.startActivity(intent);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Long presses are consumed and do nothing.
            return true;
        }
    }

    public interface NotificationClickListener {
    }
}
