/*
 * Reacts to page-meta updates from the view model. It posts the current and last page on EventBus
 * as a PageMetaEvent tagged "HomeFragment", shows or hides the grid depending on whether the topic
 * has any items, and hides both spinners. A null meta is treated as still loading, so the main
 * spinner stays visible.
 */
package app.ui.home;

import androidx.lifecycle.Observer;
import org.greenrobot.eventbus.EventBus;

import android.view.View;


import com.caldanex.brirerio.models.events.PageMetaEvent;
import com.caldanex.brirerio.models.unsplash.PageMeta;

import java.util.Objects;


public final class PageMetaObserver implements Observer {
   public final HomeFragment fragment;

   public PageMetaObserver(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
       a(value);
   }

   public final void a(Object value) {
      HomeFragment home = this.fragment;
      PageMeta meta = (PageMeta)value;
      Objects.requireNonNull(home);
      if (meta != null) {
         EventBus.getDefault().post(new PageMetaEvent("HomeFragment", meta.getCurrentPage(), meta.getLastPage()));
         // Example: a topic with 0 total items hides the grid completely; any positive count makes
         // it visible again.
         if (meta.getTotalItems() > 0) {
            if (home.recyclerView.getVisibility() == View.INVISIBLE || home.recyclerView.getVisibility() == View.GONE) {
               home.recyclerView.setVisibility(View.VISIBLE);
            }
         } else {
            home.recyclerView.setVisibility(View.GONE);
         }

         home.mainProgressBar.setVisibility(View.GONE);
         home.loadingProgressBar.setVisibility(View.GONE);
      } else {
         home.mainProgressBar.setVisibility(View.VISIBLE);
      }

   }
}
