package vision.detector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

/**
 * Closeable detector that is closed when its lifecycle owner is destroyed.
 */
public interface ManagedDetector extends Closeable, LifecycleObserver {
    /**
     * Once added as a lifecycle observer, this runs on ON_DESTROY, so the detector is released
     * together with its owner.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
