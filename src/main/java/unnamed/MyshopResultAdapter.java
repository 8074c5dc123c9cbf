/*
 * Adapter for shop search results held as a JSON array. setData stores the array and records the
 * shop list type on the fragment. getView inflates or reuses a row and binds a fresh
 * CouponItemHolder to it. Binding routes each JSON field through cached slots on the fragment:
 * values are written there, then read back to fill the holder, thumbnail, title and check box. The
 * check box tag holds the holder, so MyshopClipCheckListener can reach the row's shop id, name and
 * clip flag.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.kt.android.showtouch.view.NetworkRoundImageViewForList;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.kt.android.showtouch.R;

public class MyshopResultAdapter extends BaseAdapter {

    final MocaNewSearchMyshopFragment fragment;

    /**
     * Result rows; null means no data, which getCount reports as zero rows.
     */
    JSONArray data;

    public MyshopResultAdapter(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
        data = null;
    }

    public void setData(int shopList, JSONArray jsonarr)
    {
        // data is cleared first and assigned last, and jsonarr is dereferenced for logging in
        // between; a null jsonarr therefore leaves data null and the shop list type unchanged.
        data = null;
        try {
            // toString(5) pretty-prints with a five-space indent; its JSONException is only logged
            // and does not stop the update.
            Log.d(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[myshop_search][setData]jsonarr = ")).append(jsonarr.toString(5)).toString());
        } catch(JSONException e) {
            Log.e(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[setData] JSONException ")).append(e).toString());
        }
        MocaNewSearchMyshopFragment.setShopListType(fragment, shopList);
        data = jsonarr;
    }

    @Override
    public int getCount()
    {
        int cnt = 0;
        if(data != null)
            cnt = data.length();
        return cnt;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new holder is made on every call, even for a recycled row, and the views are looked up
        // again before the holder is set as the row tag.
        CouponItemHolder holder = new CouponItemHolder(this);
        if(convertView == null)
            convertView = MocaNewSearchMyshopFragment.getLayoutInflater(fragment).inflate(R.layout.myshop_search_result_item, null);
        holder.layout = (LinearLayout)convertView.findViewById(R.id.myshop_search_result_layout);
        holder.thumbnail = (NetworkRoundImageViewForList)convertView.findViewById(R.id.myshop_search_result_image);
        holder.titleView = (TextView)convertView.findViewById(R.id.myshop_search_result_title);
        holder.checkBox = (CheckBox)convertView.findViewById(R.id.myshop_search_result_check);
        convertView.setTag(holder);
        bindViewHolder(position, holder);
        return convertView;
    }

    private void bindViewHolder(int pos, CouponItemHolder holder)
    {
        holder.checkBox.setVisibility(View.VISIBLE);
        // Background alternates by position parity: position 4 gets #f4f3f4 and position 5 gets
        // #f7f7f7.
        if(pos % 2 == 0) holder.layout.setBackgroundColor(Color.parseColor("#f4f3f4"));
        else holder.layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
        try
        {
            JSONObject jData = data.getJSONObject(pos);
            // When a row has no clip_yn, the cached value from the previously bound row stays and
            // ends up in holder.code.
            if(jData.has("clip_yn"))
                MocaNewSearchMyshopFragment.setCachedRecommendArg(fragment, jData.getString("clip_yn"));
            // Only types 0 and 1 fill the cached slots, and they differ only in the host key for
            // the image URL, image_host versus m_host; for any other type the slots keep what the
            // previous bind stored.
            switch(MocaNewSearchMyshopFragment.getShopListType(fragment))
            {
            default:
                break;

            case 0:
                MocaNewSearchMyshopFragment.setCachedSearchArg(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "image_host", "image_url"));
                MocaNewSearchMyshopFragment.setCachedClipArg(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "shop_nm"));
                MocaNewSearchMyshopFragment.setCachedArgB(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "shop_id"));
                MocaNewSearchMyshopFragment.setCachedArgC(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "category"));
                break;

            case 1:
                MocaNewSearchMyshopFragment.setCachedSearchArg(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "m_host", "image_url"));
                MocaNewSearchMyshopFragment.setCachedClipArg(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "shop_nm"));
                MocaNewSearchMyshopFragment.setCachedArgB(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "shop_id"));
                MocaNewSearchMyshopFragment.setCachedArgC(fragment, MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getMyshopData(jData, "category"));
                break;
            }
            // The holder takes the clip flag as code, the shop id as text and the shop name as
            // description; MyshopClipCheckListener later reads these.
            holder.code = MocaNewSearchMyshopFragment.getCachedRecommendArg(fragment);
            holder.text = MocaNewSearchMyshopFragment.getCachedArgB(fragment);
            holder.description = MocaNewSearchMyshopFragment.getCachedClipArg(fragment);
            // The category selects the resource set as the thumbnail's default image.
            int defaultImage = MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).getDefaultImage(MocaNewSearchMyshopFragment.getFragmentContext(fragment), MocaNewSearchMyshopFragment.getCachedArgC(fragment));
            holder.thumbnail.setDefaultImageResId(defaultImage);
            // A URL that is blank after trimming, e.g. only spaces, resets the thumbnail instead
            // of starting a load; any other URL is loaded through the fragment's mImageLoader.
            if(MocaNewSearchMyshopFragment.getCachedSearchArg(fragment).trim().length() <= 0) holder.thumbnail.resetUrl();
            else holder.thumbnail.setImageUrl(MocaNewSearchMyshopFragment.getCachedSearchArg(fragment), fragment.mImageLoader);
            holder.titleView.setText(MocaNewSearchMyshopFragment.getCachedClipArg(fragment));
            Log.d(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[myshop_search]imgUrl = ")).append(MocaNewSearchMyshopFragment.getCachedSearchArg(fragment)).toString());
            Log.d(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[myshop_search]shopName = ")).append(MocaNewSearchMyshopFragment.getCachedClipArg(fragment)).toString());
            Log.d(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[myshop_search]shopId = ")).append(MocaNewSearchMyshopFragment.getCachedArgB(fragment)).toString());
            // The check state comes from MyShopUtil's stored clips for this shop id, not from
            // clip_yn.
            holder.checkBox.setChecked(MyShopUtil.getInstance(MocaNewSearchMyshopFragment.getFragmentContext(fragment)).isClippedShop(MocaNewSearchMyshopFragment.getCachedArgB(fragment)));
            // Tagging the check box with the holder lets the click listener read this row's data;
            // a new listener is attached on every bind.
            holder.checkBox.setTag(holder);
            holder.checkBox.setOnClickListener(new MyshopClipCheckListener(this));
        }
        catch (JSONException e)
        {
            // A JSON error stops binding partway through, and the row's remaining views keep what
            // they showed before.
            Log.e(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[setViewHolder] JSONException ")).append(e).toString());
        }
    }
}
