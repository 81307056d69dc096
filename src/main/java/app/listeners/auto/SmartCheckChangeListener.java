/*
 * Ignores every checked-state change; the single stateless INSTANCE can be shared by any number of
 * buttons.
 */
package app.listeners.auto;

import android.widget.CompoundButton;

public final class SmartCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static final SmartCheckChangeListener INSTANCE = new SmartCheckChangeListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}
