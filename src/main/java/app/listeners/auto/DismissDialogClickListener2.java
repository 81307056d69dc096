/*
 * A view click handler that does nothing but dismiss the dialog given to it.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final DialogInterface dialog;

    public DismissDialogClickListener2(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
