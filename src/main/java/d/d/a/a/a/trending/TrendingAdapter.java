package d.d.a.a.a.trending;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c.h.j.p_2;

import com.bumptech.glide.Priority;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import util.common.LogFormatter;
import d.c.a.n.o.k_2;
import d.c.a.r.e_2;
import app.model.MainWall;
import app.trending.collections.CollectionClickBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds rows the same way as ThumbAdapter, except that h() gets k_2.d. A click opens the pager
 * directly instead of calling a listener method.
 */
public class TrendingAdapter extends RecyclerView.Adapter {
    public TrendingListener listener;
    public List<MainWall> items = new ArrayList<>();
    public c.f.c.c_2 labelHelper = new c.f.c.c_2();
    public Context context;
    public boolean showLabels;

    /**
     * Declares no methods, but onClick needs the listener to be a CollectionClickBridge.
     */
    public interface TrendingListener { }

    public TrendingAdapter(Context context, boolean showLabels) {
        this.context = context;
        this.showLabels = showLabels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false);
        return new TrendingHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainWall item = items.get(position);
        String url = item.urls.thumb;
        TrendingAdapter.TrendingHolder holderr = ((TrendingAdapter.TrendingHolder) holder);
        AtomicInteger nextViewId = p_2.a_4;
        // The transition name is built from the id, for example "image_abc", and onClick reads it
        // back for the shared element.
        holderr.thumbnail.setTransitionName("image_" + item.id);
        LogFormatter.load(context, url, ((e_2) LogFormatter.applyDefaults( new e_2().e())).h(k_2.d).E(true).y(Priority.HIGH))
                .S(holderr.thumbnail);

        if (showLabels) {
            // Writes width and height as a ratio string; for example, 1080 and 1920 give
            // "1080:1920".
            String label = String.format(Locale.getDefault(),
                    "%d:%d", item.width, item.height);
            // Apply new label
            labelHelper.c(holderr.parentLayout);
            labelHelper.j(holderr.thumbnail.getId(), label);
            labelHelper.a(holderr.parentLayout);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All items share one view type
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TrendingHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;
        public ConstraintLayout parentLayout;

        public TrendingHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            parentLayout = itemView.findViewById(R.id.parentConstraint);
        }

        @Override
        public void onClick(View v) {
            // Opens the pager at the clicked item with a shared-element transition
            int position = f();
            // A listener of any other type throws ClassCastException here, and a null listener
            // fails at bridge.fragment.
            CollectionClickBridge bridge = (CollectionClickBridge) listener;
            Intent intent = new Intent(bridge.fragment.context, UniversalPagerActivity.class);
            intent.putExtra("position", position);
            // The "fragment" extra names this list. The other adapters pass their own value under
            // the same key.
            intent.putExtra("fragment", "TrendingCollections");
            // The fragment's context must be an Activity for this cast to succeed.
            c.h.b.c_2 options = c.h.b.c_2.b((Activity) bridge.fragment.context, thumbnail, thumbnail.getTransitionName());
            bridge.fragment.E0(intent, options.d());
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press only logs the position. Returning true stops onClick from also firing.
            Log.d("TrendingCollections", "OnItemLongClick: " + f());
            return true;
        }
    }
}
