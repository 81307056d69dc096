/*
 * Lists notifications from the repository's DAO in a grid of one or two columns. onCreate builds
 * the RecyclerView with a NotificationAdapter, gives the adapter an item listener, and observes
 * getAll() with a NotificationListObserver that receives this activity and can reach the adapter
 * and emptyLayout through its public fields. The options and back cards use their own listener
 * objects.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.caldanex.brirerio.R;

import app.adapters.NotificationAdapter;
import app.wallpaper.viewmodel.RepositoryViewModel;
import app.ui.listeners.NavigateBackClickListener;
import app.ui.listeners.NotificationItemListener;
import app.ui.listeners.NotificationListObserver;
import app.ui.listeners.NotificationMenuClickListener;

public class NotificationActivity extends AppCompatActivity
{

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public NotificationAdapter notificationAdapter;
    public RepositoryViewModel notificationViewModel;

    public static final String simpleName = NotificationActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        notificationViewModel = new ViewModelProvider(this).get(RepositoryViewModel.class);

        recyclerView = findViewById(R.id.rv_notifications);

        emptyLayout = findViewById(R.id.ll_empty);

        final CardView hamButton = findViewById(R.id.hamButtonId);
        CardView optionsButton = findViewById(R.id.optionsButtonId);


        final int orientation = getResources().getConfiguration().orientation;
        // One column in portrait; landscape or an undefined orientation gets two.
        int spanCount = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 1 : 2;

        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        notificationAdapter = new NotificationAdapter(this);
        recyclerView.setAdapter(notificationAdapter);
        notificationAdapter.listener = new NotificationItemListener(this);


        // With this activity as owner, updates arrive only while it is started, and the observer
        // is removed when it is destroyed.
        notificationViewModel.repository.dao.getAll().observe(this, new NotificationListObserver(this));

        optionsButton.setOnClickListener(new NotificationMenuClickListener(this));
        hamButton.setOnClickListener(new NavigateBackClickListener(this));
    }

}
