/*
 * Computes each grid cell's offsets from its column position and span so every gap in a row equals
 * one margin. A cell's left and right shares are derived from its span index, span size and the
 * column count, with integer division. The top margin goes only to cells in the first row. The
 * RecyclerView must use a GridLayoutManager.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vn.ephoto.valentine.frame.R;

/**
 * Even spacing for the effect grids: the same margin (R.dimen.item_margin) at both screen edges
 * and between the columns, below every row and above the first one. With two columns the row
 * width is split into margin, cell, margin, cell, margin, so each cell is (width - 3 * margin) / 2.
 * A cell that spans every column (a header or an ad row) gets the margin on both sides.
 */
public class MarginDecorationForNonCard extends RecyclerView.ItemDecoration {

    /**
     * Margin in pixels, used for every gap.
     */
    private final int margin;

    public MarginDecorationForNonCard(Context context) {
        this(context.getResources().getDimensionPixelSize(R.dimen.item_margin));
    }

    /**
     * Lets subclasses supply their own margin in pixels instead of R.dimen.item_margin.
     */
    protected MarginDecorationForNonCard(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any other layout manager makes these casts throw ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = layoutManager.getSpanCount();
        int spanIndex = params.getSpanIndex();
        int spanSize = params.getSpanSize();

        // Each column gives up its share of the inner margins: with two columns the left one keeps
        // a full margin on its left and half on its right, the right one the other way round.
        outRect.left = margin - spanIndex * margin / spanCount;
        // For example, with margin 12 and two columns the left cell gets 12 and 6 and the right
        // cell 6 and 12, while a full-width cell gets 12 and 12. With margin 13, integer division
        // gives 6 and 7, which still add up to one margin between the columns.
        outRect.right = (spanIndex + spanSize) * margin / spanCount;
        outRect.bottom = margin;
        // only the first row gets a top margin
        if (position >= 0
                && layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
            // Position is -1 for a view no longer bound to an adapter item, e.g. one being
            // removed; such a view gets no top margin.
            outRect.top = margin;
        }
    }
}
