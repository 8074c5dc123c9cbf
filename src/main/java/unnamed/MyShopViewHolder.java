/*
 * Holds the child views of one shop alarm row so MyShopListAdapter can fill them. The adapter
 * assigns every view field right after construction.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.view.NetworkRoundImageViewForList;

class MyShopViewHolder {
    final MyShopListAdapter adapter;
    CheckBox alarmCheck;
    CheckBox hiddenCheck;
    NetworkRoundImageViewForList image;
    LinearLayout layout;
    TextView nameText;

    MyShopViewHolder(MyShopListAdapter myShopListAdapter) {
        this.adapter = myShopListAdapter;
        // All view fields start null and are assigned in getView before setViewHolder reads them.
        this.image = null;
        this.nameText = null;
        this.alarmCheck = null;
        this.hiddenCheck = null;
        this.layout = null;
    }
}
