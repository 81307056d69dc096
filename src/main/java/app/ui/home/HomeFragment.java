/*
 * Shows a staggered grid of wallpapers for one selected topic, with a topic card, a sort-order
 * popup and paging as the user scrolls. Each lifecycle override delegates to a helper method, and
 * m0 builds the grid, reads the saved topic and column count, takes the activity-scoped view model
 * and wires observers and listeners. Those listeners are sibling classes that keep a
 * back-reference and change this fragment's public fields directly: topics, selectedTopicId,
 * loadingMore, dialog and the progress bars. EventBus registration happens in P on attach and is
 * undone in Y on detach. i0 restores scroll state through layoutManager, so it relies on m0 having
 * already run.
 */
package app.ui.home;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.prefs.PreferenceStore;
import app.scroll.EndlessScrollListener;
import app.wallpaper.grid.WallpaperAdapter;
import app.wallpaper.viewmodel.UnsplashViewModel;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.UnsplashTopic;
import com.caldanex.brirerio.models.events.FilterEvent;
import com.caldanex.brirerio.models.events.PageEvent;
import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashMap;
import java.util.Map;


import org.greenrobot.eventbus.ThreadMode;
import android.view.Gravity;

public class HomeFragment extends Fragment {
   public static final String TAG = HomeFragment.class.getSimpleName();
   public StaggeredGridLayoutManager layoutManager;
   public WallpaperAdapter adapter;
   public PreferenceStore prefs;
   /**
    * Set when a scroll-triggered page load is posted and cleared by WallpaperListObserver when the
    * next list arrives, so only one load is pending at a time.
    */
   public boolean loadingMore = false;
   /**
    * Default topic id, replaced in m0 by the saved preference and later by TopicConfirmListener.
    */
   public String selectedTopicId = "bo8jQKTaE0Y";
   public AlertDialog dialog;
   public RecyclerView recyclerView;
   public ProgressBar mainProgressBar;
   public ProgressBar loadingProgressBar;
   public UnsplashViewModel viewModel;
   public Context context;
   /**
    * Grid scroll state, read from the bundle in M, written in j0 and applied in i0.
    */
   public Parcelable listState;
   /**
    * Keyed by topic unique id and kept in insertion order, so the dialog's positions stay stable
    * and getSelectedTopic's fallback is the first topic inserted.
    */
   public final Map<String, UnsplashTopic> topics = new LinkedHashMap<>();
   public TextView topicTitle;
   public TextView topicDescription;

   @Override
   public void onCreate(Bundle savedInstanceState) {
       M(savedInstanceState);
   }

