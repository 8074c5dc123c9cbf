/*
 * List adapter that renders point-usage history rows for the card detail screen from a list given
 * through setUsePointList. getCount treats a null list as empty. getView inflates or reuses a row,
 * alternates its background by position, fills in the day, shop and point text, and colours the
 * point by the entry's mode. getItem and getItemId return null and 0 for every position.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiUseHistroyBean;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class UsePointHistoryAdapter extends BaseAdapter {
    final CardMobileCardDetailFragment fragment;
    ArrayList<ApiUseHistroyBean.UsePointList> usePointList = null;

    public UsePointHistoryAdapter(CardMobileCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged is not called here, so the caller
     * decides when the view refreshes.
     */
    public void setUsePointList(ArrayList<ApiUseHistroyBean.UsePointList> items) {
        this.usePointList = items;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.usePointList == null) {
            return 0;
        }
        return this.usePointList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row to reuse, so a fresh one is inflated
        // from use_point_history_item without attaching it to the parent.
        if (convertView == null) {
            convertView = CardMobileCardDetailFragment.getInflater(this.fragment).inflate(R.layout.use_point_history_item, null);
        }
        // Even positions get #f7f7f7 and odd ones #f3f3f3; for example, rows 0, 1 and 2 come out
        // lighter, darker, lighter.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        }
        TextView history_use_day_text = (TextView) convertView.findViewById(R.id.history_use_day_text);
        TextView history_use_shop_text = (TextView) convertView.findViewById(R.id.history_use_shop_text);
        TextView history_use_empty_text = (TextView) convertView.findViewById(R.id.history_use_empty_text);
        TextView history_use_point_text = (TextView) convertView.findViewById(R.id.history_use_point_text);
        TextView history_use_empty2_text = (TextView) convertView.findViewById(R.id.history_use_empty2_text);
        // Any exception while binding, such as a null mode or a null list, closes the progress
        // dialog and is logged, and the row is still returned.
        try {
            history_use_empty_text.setVisibility(View.GONE);
            history_use_empty2_text.setVisibility(View.GONE);
            // ADD entries get a teal point colour (0, 137, 144) and DEL entries red (231, 31, 35).
            // Any other mode leaves whatever colour the row already had.
            if (this.usePointList.get(position).mode.equals("ADD")) {
                history_use_point_text.setTextColor(Color.rgb(0, 137, 144));
            } else if (this.usePointList.get(position).mode.equals("DEL")) {
                history_use_point_text.setTextColor(Color.rgb(231, 31, 35));
            }
            history_use_day_text.setText(this.usePointList.get(position).day);
            history_use_shop_text.setText(this.usePointList.get(position).shop);
            history_use_point_text.setText(this.usePointList.get(position).point);
        } catch (Exception e) {
            DialogUtil.closeProgress();
            Log.e(CardMobileCardDetailFragment.getTag(this.fragment), "[getView] Exception " + e);
        }
        return convertView;
    }
}
