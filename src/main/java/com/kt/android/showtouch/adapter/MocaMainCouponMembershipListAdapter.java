/*
 * Fills rows for membership, brand and gift-card entries from BasicListAdapterBean items. getView
 * first resets every view it may change, including visibility, the top background's colour filter
 * and the subtitle's minimum height. It then joins the title and subtitle into one text, works out
 * the image change time and branches on the item type. Each of the three known types takes its
 * image from local storage or requests it through MocaVolley with its own listener. An unknown
 * type leaves both layouts hidden.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import unnamed.MainCouponMembershipFirstImageListener;
import unnamed.MainCouponMembershipSecondImageListener;
import unnamed.MainCouponMembershipThirdImageListener;
import unnamed.MainCouponMembershipViewHolder;

public class MocaMainCouponMembershipListAdapter extends MocaBaseListAdapter {

    private final String TAG = "MocaMainCouponListAdapter";

    private Activity activity;
    /**
     * getView casts each element to BasicListAdapterBean, so every element must be of that type.
     */
    private ArrayList<Object> items;
    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;

    public MocaMainCouponMembershipListAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);

        Log.d(TAG, "MocaMainCouponListAdapter");

        this.activity = activity;
        this.items = items;

        constants = MocaConstants.getInstance(activity);
        // Each adapter owns one loader for cache checks, file reads and rounded-corner bitmaps.
        imageLoader = new MocaVolleyImageLoader(activity);

    }

    /**
     * Static accessor that returns the given adapter's private loader.
     */
    public static MocaVolleyImageLoader getImageLoader(MocaMainCouponMembershipListAdapter adapter) {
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
            // Inflated only when no recycled view is supplied. The holder below is still rebuilt
            // on every call.
            convertView = LayoutInflater.from(activity).inflate(layout.moca_main_coupon_membership_list_item, null);
        }
        final MainCouponMembershipViewHolder holder = createViewHolder(convertView);


        // (3) ArrayList에 들어있는 아이템 객체 정보로 UI를 갱신한다.
        // ListView에 들어갈 View(item 1개)의 recycle 횟수만큼 호출된다.
        /**
         * Initial Data Management
         */

        MainCouponMembershipViewHolder.getTopLayout(holder).setVisibility(View.GONE);
        // Removes the tint that a previous membership row may have left on a recycled background.
        // The null check skips layouts that have no background.
        if (MainCouponMembershipViewHolder.getTopLayout(holder).getBackground() != null)
            MainCouponMembershipViewHolder.getTopLayout(holder).getBackground().clearColorFilter();
        MainCouponMembershipViewHolder.getBottomLayout(holder).setVisibility(View.GONE);
        MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.GONE);
        MainCouponMembershipViewHolder.getTitleText(holder).setVisibility(View.GONE);
        MainCouponMembershipViewHolder.getSubtitleText(holder).setVisibility(View.GONE);
        // Pairs with the gift-card branch, which raises the minimum height. Resetting it here
        // stops that height from carrying over to other types.
        MainCouponMembershipViewHolder.getSubtitleText(holder).setMinHeight(0);

        // The title alone is shown in the subtitle view. When a subtitle is also present the two
        // are joined with a space, for example "A" and "B" give "A B". Empty strings are not
        // filtered, so an empty title still makes the view visible. A subtitle without a title is
        // not shown.
        if(item.getTitle() != null) {
            Log.d(TAG, "bean.getTitle() : " + item.getTitle());
            MainCouponMembershipViewHolder.getSubtitleText(holder).setVisibility(View.VISIBLE);
            MainCouponMembershipViewHolder.getSubtitleText(holder).setText(item.getTitle());

            if(item.getSubTitle() != null) {
                Log.d(TAG, "bean.getSubTitle() : " + item.getSubTitle());
                MainCouponMembershipViewHolder.getSubtitleText(holder).setText( item.getTitle() + " " + item.getSubTitle() );
            }
        }

        /**
         * Image Management
         */
        long imgChgTime = constants.INIT_TIME;
        try {
            // On a parse failure imgChgTime stays constants.INIT_TIME, and every branch below uses
            // it as the change time.
            imgChgTime = Func.getTimeMillisecond(item.getImgChgDay());
        } catch (ParseException e) {
            Log.e(TAG, "" + e.getMessage());
        }

        /**
         * Data Management
         */
        if(item.getType().equals(BasicListAdapterBean.Type.COUPON_MEMBERSHIP)) {

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. This
            // branch has no catch, so a bad card_color ends getView. The filter tints the existing
            // background; it is cleared at the start of each call.
            MainCouponMembershipViewHolder.getTopLayout(holder).getBackground().setColorFilter(Color.parseColor(item.getCard_color()), PorterDuff.Mode.MULTIPLY);

            // Local Storage에 기 다운로드된 이미지가 있는지 확인한다.
            boolean isExist = imageLoader.checkImageFile(item.getLogo_host(), item.getLogo_url(), imgChgTime);

            // Local Storage에 이미지가 기 다운로드 되었다면, ImageView에 바로 적용한다.
            if (isExist == true) {
                // The logo's cache key uses the logo host and url, with the change time taken from
                // the item's image change day.
                MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
                MainCouponMembershipViewHolder.getImageView(holder).setImageBitmap(imageLoader.getRoundedCornerBitmap(
                        imageLoader.readImageFile(item.getLogo_host(), item.getLogo_url(), imgChgTime), 0));

                // Local Storage에 이미지가 아직 다운로드 되지 않았다면, 다운로드를 시도한다.
            } else {
                // The URL joins the logo host and path with no separator, and the first listener
                // type handles it.
                MocaVolley.getImageLoader().
                        get(item.getLogo_host() + item.getLogo_url(), new MainCouponMembershipFirstImageListener(this, holder, item));
            }

            // The coupon count is converted with String.valueOf. For example, 5 becomes "5".
            MainCouponMembershipViewHolder.getTitleText(holder).setText(String.valueOf(item.getCpnCount()));

            MainCouponMembershipViewHolder.getTitleText(holder).setVisibility(View.VISIBLE);
            MainCouponMembershipViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
            MainCouponMembershipViewHolder.getBottomLayout(holder).setVisibility(View.VISIBLE);

        }else if(item.getType().equals(BasicListAdapterBean.Type.COUPON_BRAND)) {

            // Brand rows keep the joined title text in the subtitle view and show the count in the
            // title view.
            MainCouponMembershipViewHolder.getTitleText(holder).setText(String.valueOf(item.getCpnCount()));

            MainCouponMembershipViewHolder.getTitleText(holder).setVisibility(View.VISIBLE);

            // Local Storage에 기 다운로드된 이미지가 있는지 확인한다.
            boolean isExist = imageLoader.checkImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime);

            // Local Storage에 이미지가 기 다운로드 되었다면, ImageView에 바로 적용한다.
            if (isExist == true) {
                MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
                MainCouponMembershipViewHolder.getImageView(holder).setImageBitmap(
                        imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime)
                                , 0));

                // Local Storage에 이미지가 아직 다운로드 되지 않았다면, 다운로드를 시도한다.
            } else {
                // The brand image uses the item's image host and url with the second listener
                // type.
                MocaVolley.getImageLoader().
                        get(item.getImgHost() + item.getImgUrl(), new MainCouponMembershipSecondImageListener(this, holder, item));
            }

            MainCouponMembershipViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
            MainCouponMembershipViewHolder.getBottomLayout(holder).setVisibility(View.VISIBLE);

        }else if(item.getType().equals(BasicListAdapterBean.Type.GIFTCARD)){

            // Any exception in this branch is caught and logged, and the row is returned as far as
            // it got. A failure before the layouts are shown leaves them hidden from the reset.
            try{
                // Local Storage에 기 다운로드된 이미지가 있는지 확인한다.
                boolean isExist = imageLoader.checkImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime);

                // Local Storage에 이미지가 기 다운로드 되었다면, ImageView에 바로 적용한다.
                if (isExist == true) {
                    MainCouponMembershipViewHolder.getImageView(holder).setVisibility(View.VISIBLE);
                    MainCouponMembershipViewHolder.getImageView(holder).setImageBitmap(
                            imageLoader.getRoundedCornerBitmap(imageLoader.readImageFile(item.getImgHost(), item.getImgUrl(), imgChgTime)
                                    , 0));
                    // Local Storage에 이미지가 아직 다운로드 되지 않았다면, 다운로드를 시도한다.
                } else {
                    MocaVolley.getImageLoader().
                            get(item.getImgHost() + item.getImgUrl(), new MainCouponMembershipThirdImageListener(this, holder, item));
                }

                // The subtitle is hidden here and shown again a few lines below with the name, so
                // its final state is visible. The title stays hidden.
                MainCouponMembershipViewHolder.getTitleText(holder).setVisibility(View.GONE);
                MainCouponMembershipViewHolder.getSubtitleText(holder).setVisibility(View.GONE);

                MainCouponMembershipViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
                // Gift-card rows show only the top layout.
                MainCouponMembershipViewHolder.getBottomLayout(holder).setVisibility(View.GONE);
                MainCouponMembershipViewHolder.getSubtitleText(holder).setVisibility(View.VISIBLE);
                // The name replaces the joined title text set earlier.
                MainCouponMembershipViewHolder.getSubtitleText(holder).setText(item.getName());
                // 30 dp is converted to pixels for the device. The minimum height is reset at the
                // start of each call, so it does not carry over when the view is recycled.
                MainCouponMembershipViewHolder.getSubtitleText(holder).setMinHeight(Func.dpToPx(activity, 30));

            }catch(Exception e){
                Log.e(TAG, "[getView] Exception " + e);
            }

        }

        // (4) Adapter가 관리하는 View(리스트뷰에 보여지는 View)를 반환한다.
        return convertView;
    }

    /**
     * Finds the two layouts, the image and the two text views by id and stores them in a new
     * holder.
     */
    private MainCouponMembershipViewHolder createViewHolder(View item) {

        MainCouponMembershipViewHolder viewHolder = new MainCouponMembershipViewHolder(this, null);
        MainCouponMembershipViewHolder.setTopLayout(viewHolder, (RelativeLayout) item.findViewById(id.moca_main_coupon_membership_list_item_top_layout));
        MainCouponMembershipViewHolder.setBottomLayout(viewHolder, (RelativeLayout) item.findViewById(id.moca_main_coupon_membership_list_item_bottom_layout));

        MainCouponMembershipViewHolder.setImageView(viewHolder, (ImageView) item.findViewById(id.moca_main_coupon_membership_list_item_image));

        MainCouponMembershipViewHolder.setTitleText(viewHolder, (TextView) item.findViewById(id.moca_main_coupon_membership_list_item_title));
        MainCouponMembershipViewHolder.setSubtitleText(viewHolder, (TextView) item.findViewById(id.moca_main_coupon_membership_list_item_subtitle));

        return viewHolder;
    }
}
