/*
 * Drag-sortable list view that can be inflated from XML: it supplies the (Context, AttributeSet)
 * constructor and keeps the context.
 */
package com.kt.android.showtouch.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mobeta.android.dslv.DragSortListView;

public class MocaMainMobileCardListView extends DragSortListView {

	private Context context;
	
	public MocaMainMobileCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
}
