/*
 * Records the index tapped in a dialog's list into a shared ObjectRef, so the code that created it
 * can read the choice later.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;

public final class SelectedItemDialogListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef<AtomicInteger> selectedItem;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ref.ObjectRef<AtomicInteger> selectedItem = this.selectedItem;
        Log.d(BackupActivity.simpleName, "onClick: Selected: " + i);
        // A fresh AtomicInteger replaces element on every click, so code that kept the earlier
        // AtomicInteger, rather than the ref, still sees the old index.
        selectedItem.element = new AtomicInteger(i);
    }

    public SelectedItemDialogListener(Ref.ObjectRef<AtomicInteger> objectRef) {
        this.selectedItem = objectRef;
    }
}
