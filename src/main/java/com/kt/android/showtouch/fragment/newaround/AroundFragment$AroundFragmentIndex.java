/*
 * Declares the pager's category tab positions, 0 to 8 in the same order as the adapter's pages,
 * with -1 as an unset marker, plus a load-finished callback that takes a log tag.
 */
package com.kt.android.showtouch.fragment.newaround;

public interface AroundFragment$AroundFragmentIndex {
	public void onAroundFragmentLoadFinish(String logTag);
	
	public static final int AROUND_INIT_IDX = -1;
	public static final int AROUND_ALL_IDX = 0;
	public static final int AROUND_FOOD_IDX = 1;
	public static final int AROUND_DESSERT_IDX = 2;
	public static final int AROUND_DRINK_IDX = 3;
	public static final int AROUND_BEAUTY_IDX = 4;
	public static final int AROUND_LIFE_IDX = 5;
	public static final int AROUND_FASHION_IDX = 6;
	public static final int AROUND_LEISURE_IDX = 7;
	public static final int AROUND_ETC_IDX = 8;
}
