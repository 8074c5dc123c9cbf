/*
 * Fills each list row from a BasicListAdapterBean and shows it in one of two sub-layouts, chosen
 * by whether the row position is even or odd. getView inflates a row or reuses the recycled one,
 * then builds a new view holder over its views. For each of the two image views it takes the
 * cached file from local storage through this adapter's MocaVolleyImageLoader when one matches the
 * item's host, url and change time. Otherwise it asks MocaVolley's shared loader for the image and
 * passes a listener that holds this adapter, the holder and the item. The four text views are
 * filled last.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import unnamed.FranchiseRecentlyFirstImageListener;
import unnamed.FranchiseRecentlySecondImageListener;
import unnamed.FranchiseRecentlyViewHolder;

public class MocaFranchiseRecentlyListAdapter extends MocaBaseListAdapter {

    private final String TAG = "MocaFranchiseRecentlyListAdapter";

    private Activity activity;
    /**
     * The same list is handed to the superclass. getView reads it by position and casts each
     * element to BasicListAdapterBean, so an element of any other type throws ClassCastException.
     */
    private ArrayList<Object> items;
    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;

    public MocaFranchiseRecentlyListAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);

        Log.d(TAG, "MocaFranchiseRecentlyListAdapter");

        this.activity = activity;
        this.items = items;

        constants = MocaConstants.getInstance(activity);
        // Each adapter has its own loader. It checks for cached files, reads them and rounds them
        // into bitmaps.
        imageLoader = new MocaVolleyImageLoader(activity);

    }

    /**
     * Static accessor that lets code outside this class, given an adapter, reach that adapter's
     * private loader.
     */
    public static MocaVolleyImageLoader getImageLoader(MocaFranchiseRecentlyListAdapter adapter) {
        return adapter.imageLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // (1) ArrayList에서 아이템 객체 가져오기
        final BasicListAdapterBean item = (BasicListAdapterBean) items.get(position);

        Log.d(TAG, "position new: " +position);
        // (2) findViewByID()를 통해 가져온 resource를 저장할 ViewHolder객체 가져오기
        // [중요]
        // convertView가 null이 아니면 convertView를 재활용하고, 그게 아니면 새로 inflate한다.
        if (convertView == null) {
            // Because the parent is null, the layout parameters of the XML root are not applied
            // when the row is inflated.
            convertView = LayoutInflater.from(activity).inflate(layout.moca_franchise_recently_list_item, null);
        }
        // A new holder is built on every call, for both recycled and new views. No tag caches it,
        // so each call looks up every view by id again.
        final FranchiseRecentlyViewHolder holder = createViewHolder(convertView);

        // Even positions show the top layout and odd positions show the bottom layout. For
        // example, position 4 shows top and hides bottom, and position 5 does the reverse. Both
        // visibilities are set on every call, so a recycled row from the other parity is reset.
        if(position%2 == 0) {
            Log.d(TAG, "position2 : " +position);
            FranchiseRecentlyViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
            FranchiseRecentlyViewHolder.getBottomLayout(holder).setVisibility(View.GONE);
        } else {
            Log.d(TAG, "position1 : " +position);
            FranchiseRecentlyViewHolder.getBottomLayout(holder).setVisibility(View.VISIBLE);
            FranchiseRecentlyViewHolder.getTopLayout(holder).setVisibility(View.GONE);
        }

        // (3) ArrayList에 들어있는 아이템 객체 정보로 UI를 갱신한다.
        // ListView에 들어갈 View(item 1개)의 recycle 횟수만큼 호출된다.

        //이미지 처리
        long imgChgTime = constants.INIT_TIME;
        try {
            // If the date cannot be parsed, imgChgTime keeps constants.INIT_TIME, and that value
            // goes to both the cache check and the file read.
            imgChgTime = Func.getTimeMillisecond(item.getImgChgDay());
        } catch (ParseException e) {
            Log.e(TAG, "" + e.getMessage());
        }

        // Local Storage에 기 다운로드된 이미지가 있는지 확인한다.
        boolean isExist = imageLoader.checkImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime);

        // Local Storage에 이미지가 기 다운로드 되었다면, ImageView에 바로 적용한다.
        if(isExist == true){
            // Only the cached branch sets the view to VISIBLE. The download branch leaves whatever
            // visibility the recycled view had until the listener runs.
            FranchiseRecentlyViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
                    // The second argument to getRoundedCornerBitmap is 0 for this image and 2 for
                    // the thumbnail below.
                    FranchiseRecentlyViewHolder.getImageView(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap( imageLoader.readImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime), 0 ));

        // Local Storage에 이미지가 아직 다운로드 되지 않았다면, 다운로드를 시도한다.
        } else {
            MocaVolley.getImageLoader().
                    get(item.getImgHost() + item.getImgUrl(), new FranchiseRecentlyFirstImageListener(this, holder, item));
        }

        // Local Storage에 기 다운로드된 이미지가 있는지 확인한다.
        boolean isThumbExist = imageLoader.checkImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime);

        // Local Storage에 이미지가 기 다운로드 되었다면, ImageView에 바로 적용한다.
        if(isThumbExist == true){
            FranchiseRecentlyViewHolder.getThumbImage(holder).setVisibility(View.VISIBLE);
            FranchiseRecentlyViewHolder.getThumbImage(holder).setImageBitmap( imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime), 2 ));

            // Local Storage에 이미지가 아직 다운로드 되지 않았다면, 다운로드를 시도한다.
        } else {
            // A separate listener type serves the thumbnail view, requested with the same URL and
            // the same cache key as the logo.
            MocaVolley.getImageLoader().
                    get(item.getImgHost() + item.getImgUrl(), new FranchiseRecentlySecondImageListener(this, holder, item));
        }

        // The text is set on every call, which overwrites whatever a recycled row showed before.
        FranchiseRecentlyViewHolder.getTitleText(holder).setText(item.getTitle());
        FranchiseRecentlyViewHolder.getSubtitleText(holder).setText(item.getSubTitle());

        FranchiseRecentlyViewHolder.getPriceText(holder).setText(item.getTitle());
        FranchiseRecentlyViewHolder.getDateText(holder).setText(item.getSubTitle());

        // (4) Adapter가 관리하는 View(리스트뷰에 보여지는 View)를 반환한다.
        return convertView;
    }

    /**
     * Looks up the eight child views by id in the given row and stores each one in a new holder
     * through the holder's static setters. The holder is built with a null second argument.
     */
    private FranchiseRecentlyViewHolder createViewHolder(View item) {

        FranchiseRecentlyViewHolder viewHolder = new FranchiseRecentlyViewHolder(this, null);
        FranchiseRecentlyViewHolder.setTitleText(viewHolder, (TextView) item.findViewById(id.moca_franchise_recently_list_title));
        FranchiseRecentlyViewHolder.setSubtitleText(viewHolder, (TextView) item.findViewById(id.moca_franchise_recently_list_subtitle));
        FranchiseRecentlyViewHolder.setPriceText(viewHolder, (TextView) item.findViewById(id.moca_franchise_recently_list_right_title));
        FranchiseRecentlyViewHolder.setDateText(viewHolder, (TextView) item.findViewById(id.moca_franchise_recently_list_right_subtitle));
        FranchiseRecentlyViewHolder.setImageView(viewHolder, (ImageView) item.findViewById(id.moca_franchise_recently_list_logo));
        FranchiseRecentlyViewHolder.setThumbImage(viewHolder, (ImageView) item.findViewById(id.moca_franchise_recently_list_thumb_background));
        FranchiseRecentlyViewHolder.setTopLayout(viewHolder, (RelativeLayout) item.findViewById(id.moca_franchise_recently_list_layout_top));
        FranchiseRecentlyViewHolder.setBottomLayout(viewHolder, (RelativeLayout) item.findViewById(id.moca_franchise_recently_list_layout_bottom));

        return viewHolder;
    }
}
