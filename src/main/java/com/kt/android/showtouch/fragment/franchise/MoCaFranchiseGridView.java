package com.kt.android.showtouch.fragment.franchise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * When expanded, this grid measures itself tall enough for all of its rows, instead of fitting the
 * height the parent offers.
 */
public class MoCaFranchiseGridView extends GridView {

    boolean expanded = false;

    public MoCaFranchiseGridView(Context context) {
        super(context);
    }

    public MoCaFranchiseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoCaFranchiseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.


            int expandSpec =MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
            // The hint is Integer.MAX_VALUE >> 7 = 16,777,215 px with AT_MOST, so the grid gets as
            // much height as its rows need.
            super.onMeasure(widthMeasureSpec, expandSpec);

            // The measured height is stored in the layout params so the parent keeps the full
            // height on later layout passes.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure pass. This setter does not request layout itself.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