   public void M(Bundle savedInstanceState) {
      // Reads the saved scroll state before super.onCreate; it is applied to the layout manager
      // later, in i0.
      if (savedInstanceState != null) {
         this.listState = savedInstanceState.getParcelable("list_state");
      }
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onDetach() {
       Y();
   }

   public void Y() {
      super.onDetach();
      this.context = null;
      // Clears this fragment's own view model store; the UnsplashViewModel comes from the
      // activity's provider in m0 and is not held in this store.
      getViewModelStore().clear();
      Log.d(TAG, "onDetach: unregistered!");
      EventBus.getDefault().unregister(this);
   }

   @Override
   public void onPause() {
       e0();
   }

   public void e0() {
      super.onPause();
      Dialog current = this.dialog;
      // Dismisses the topic dialog on pause so it is not left showing over a paused screen.
      if (current != null && current.isShowing()) {
         this.dialog.dismiss();
      }

   }

   @Override
   public void onResume() {
       i0();
   }

   public void i0() {
      Parcelable state = this.listState;
      // Restores the saved scroll position before super.onResume; a null state means there is
      // nothing to restore and the grid keeps its current position.
      if (state != null) {
         this.layoutManager.onRestoreInstanceState(state);
      }

      super.onResume();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
       m0(view, savedInstanceState);
   }

   public void m0(View view, Bundle savedInstanceState) {
      // keep this fragment across configuration changes
      setRetainInstance(true);

      this.context = getContext();
      this.recyclerView = (RecyclerView)view.findViewById(R.id.latestRecyclerId);
      this.mainProgressBar = (ProgressBar)view.findViewById(R.id.mainProgressBarId);
      this.loadingProgressBar = (ProgressBar)view.findViewById(R.id.progressBarId);
      MaterialCardView topicHolder = (MaterialCardView)view.findViewById(R.id.mcv_topic);
      this.topicTitle = (TextView)view.findViewById(R.id.tv_topic);
      this.topicDescription = (TextView)view.findViewById(R.id.tv_description);
      this.prefs = PreferenceStore.getInstance(this.context);
      SharedPreferences sharedPrefs = this.prefs.prefs;
      String topicId;
      // If the preference store has no SharedPreferences, the default topic id is used instead.
      if (sharedPrefs != null) {
         topicId = sharedPrefs.getString("selected_topic", "bo8jQKTaE0Y");
      } else {
         topicId = "bo8jQKTaE0Y";
      }

      this.selectedTopicId = topicId;
      if (getActivity() != null) {
         this.viewModel = new ViewModelProvider(getActivity()).get(UnsplashViewModel.class);
      }

      // Saved column count under "StagGrid", 2 if never set.
      int savedSpan = this.prefs.prefs.getInt("StagGrid", 2);
      int orientation = this.getResources().getConfiguration().orientation;
      byte wideSpan = 3;
      int spanCount = savedSpan;
      // landscape shows one column more than the saved setting
      if (orientation == 2) {
         if (savedSpan != 1) {
            if (savedSpan != 2) {
               if (savedSpan == 3) {
                  spanCount = 4;
               } else {
                  spanCount = savedSpan;
               }
            } else {
               spanCount = wideSpan;
            }
         } else {
            spanCount = 2;
         }
      }

      // Vertical staggered grid with the span count chosen above.
      this.layoutManager = new StaggeredGridLayoutManager(spanCount, 1);
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setHasFixedSize(true);
      this.recyclerView.setItemViewCacheSize(20);
      this.recyclerView.setDrawingCacheEnabled(true);
      this.recyclerView.setDrawingCacheQuality(1048576);
      this.adapter = new WallpaperAdapter(this.context, spanCount, orientation);
      this.recyclerView.setAdapter(this.adapter);
      // The listener gets the same orientation and span count as the adapter and layout, so all
      // three agree.
      this.adapter.listener = new AdapterCallback(this, orientation, spanCount);
      topicHolder.setOnClickListener(new TopicDialogClickListener(this));
      // When the scroll listener reports the end of the list, a load is posted only if none is
      // pending and either no page meta exists yet or the current page differs from the last page.
      this.recyclerView.addOnScrollListener(new EndlessScrollListener(this.layoutManager) {
         @Override
         public void onLoadMore(int current_page, int totalItemCount) {
            HomeFragment fragment = HomeFragment.this;
            if (!fragment.loadingMore) {
               PageMeta meta = HomeFragment.this.viewModel.pageMeta.getValue();
               boolean hasMore = false;
               // Example: current page 2 and last page 5 allow a load, while current 5 and last 5
               // do not; a null meta also allows a load.
               if (meta == null || meta.getLastPage() != meta.getCurrentPage()) {
                  hasMore = true;
               }

               if (hasMore) {
                  fragment.loadingMore = true;
                  HomeFragment.this.loadingProgressBar.setVisibility(View.VISIBLE);
                  Log.d(TAG, "End has reached, loading more images!");
                  (new Handler()).postDelayed(new TopicUpdateTask(HomeFragment.this), 800L);
                  return;
               }
            }

            // While a load is pending, further end-of-list callbacks return quietly instead of
            // showing the end snackbar.
            if (fragment.loadingMore) {
               return;
            }

            HomeFragment current = HomeFragment.this;
            if (current.getActivity() != null) {
               // Reached only when nothing is loading and the last page is already shown; it needs
               // an attached activity to find the content view.
               Snackbar.make(current.getActivity().findViewById(android.R.id.content), "End has reached, No more data to load!", Snackbar.LENGTH_LONG).setAction(current.getString(R.string.close), EmptyClickListener.instance).show();
            }

         }
      });
      // All three observers are bound to the view lifecycle, so they stop receiving updates when
      // the view is destroyed.
      this.viewModel.wallpapersLive.observe(this.getViewLifecycleOwner(), new WallpaperListObserver(this));
      // Topics come straight from the database DAO; TopicsObserver fills the topics map from them.
      this.viewModel.repository.dao.getTopics().observe(this.getViewLifecycleOwner(), new TopicsObserver(this));
      this.viewModel.pageMeta.observe(this.getViewLifecycleOwner(), new PageMetaObserver(this));

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onFilterClicked(FilterEvent event) {
      String tag = TAG;
      Log.d(tag, new StringBuilder("onFilterClicked: ").append(event.getSimpleClassName()).toString());
      // Only reacts when the event names this fragment's class, so the filter buttons of other
      // screens are ignored here.
      if (event.getSimpleClassName().equals(tag)) {
         View anchor = event.getView();
         PopupMenu popupMenu = new PopupMenu(this.context, anchor, Gravity.END, 0, R.style.PopupMenu);
         popupMenu.getMenuInflater().inflate(R.menu.order_by_menu, popupMenu.getMenu());
         String sortOrder = this.viewModel.sortOrder;
         byte checkedIndex = -1;
         // Maps sortOrder to an index; any value other than the three known orders leaves it at
         // -1, and then no menu item is checked.
         switch(sortOrder) {
            case "oldest":
               checkedIndex = 1;
               break;
            case "latest":
               checkedIndex = 0;
               break;
            case "popular":
               checkedIndex = 2;
               break;
            default:
               break;
         }

         // menu order: latest, popular, oldest
         MenuItem item;
         // Translates the index into menu position, e.g. "oldest" gives index 1, which checks menu
         // item 2.
         switch(checkedIndex) {
            case 0:
               item = popupMenu.getMenu().getItem(0);
               item.setChecked(true);
               break;
            case 1:
               item = popupMenu.getMenu().getItem(2);
               item.setChecked(true);
               break;
            case 2:
               item = popupMenu.getMenu().getItem(1);
               item.setChecked(true);
         }

         // The chosen order is handled by OrderMenuListener, which also reloads the topic.
         popupMenu.setOnMenuItemClickListener(new OrderMenuListener(this));
         popupMenu.show();
      }

   }

   /**
    * Returns the topic for selectedTopicId, or else the first topic inserted into the map.
    */
   public final UnsplashTopic getSelectedTopic() {
      UnsplashTopic topic;
      try {
         if (this.topics.containsKey(this.selectedTopicId)) {
            topic = this.topics.get(this.selectedTopicId);
            return topic;
         }

         // With an empty map, next() throws NoSuchElementException, which the catch turns into a
         // null result; callers such as TopicUpdateTask check for null.
         Map.Entry<String, UnsplashTopic> first = this.topics.entrySet().iterator().next();
         topic = this.topics.get(first.getKey());
      } catch (Exception e) {
         e.printStackTrace();
         topic = null;
      }

      return topic;
   }

   public final void showTopicInfo(UnsplashTopic topic) {
      TextView description;
      // A null topic leaves the title and description as they were.
      if (topic != null) {
         try {
            this.topicTitle.setText(topic.getTitle());
            // API 24 and later use the fromHtml overload that takes flags; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
               description = this.topicDescription;
               description.setText(Html.fromHtml(topic.getDescription(), 63));
            } else {
               description = this.topicDescription;
               description.setText(Html.fromHtml(topic.getDescription()));
            }
         } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void onAttach(Context context) {
       P(context);
   }

   public void P(Context context) {
      super.onAttach(context);
      Log.d(TAG, "onAttach: registered!!");
      // Pairs with the unregister call in Y, so this fragment gets FilterEvent and PageEvent only
      // while attached.
      EventBus.getDefault().register(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return V(inflater, container, savedInstanceState);
   }

   public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_home, container, false);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
       j0(outState);
   }

   public void j0(Bundle outState) {
      // Saves scroll state only once m0 has created the layout manager, under the same
      // "list_state" key that M reads.
      if (this.layoutManager != null) {
         this.listState = this.layoutManager.onSaveInstanceState();
         outState.putParcelable("list_state", this.listState);
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onPageChange(PageEvent event) {
      // A scroll-to-top event tagged for this fragment scrolls the grid back to the first item.
      if ("HomeFragment".equals(event.getTag()) && event.isScrollTop()) {
         this.layoutManager.smoothScrollToPosition(this.recyclerView, null, 0);
      } else {
         // Every other page event loads the requested page of the selected topic and shows the
         // main spinner until PageMetaObserver hides it.
         this.viewModel.setTopic(this.getSelectedTopic(), event.getPage());
         this.mainProgressBar.setVisibility(View.VISIBLE);
      }

   }
}
