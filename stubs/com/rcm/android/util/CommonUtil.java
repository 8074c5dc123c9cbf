/*
 * Stand-in for the vendor utility jar's CommonUtil (com.rcm.android.util, not served by any
 * registry): the number formats, list-height and dp helpers and the launcher badge the app calls.
 */
package com.rcm.android.util;

import java.text.DecimalFormat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class CommonUtil {

	private CommonUtil() {
	}

	/** A rate without needless decimals: 12.5 gives "12.5", 10.0 gives "10", 3.333 gives "3.33". */
	public static String PointNumber(double value) {
		return PointNumber(value, 2);
	}

	/** The same with at most the given number of decimals, rounded half up. */
	public static String PointNumber(double value, int digits) {
		StringBuilder pattern = new StringBuilder("0");
		for (int i = 0; i < digits; i++) {
			pattern.append(i == 0 ? ".#" : "#");
		}
		DecimalFormat format = new DecimalFormat(pattern.toString());
		format.setRoundingMode(java.math.RoundingMode.HALF_UP);
		return format.format(value);
	}

	/** An amount with thousands separators and the won sign, e.g. 1500 gives "1,500원". */
	public static String getMoneyConvert(int money) {
		return toNumFormat(money) + "원";
	}

	/** Thousands separators, e.g. 12345 gives "12,345". */
	public static String toNumFormat(int num) {
		return new DecimalFormat("#,##0").format(num);
	}

	public static int convertDipsToPixels(Context context, int dips) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips,
				context.getResources().getDisplayMetrics()) + 0.5f);
	}

	/** Sets the list's height to the sum of its rows and dividers, for a list inside a scroll view. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = measureRows(listView, adapter);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			return;
		}
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/** The height that the list's visible rows take; for an ExpandableListView its groups and open children. */
	public static int getTotalExpandableListViewHeight(String tag, ListView listView) {
		if (listView == null || listView.getAdapter() == null) {
			return 0;
		}
		int height;
		int rows;
		if (listView instanceof ExpandableListView) {
			ExpandableListView elv = (ExpandableListView) listView;
			ExpandableListAdapter adapter = elv.getExpandableListAdapter();
			if (adapter == null) {
				return 0;
			}
			int widthSpec = View.MeasureSpec.makeMeasureSpec(elv.getWidth(), View.MeasureSpec.AT_MOST);
			height = 0;
			rows = 0;
			for (int g = 0; g < adapter.getGroupCount(); g++) {
				height += measure(adapter.getGroupView(g, elv.isGroupExpanded(g), null, elv), widthSpec);
				rows++;
				if (elv.isGroupExpanded(g)) {
					for (int c = 0; c < adapter.getChildrenCount(g); c++) {
						height += measure(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, elv), widthSpec);
						rows++;
					}
				}
			}
		} else {
			height = measureRows(listView, listView.getAdapter());
			rows = listView.getAdapter().getCount();
		}
		height += listView.getDividerHeight() * Math.max(0, rows - 1);
		Log.d("CommonUtil", "[" + tag + "] list height = " + height);
		return height;
	}

	/** Shows the count on the launcher icon through the badge broadcast that launchers read. */
	public static void updateLauncherBadge(Context context, int count) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ComponentName component = launch != null ? launch.getComponent() : null;
		if (component == null) {
			return;
		}
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", component.getPackageName());
		intent.putExtra("badge_count_class_name", component.getClassName());
		context.sendBroadcast(intent);
	}

	private static int measureRows(ListView listView, ListAdapter adapter) {
		int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			total += measure(adapter.getView(i, null, listView), widthSpec);
		}
		return total;
	}

	private static int measure(View item, int widthSpec) {
		if (item == null) {
			return 0;
		}
		if (item.getLayoutParams() == null) {
			item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return item.getMeasuredHeight();
	}
}
