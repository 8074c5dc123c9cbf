/*
 * A DragSortListView subclass that is built only from XML attributes and adds nothing beyond
 * storing its Context.
 */
package com.kt.android.showtouch.fragment.mobilecard.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mobeta.android.dslv.DragSortListView;

public class MobileCardManageListView extends DragSortListView {

	private Context context;

	public MobileCardManageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
	}


}
