/*
 * Shows a single-choice dialog of crop styles for the activity's wallpaper when the view is
 * clicked. It first checks that crop data has loaded and applies manual crop directly when the
 * wallpaper already uses it. Otherwise it builds a list of style ids from the wallpaper's face and
 * object counts and labels them through CropStyleLabels. One AtomicInteger holds the selected
 * position: it starts from the activity's current style, changes on each item click, and is passed
 * to the positive-button listener.
 */
package app.listeners.auto

import android.content.DialogInterface
import android.view.View
import app.renvinor.internal.styles.CropStyleLabels
import com.caldanex.brirerio.R
import com.caldanex.brirerio.views.activities.auto.SmartActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.steelkiwi.renvinor.util.CropStyle
import java.util.concurrent.atomic.AtomicInteger

class CropOptionsClickListener (private val activity: SmartActivity): View.OnClickListener {


    override fun onClick(v: View) {


        // Until cropping data is ready, the click only shows a wait message and no dialog opens.
        if (!activity.cropLoaded)
        {
            val message = activity.getString(R.string.please_wait_load)
            activity.showSnackbar(message)
            return
        }

        if (activity.wallpaper?.cropStyle == CropStyle.MANUAL_CROP)
        {
            activity.updateCropStyle(CropStyle.MANUAL_CROP)
            return
        }

        // Style ids offered depend on what was detected in the wallpaper
        val styles = arrayListOf<Int>()

        // For example, with 2 faces and 0 objects, the styles list becomes [1, 3, 5].
        if (activity.wallpaper?.facesCount!! > 0 && activity.wallpaper?.objectsCount!! > 0)
        {
            styles.add(0)
            styles.add(1)
            styles.add(2)
        }
        else
        {
            if (activity.wallpaper?.facesCount!! > 0)
                styles.add(1)
            else if (activity.wallpaper?.objectsCount!! > 0)
                styles.add(2)
        }

        // Ids 3 and 5 are added in every case, so the list is never empty.
        styles.add(3)
        styles.add(5)

        val cropStyles = CropStyleLabels.labels.filterKeys { styles.contains(it) }
        val items = cropStyles.map { (_, value) ->  value}.toTypedArray()


        var cropStyleChecked: AtomicInteger? = null
        // The position whose id matches the activity's current style becomes the preselected item;
        // if several match, the last one wins.
        styles.forEachIndexed {
            index: Int, i: Int ->
            if (CropStyle.f.a(i) == activity.cropStyle)
                cropStyleChecked = AtomicInteger(index)
        }

        val builder = MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme)
        builder.setTitle(activity.getString(R.string.best_crop_style))
        builder.setIcon(activity.resources.getDrawable(R.drawable.crop_24dp, null))

        val checkedItem = cropStyleChecked?.get()!!
        // Updates the shared index in place so the positive button sees the selection
        val cropStyleListener = DialogInterface.OnClickListener { _, which -> cropStyleChecked?.set(which) }

        builder.setSingleChoiceItems(items, checkedItem, cropStyleListener)
        // The done listener gets the same shared counter and the styles list, so it sees the final
        // choice.
        builder.setPositiveButton(activity.getString(R.string.done), CropStyleChoiceListener(cropStyleChecked, styles, activity))
        builder.setNegativeButton(activity.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.create()
        builder.show()

    }
}
