// Stand-in for the ChipsLayoutManager library (not served): only the members this app calls.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays all items out left to right in rows that wrap at the list's width (or after
 * maxViewsInRow items). The rows do not scroll: the list grows to hold them all.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_DEFAULT = 0;
    /** Row strategy 1: the views of a row are widened to fill the row. */
    private static final int STRATEGY_FILL_VIEW = 1;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        /** Vertical gravity of the items in their row when no resolver is set. */
        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        /** Rows never scroll here; the callers turn scrolling off. */
        public Builder setScrollingEnabled(boolean enabled) {
            // The argument is ignored in this stub, which never scrolls; the library scrolls by
            // default and stops only when it is passed false.
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            manager.maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        /** Only HORIZONTAL (rows) is laid out. */
        public Builder setOrientation(int orientation) {
            // The argument is ignored here and only rows are laid out, unlike the library, which
            // lays out columns for its vertical orientation.
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            manager.rowStrategy = strategy;
            return this;
        }

        /** Whether the row strategy applies to the last row too. */
        public Builder withLastRow(boolean withLastRow) {
            manager.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }

    private int childGravity = Gravity.TOP;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean withLastRow;

    private ChipsLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is bound and placed on each layout pass, with none recycled off screen,
        // unlike the library, which lays out only the items in view.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = itemWidth(view);
            if (!row.isEmpty() && (x + width > right || row.size() >= maxViewsInRow)) {
                top = layoutRow(row, top, right, false);
                row.clear();
                x = getPaddingLeft();
            }
            row.add(view);
            x += width;
        }
        if (!row.isEmpty()) {
            layoutRow(row, top, right, true);
        }
    }

    /** Places one row at top and returns the top of the next row. */
    private int layoutRow(List<View> row, int top, int right, boolean lastRow) {
        if (rowStrategy == STRATEGY_FILL_VIEW && (!lastRow || withLastRow)) {
            int used = 0;
            for (View view : row) {
                used += itemWidth(view);
            }
            int extra = (right - getPaddingLeft() - used) / row.size();
            if (extra > 0) {
                for (View view : row) {
                    int width = view.getMeasuredWidth() + extra;
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                }
            }
        }
        int rowHeight = 0;
        for (View view : row) {
            rowHeight = Math.max(rowHeight, itemHeight(view));
        }
        int x = getPaddingLeft();
        for (View view : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(getPosition(view)) : childGravity;
            int offset = 0;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    offset = (rowHeight - itemHeight(view)) / 2;
                    break;
                case Gravity.BOTTOM:
                    offset = rowHeight - itemHeight(view);
                    break;
            }
            int left = x + lp.leftMargin;
            int childTop = top + offset + lp.topMargin;
            layoutDecorated(view, left, childTop, left + getDecoratedMeasuredWidth(view),
                    childTop + getDecoratedMeasuredHeight(view));
            x += itemWidth(view);
        }
        return top + rowHeight;
    }

    private int itemWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int itemHeight(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }
}
