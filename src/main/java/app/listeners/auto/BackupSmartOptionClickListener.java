package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;
import com.steelkiwi.renvinor.util.CropStyle;

import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Applies the crop style picked in the options dialog.
 */
public final class BackupSmartOptionClickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef selectedItem;
    public final SmartActivity activity;
    public final List smartOptions;

    public BackupSmartOptionClickListener(Ref.ObjectRef objectRef, List list, SmartActivity smartActivity) {
        this.selectedItem = objectRef;
        this.smartOptions = list;
        this.activity = smartActivity;
    }

    /**
     * `which` is not used. The chosen position is read from the shared selectedItem holder.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        Integer num;
        Ref.ObjectRef objectRef = this.selectedItem;
        List list = this.smartOptions;
        SmartActivity smartActivity = this.activity;
        SmartActivity noActivity = SmartActivity.NO_ACTIVITY;
        Log.d(BackupActivity.simpleName, "onClick: Selected: " + objectRef.element);
        AtomicInteger atomicInteger = (AtomicInteger) objectRef.element;
        if (atomicInteger == null) {
            num = null;
        } else {
            num = Integer.valueOf(atomicInteger.get());
        }
        // The position indexes smartOptions, and the number stored there is turned into a
        // CropStyle.
        smartActivity.updateCropStyle(CropStyle.f.a(((Number) list.get(num.intValue())).intValue()));
    }
}
