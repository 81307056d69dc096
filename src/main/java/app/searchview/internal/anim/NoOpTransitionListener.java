/*
 * A LayoutTransition listener whose start and end callbacks are both empty, so registering it has
 * no effect on transitions.
 */
package app.searchview.internal.anim;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpTransitionListener implements LayoutTransition.TransitionListener {
    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
    }
}
