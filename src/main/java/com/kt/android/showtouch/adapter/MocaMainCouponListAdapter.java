/*
 * Fills coupon rows from BasicListAdapterBean items and can cap the number of rows at a count
 * given to the constructor. getView first hides every optional view and then shows only the text
 * fields that have content, so a recycled row does not keep values from an earlier item. Its image
 * is read from local storage or requested through MocaVolley with a listener. The item type
 * decides the image shape and the theme: COUPON_NEW, COUPON_HOT and COUPON_BEST get a
 * circle-clipped image, a coloured background and an emblem. Other types get a rounded-corner
 * image and the top layout's original background, which was saved as a view tag when the row was
 * first inflated.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R.drawable;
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

import unnamed.MainCouponImageListener;
import unnamed.MainCouponViewHolder;

public class MocaMainCouponListAdapter extends MocaBaseListAdapter {

    private final String TAG = "MocaMainCouponListAdapter";

    private Activity activity;
    /**
     * getView casts each element to BasicListAdapterBean, so every element must be of that type.
     */
    private ArrayList<Object> items;
    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;

    /**
     * Used only when useCount is true, which only the three-argument constructor sets.
     */
    private int count;
    private boolean useCount = false;

    public MocaMainCouponListAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);

        Log.d(TAG, "MocaMainCouponListAdapter");

        this.activity = activity;
        this.items = items;

        constants = MocaConstants.getInstance(activity);
        imageLoader = new MocaVolleyImageLoader(activity);
        useCount = false;

    }

    public MocaMainCouponListAdapter(Activity activity, ArrayList<Object> items, int count) {
        super(activity, items);

        Log.d(TAG, "MocaMainCouponListAdapter");

        this.activity = activity;
        this.items = items;

        constants = MocaConstants.getInstance(activity);
        imageLoader = new MocaVolleyImageLoader(activity);

        // getView reads items.get(position) for each position below this count, so the list needs
        // at least count elements.
        this.count = count;
        useCount = true;
    }

    public static MocaVolleyImageLoader getImageLoader(MocaMainCouponListAdapter adapter) {
        return adapter.imageLoader;
    }

    @Override
    public int getCount() {

        // For example, a count of 3 with a list of 10 gives three rows. The two-argument
        // constructor defers to the superclass count.
        if(useCount) {
            return count;

        } else {
            return super.getCount();
        }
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
            convertView = LayoutInflater.from(activity).inflate(layout.moca_main_coupon_list_item, null);
            // Runs only on a fresh inflate. The top layout's original background Drawable is
            // stored as a tag keyed by this view id, which is a resource id as setTag(int, Object)
            // requires. The tag is never rewritten, so it still holds the original after later
            // setBackgroundResource calls on a recycled row, and the last theme branch restores
            // from it.
            View topLayout = convertView.findViewById(id.moca_main_coupon_list_item_top_layout);
            topLayout.setTag(id.moca_main_coupon_list_item_top_layout, topLayout.getBackground());
        }
        final MainCouponViewHolder holder = createViewHolder(convertView);

        /**
         * Data Management
         */

        //Initial Visibility
        MainCouponViewHolder.getTopLayout(holder).setVisibility(View.GONE);
        // Every optional view starts hidden. A field is shown again only if this item supplies it.
        MainCouponViewHolder.getTopImage(holder).setVisibility(View.GONE);
        MainCouponViewHolder.getBottomLayout(holder).setVisibility(View.GONE);
        MainCouponViewHolder.getBottomImage(holder).setVisibility(View.GONE);

        MainCouponViewHolder.getTitleText(holder).setVisibility(View.GONE);
        MainCouponViewHolder.getSubtitleText(holder).setVisibility(View.GONE);
        MainCouponViewHolder.getPriceText(holder).setVisibility(View.GONE);

        // A null or empty title leaves the view hidden. For example, "" has length 0 and stays
        // GONE.
        if(item.getTitle() != null && item.getTitle().length()>0) {
            Log.d(TAG, "bean.getTitle() : " + item.getTitle());
            MainCouponViewHolder.getTitleText(holder).setVisibility(View.VISIBLE);
            MainCouponViewHolder.getTitleText(holder).setText(item.getTitle());
        }

        if(item.getSubTitle() != null && item.getSubTitle().length()>0) {
            Log.d(TAG, "bean.getDesc1() : " + item.getSubTitle());
            MainCouponViewHolder.getSubtitleText(holder).setVisibility(View.VISIBLE);
            MainCouponViewHolder.getSubtitleText(holder).setText(item.getSubTitle());
        }

        // The second description is shown in the price view, under the same null-or-empty rule.
        if(item.getDesc2() != null && item.getDesc2().length()>0) {
            Log.d(TAG, "bean.getDesc2() : " + item.getDesc2());
            MainCouponViewHolder.getPriceText(holder).setVisibility(View.VISIBLE);
            MainCouponViewHolder.getPriceText(holder).setText(item.getDesc2());
        }

        // Both layouts are hidden during the reset and shown again here, so every row ends with
        // both visible.
        MainCouponViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
        MainCouponViewHolder.getBottomLayout(holder).setVisibility(View.VISIBLE);

        /**
         * Image Mangement
         */
        long imgChgTime = constants.INIT_TIME;
        try {
            imgChgTime = Func.getTimeMillisecond(item.getImgChgDay());
        } catch (ParseException e) {
            Log.e(TAG, "" + e.getMessage());
        }

        // Local Storage에 기 다운로드된 이미지가 있는지 확인한다.
        boolean isExist = imageLoader.checkImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime);

        // Local Storage에 이미지가 기 다운로드 되었다면, ImageView에 바로 적용한다.
        if(isExist == true){

            // The bottom image is made visible only when the file is cached. On the download path
            // it stays GONE from the reset until the listener acts.
            MainCouponViewHolder.getBottomImage(holder).setVisibility(View.VISIBLE);

            // getType() must not be null, because equals is called on it. The three listed types
            // get a circle-clipped bitmap, and all others get a rounded-corner bitmap with
            // argument 0.
            if(item.getType().equals(BasicListAdapterBean.Type.COUPON_NEW) ||
                    item.getType().equals(BasicListAdapterBean.Type.COUPON_HOT) ||
                    item.getType().equals(BasicListAdapterBean.Type.COUPON_BEST) ){
                MainCouponViewHolder.getBottomImage(holder).setImageBitmap(
                        imageLoader.getBitmapClippedCircle(imageLoader.readImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime)));
            } else {
                MainCouponViewHolder.getBottomImage(holder).setImageBitmap(
                        imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime), 0));
            }
            // Local Storage에 이미지가 아직 다운로드 되지 않았다면, 다운로드를 시도한다.
        } else {
            // The request URL is host and path joined with no separator. The listener receives the
            // holder so it can fill this row later.
            MocaVolley.getImageLoader().
                    get(item.getImgHost() + item.getImgUrl(), new MainCouponImageListener(this, holder, item));
        }

        /**
         * Theme Management
         */
        Log.d(TAG,"타입 >>>>>>> " + item.getType() );
        // Only these three types set a coloured background and an emblem. Any other type gets the
        // layout's original background back, and the emblem stays hidden.
        if(item.getType().equals(BasicListAdapterBean.Type.COUPON_NEW)){

            MainCouponViewHolder.getTopLayout(holder).setBackgroundResource(drawable.list_coupon_background_green);
            // The emblem is set as the image view's background and made visible. The reset at the
            // top hides it again on the next call, so other types never show a stale emblem.
            MainCouponViewHolder.getTopImage(holder).setBackgroundResource(drawable.list_coupon_emblem_new);
            MainCouponViewHolder.getTopImage(holder).setVisibility(View.VISIBLE);


        } else if(item.getType().equals(BasicListAdapterBean.Type.COUPON_HOT)){

            MainCouponViewHolder.getTopLayout(holder).setBackgroundResource(drawable.list_coupon_background_purple);
            MainCouponViewHolder.getTopImage(holder).setBackgroundResource(drawable.list_coupon_emblem_hot);
            MainCouponViewHolder.getTopImage(holder).setVisibility(View.VISIBLE);

        } else if(item.getType().equals(BasicListAdapterBean.Type.COUPON_BEST)) {

            MainCouponViewHolder.getTopLayout(holder).setBackgroundResource(drawable.list_coupon_background_pink);
            MainCouponViewHolder.getTopImage(holder).setBackgroundResource(drawable.list_coupon_emblem_best);
            MainCouponViewHolder.getTopImage(holder).setVisibility(View.VISIBLE);
        } else {
            RelativeLayout topLayout = MainCouponViewHolder.getTopLayout(holder);
            // Restores the exact Drawable object saved at inflate time.
            topLayout.setBackgroundDrawable((Drawable) topLayout.getTag(id.moca_main_coupon_list_item_top_layout));
        }

        // (4) Adapter가 관리하는 View(리스트뷰에 보여지는 View)를 반환한다.
        return convertView;
    }

    /**
     * Finds the two layouts, two images and three text views by id and stores them in a new
     * holder.
     */
    private MainCouponViewHolder createViewHolder(View item) {

        MainCouponViewHolder viewHolder = new MainCouponViewHolder(this, null);

        MainCouponViewHolder.setTopLayout(viewHolder, (RelativeLayout) item.findViewById(id.moca_main_coupon_list_item_top_layout));
        MainCouponViewHolder.setTopImage(viewHolder, (ImageView) item.findViewById(id.moca_main_coupon_list_item_top_image));

        MainCouponViewHolder.setBottomLayout(viewHolder, (RelativeLayout) item.findViewById(id.moca_main_coupon_list_item_bottom_layout));
        MainCouponViewHolder.setBottomImage(viewHolder, (ImageView) item.findViewById(id.moca_main_coupon_list_item_bottom_image));

        MainCouponViewHolder.setTitleText(viewHolder, (TextView) item.findViewById(id.moca_main_coupon_list_item_title));
        MainCouponViewHolder.setSubtitleText(viewHolder, (TextView) item.findViewById(id.moca_main_coupon_list_item_subtitle));
        MainCouponViewHolder.setPriceText(viewHolder, (TextView) item.findViewById(id.moca_main_coupon_list_item_price));

        return viewHolder;
    }
}
