/*
 * RecyclerView adapter for onboarding pages, where each DrawableItem fills one item_onboarding row
 * with its title, subtitle and icon. The list given to the constructor is held by reference, and
 * both count and binding read it directly. Each holder looks up its views once and reuses them on
 * every bind.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DrawableItem;
import com.caldanex.brirerio.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder> {
    public final List<DrawableItem> items;


    public OnboardingAdapter(List<DrawableItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public OnboardingAdapter.OnboardingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself, while the
        // parent's layout params are still applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false);
        return new OnboardingAdapter.OnboardingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingAdapter.OnboardingViewHolder holder, int position) {
        DrawableItem item = items.get(position);
        holder.headerView.setText(item.title);
        holder.descView.setText(item.subtitle);
        // Glide is bound to the image view's context, so the request follows that context's
        // lifecycle. item.icon is passed to load unchanged.
        com.bumptech.glide.Glide.with(holder.imageView.getContext())
                .load(item.icon)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared static, so holders keep no reference to the adapter.
     */
    public static class OnboardingViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView headerView;
        public MaterialTextView descView;
        public ImageView imageView;

        public OnboardingViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.mtv_header);
            descView = itemView.findViewById(R.id.mtv_desc);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
