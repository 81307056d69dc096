/*
 * Click handler that flips the switch it holds by calling toggle, so a tap on the view it is
 * attached to changes the switch; the clicked view is ignored.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SetWallpaperSwitchListener implements View.OnClickListener {

    public final SwitchMaterial switchButton;

    public SetWallpaperSwitchListener(SwitchMaterial switchMaterial) {
        this.switchButton = switchMaterial;
    }

    @Override
    public final void onClick(View view) {
        switchButton.toggle();
    }
}
