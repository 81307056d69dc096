/*
 * Lets a tap on any view flip a switch; toggle changes the checked state, which fires the switch's
 * own checked-change listener.
 */
package app.listeners.auto;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final SwitchMaterial switchView;

    @Override
    public final void onClick(View v) {
        switchView.toggle();
    }

    public SwitchToggleClickListener(SwitchMaterial switchMaterial) {
        this.switchView = switchMaterial;
    }
}
