/*
 * Fills each search-result row from a BasicListAdapterBean, with one logo image and one text view.
 * getView inflates a row or reuses the recycled one, builds a new holder over it and works out the
 * image's change time from the item. It then shows a cached bitmap read through this adapter's
 * MocaVolleyImageLoader, or requests the image through MocaVolley's shared loader with a listener
 * that gets the adapter, the holder and the item. The single text view receives the item's
 * subtitle.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R.id;
import com.kt.android.showtouch.R.layout;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.FranchiseSearchImageListener;
import unnamed.FranchiseSearchViewHolder;

public class MocaFranchiseSearchListAdapter extends MocaBaseListAdapter {

    private final String TAG = "MocaFranchiseSearchListAdapter";

    private Activity activity;
    /**
     * getView casts each element to BasicListAdapterBean, so every element must be of that type.
     */
    private ArrayList<Object> items;
    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;

    public MocaFranchiseSearchListAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);

        Log.d(TAG, "MocaFranchiseSearchListAdapter");

        this.activity = activity;
        this.items = items;

        constants = MocaConstants.getInstance(activity);
        // Each adapter owns one loader, used for the cache check, the file read and the
        // rounded-corner bitmap.
        imageLoader = new MocaVolleyImageLoader(activity);

    }

    /**
     * Static accessor that returns the given adapter's private loader to code outside the class.
     */
    public static MocaVolleyImageLoader getImageLoader(MocaFranchiseSearchListAdapter adapter) {
        return adapter.imageLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // (1) ArrayList에서 아이템 객체 가져오기
        final BasicListAdapterBean item = (BasicListAdapterBean) items.get(position);

        Log.d(TAG, "position : " +position);
        // (2) findViewByID()를 통해 가져온 resource를 저장할 ViewHolder객체 가져오기
        // [중요]
        // convertView가 null이 아니면 convertView를 재활용하고, 그게 아니면 새로 inflate한다.
        if (convertView == null) {
            // A row is inflated only when no recycled view is supplied. With a null parent, the
            // XML root's layout parameters are not applied.
            convertView = LayoutInflater.from(activity).inflate(layout.moca_franchise_search_list_item, null);
        }
        // The holder is rebuilt from findViewById on every call rather than kept on the view.
        final FranchiseSearchViewHolder holder = createViewHolder(convertView);

        // (3) ArrayList에 들어있는 아이템 객체 정보로 UI를 갱신한다.
        // ListView에 들어갈 View(item 1개)의 recycle 횟수만큼 호출된다.
        /********************************************************
         * Image management
         *******************************************************/
        long imgChgTime = constants.INIT_TIME;
        try {
            // A parse failure is logged and imgChgTime keeps constants.INIT_TIME, so the cache
            // check still runs with that default.
            imgChgTime = Func.getTimeMillisecond(item.getImgChgDay());
        } catch (ParseException e) {
            Log.e(TAG, "" + e.getMessage());
        }

        // Local Storage에 기 다운로드된 이미지가 있는지 확인한다.
        boolean isExist = imageLoader.checkImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime);

        // Local Storage에 이미지가 기 다운로드 되었다면, ImageView에 바로 적용한다.
        if(isExist == true){
            // Visibility is set only when the file is cached. On the download path the logo keeps
            // its recycled state until the listener updates it.
            FranchiseSearchViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
            FranchiseSearchViewHolder.getImageView(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime), 0 ));
            // Local Storage에 이미지가 아직 다운로드 되지 않았다면, 다운로드를 시도한다.
        } else {
            // The URL is host plus path with no separator, the same pair the cache check uses.
            MocaVolley.getImageLoader().
                    get(item.getImgHost() + item.getImgUrl(), new FranchiseSearchImageListener(this, holder, item));
        }
        /********************************************************
         * Data management
         *******************************************************/
        FranchiseSearchViewHolder.getTitleText(holder).setText(item.getSubTitle());
        // (4) Adapter가 관리하는 View(리스트뷰에 보여지는 View)를 반환한다.
        return convertView;
    }

    /**
     * Finds the title text view and the logo image view in the row and stores them in a new
     * holder.
     */
    private FranchiseSearchViewHolder createViewHolder(View item) {

        FranchiseSearchViewHolder viewHolder = new FranchiseSearchViewHolder(this, null);
        FranchiseSearchViewHolder.setTitleText(viewHolder, (TextView) item.findViewById(id.moca_franchise_search_list_item_title));
        FranchiseSearchViewHolder.setImageView(viewHolder, (ImageView) item.findViewById(id.moca_franchise_search_list_item_logo));

        return viewHolder;
    }
}
