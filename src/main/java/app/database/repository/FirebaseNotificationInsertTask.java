/*
 * Runnable that inserts the captured FirebaseNotification through the repository's NotificationDao
 * when run, so an executor can do the write away from the thread that created the task.
 */
package app.database.repository;

import com.caldanex.brirerio.database.models.FirebaseNotification;

public final class FirebaseNotificationInsertTask implements Runnable {
    public final FirebaseNotificationRepository repository;
    public final FirebaseNotification notification;

    public FirebaseNotificationInsertTask(FirebaseNotificationRepository repository, FirebaseNotification notification) {
        this.repository = repository;
        this.notification = notification;
    }

    @Override
    public final void run() {
        repository.dao.insert(notification);
    }
}
