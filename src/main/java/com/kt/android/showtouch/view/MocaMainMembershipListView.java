/*
 * A DragSortListView subclass that only keeps its Context; all list, drag and sort behaviour comes
 * from the library superclass.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mobeta.android.dslv.DragSortListView;

public class MocaMainMembershipListView extends DragSortListView {

    private Context context;
    
    public MocaMainMembershipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
