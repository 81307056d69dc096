// Stand-in for xyz.aprildown.hmspickerview.HmsPickerView, which no registry here serves: hours,
// minutes and seconds as three NumberPickers side by side.
package xyz.aprildown.hmspickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class HmsPickerView extends LinearLayout {
    private final NumberPicker hours, minutes, seconds;

    public HmsPickerView(Context context) {
        this(context, null);
    }

    public HmsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hours = add(context, 99);
        minutes = add(context, 59);
        seconds = add(context, 59);
    }

    private NumberPicker add(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public long getTimeInMillis() {
        return ((hours.getValue() * 60L + minutes.getValue()) * 60L + seconds.getValue()) * 1000L;
    }

    public void setTimeInMillis(long millis) {
        long totalSeconds = millis / 1000L;
        hours.setValue((int) Math.min(99, totalSeconds / 3600));
        minutes.setValue((int) (totalSeconds / 60 % 60));
        seconds.setValue((int) (totalSeconds % 60));
    }
}
