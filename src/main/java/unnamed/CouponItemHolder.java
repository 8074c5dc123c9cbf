/*
 * Holds one list row's views and coupon strings for the MyshopResultAdapter passed in as owner;
 * the views start null until something assigns them, and the strings start empty.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

class CouponItemHolder {

	final MyshopResultAdapter owner;
	LinearLayout layout;
	NetworkRoundImageViewForList thumbnail;	
	TextView titleView;
	CheckBox checkBox;

	String code;
	String text;
	String description;

	CouponItemHolder(MyshopResultAdapter o) {
		owner = o;

		layout = null;
		thumbnail = null;
		titleView = null;
		checkBox = null;

		code = "";
		text = "";
		description = "";
	}
}
