/*
 * Contract for storing push notifications: add one, observe the list as LiveData, or delete them
 * all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.FirebaseNotification;

import java.util.List;

/**
 * Received push notifications, newest first.
 */
public interface NotificationDao {
    void insert(FirebaseNotification notification);

    LiveData<List<FirebaseNotification>> getAll();

    void clearAll();
}
