/*
 * A list adapter for the shop alarm rows in the push settings fragment, backed by a list of
 * JSONObject rows. getView inflates or reuses a row view and fills a fresh MyShopViewHolder with
 * its child views. setViewHolder then reads the row's fields through MyShopUtil and sets the
 * stripe color, image, name and checkbox. It also attaches a MyShopCheckListener that carries the
 * row's shop id, name and noti_yn.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.menu.MocaSettingPushFragment;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyShopListAdapter extends BaseAdapter {
    /**
     * The owning fragment supplies the inflater, context, image loader, log tag and push-enabled
     * state.
     */
    final MocaSettingPushFragment fragment;
    /**
     * Starts empty so getCount returns 0 before setItems runs. setItems swaps in the caller's list
     * by reference rather than copying it.
     */
    ArrayList<JSONObject> items;

    public MyShopListAdapter(MocaSettingPushFragment mocaSettingPushFragment) {
        this.fragment = mocaSettingPushFragment;
        this.items = new ArrayList<>();
    }

    public void setItems(ArrayList<JSONObject> arrayList) {
        this.items = arrayList;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int arg0) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int arg0) {
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup root) {
        // A new holder is built on every call, even for a reused view, so the view lookups below
        // are redone on each bind.
        MyShopViewHolder myShopViewHolder = new MyShopViewHolder(this);
        if (convertView == null) {
            // Inflated with a null parent, so the row's root layout parameters are not resolved
            // against the list.
            convertView = MocaSettingPushFragment.getLayoutInflater(this.fragment).inflate(R.layout.myshop_list_row_recommend_push, null);
        }
        myShopViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.recommend_push_layout);
        myShopViewHolder.image = (NetworkRoundImageViewForList) convertView.findViewById(R.id.recommend_push_image);
        myShopViewHolder.nameText = (TextView) convertView.findViewById(R.id.recommend_push_name);
        myShopViewHolder.alarmCheck = (CheckBox) convertView.findViewById(R.id.recommend_push_alarm_check);
        myShopViewHolder.hiddenCheck = (CheckBox) convertView.findViewById(R.id.recommend_push_hidden_check);
        convertView.setTag(myShopViewHolder);
        setViewHolder(position, myShopViewHolder);
        return convertView;
    }

    private void setViewHolder(int position, MyShopViewHolder holder) {
        // Both visibilities are reset on every bind because a recycled row view may arrive in any
        // earlier state.
        holder.alarmCheck.setVisibility(View.VISIBLE);
        holder.hiddenCheck.setVisibility(View.GONE);
        // Alternates row shading: positions 0, 2, 4 get #f4f3f4 and positions 1, 3, 5 get #f7f7f7.
        if (position % 2 == 0) {
            holder.layout.setBackgroundColor(Color.parseColor("#f4f3f4"));
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
        try {
            JSONObject jSonArr = this.items.get(position);
            String imgUrl = MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getMyshopData(jSonArr, "image_host", "image_url");
            String shopName = MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getMyshopData(jSonArr, "shop_nm");
            String shopId = MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getMyshopData(jSonArr, "shop_id");
            String shopNotiYN = MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getMyshopData(jSonArr, "noti_yn");
            String shopRecomYN = MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getMyshopData(jSonArr, "rcmd_yn");
            // Only the exact string "Y" counts as on; "N", "y" or any other value leaves the row
            // unchecked.
            final boolean ischecked = shopNotiYN.equals("Y");
            final String shopCategory = MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getMyshopData(jSonArr, "category");
            // Runs on every bind, so a row that scrolls back into view passes its shop id and flag
            // to MyShopUtil again.
            MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).makeClippedShopAlarmJsonData(shopId, ischecked);
            // The category picks the placeholder image, which shows while the URL loads or when
            // there is no URL.
            int resourceId = MyShopUtil.getInstance(MocaSettingPushFragment.getActivityContext(this.fragment)).getDefaultImage(MocaSettingPushFragment.getActivityContext(this.fragment), shopCategory);
            holder.image.setDefaultImageResId(resourceId);
            // A blank or all-space URL clears any URL left on a recycled image view, so the
            // placeholder shows instead of the previous row's picture.
            if (imgUrl.trim().length() <= 0) {
                holder.image.resetUrl();
            } else {
                holder.image.setImageUrl(imgUrl, MocaSettingPushFragment.getImageLoader(this.fragment));
            }
            holder.nameText.setText(shopName);
            Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[setViewHolder][myshop]shopName = " + shopName);
            Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[setViewHolder][myshop]imgUrl = " + imgUrl);
            Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[setViewHolder][myshop]shopId = " + shopId);
            Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[setViewHolder][myshop]shopNotiYN = " + shopNotiYN);
            Log.d(MocaSettingPushFragment.getTagName(this.fragment), "[setViewHolder][myshop]shopRecomYN = " + shopRecomYN);
            // When push is disabled, the box is shown unchecked whatever noti_yn says.
            if (MocaSettingPushFragment.isPushEnabledFor(this.fragment)) {
                holder.alarmCheck.setChecked(ischecked);
                holder.alarmCheck.setClickable(true);
            } else {
                holder.alarmCheck.setChecked(false);
                holder.alarmCheck.setClickable(false);
            }
            // Each bind attaches a new listener with this row's values, replacing the one left
            // from the view's previous position.
            holder.alarmCheck.setOnClickListener(new MyShopCheckListener(this, shopId, shopName, shopNotiYN));
        } catch (Exception e) {
            Log.e(MocaSettingPushFragment.getTagName(this.fragment), "[setViewHolder] Exception " + e);
        }
    }
}
