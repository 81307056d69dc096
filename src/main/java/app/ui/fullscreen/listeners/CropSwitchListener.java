/*
 * Click handler that calls toggle on the switch it holds, so a tap on whichever view it is
 * attached to flips that switch; the clicked view is ignored.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class CropSwitchListener implements View.OnClickListener {

    public final SwitchMaterial switchButton;

    public CropSwitchListener(SwitchMaterial switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public final void onClick(View view) {
        switchButton.toggle();
    }
}
