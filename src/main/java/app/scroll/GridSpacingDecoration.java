/*
 * Sets item offsets for a grid of spanCount columns with spacing between cells. The first row gets
 * no top gap and later rows get spacing on top. Left and right insets depend on the column, so the
 * first column has no left inset and the last column has no right inset.
 */
package app.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount;
    public boolean firstRow = false;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Correction that keeps every column the same width once spacing is added
        float itemDecorationSum = (float) spacing * (spanCount - 1);
        float diff = (float) parent.getWidth() - itemDecorationSum;
        int avgWidth = (int) (diff / (float) spanCount);
        int viewWidth = parent.getWidth() / spanCount;
        // With spacing 10, spanCount 3 and width 300: the gaps sum to 20, avgWidth is 280 / 3 =
        // 93, viewWidth is 100, so correctance is 7. Position 0 gets left 0 and right 7, position
        // 1 gets left 3 and right 3, and position 2 gets left 7 and right 0, taking 7, 6 and 7
        // pixels from the three columns.
        int correctance = viewWidth - avgWidth;

        RecyclerView.LayoutParams lastLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int adapterPosition = lastLayoutParams.getViewAdapterPosition();

        // Positions below spanCount form the first row and get no top offset.
        if (adapterPosition < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        // The firstRow field carries state between calls: a first-column item sets it, and the
        // next middle-column item uses and clears it, so offsets for a middle column depend on
        // which item was measured just before.
        if (adapterPosition % spanCount == 0) {
            outRect.left = 0;
            outRect.right = correctance;
            firstRow = true;
        } else if ((adapterPosition + 1) % spanCount == 0) {
            firstRow = false;
            outRect.right = 0;
            outRect.left = correctance;
        } else if (firstRow == true) {
            firstRow = false;
            outRect.left = spacing - correctance;
            if ((adapterPosition + 2) % spanCount != 0) {
                outRect.right = spacing / 2;
            } else {
                outRect.right = outRect.left;
            }
        } else if ((adapterPosition + 2) % spanCount == 0) {
            firstRow = false;
            outRect.left = spacing / 2;
            outRect.right = spacing - correctance;
        } else {
            firstRow = false;
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        outRect.bottom = 0;
    }

}
