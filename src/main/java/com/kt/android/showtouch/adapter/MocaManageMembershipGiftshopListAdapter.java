/*
 * Binds BasicListAdapterBean items to giftshop membership rows. Each call reuses or inflates a row
 * and rebuilds a holder from its views. It then fills the photo from a locally cached file,
 * matched on the description image host, path and change time. If there is no cached file, it
 * requests the image through Volley with a listener that receives this adapter, the holder and the
 * bean. The row's container is hidden in NORMAL mode, and the name, price and date texts are
 * written on every bind.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.GiftshopMembershipImageListener;
import unnamed.GiftshopMembershipViewHolder;

public class MocaManageMembershipGiftshopListAdapter extends MocaBaseListAdapter {
	private final String logTag = "MocaManageMembershipGiftshopListAdapter";
    private Activity activity;
    private ArrayList<Object> items;
    /**
     * Checks for and reads cached image files; it is reachable from outside only through the
     * static accessor below.
     */
    private MocaVolleyImageLoader imageLoader;
    private MocaConstants constants;
    
    public MocaManageMembershipGiftshopListAdapter (Activity pActivity, ArrayList<Object> pBeans) {
    	super(pActivity, pBeans);
    	
    	Log.d(logTag, "MocaManageMembershipGiftshopListAdapter");
    	
        this.activity = pActivity;
        this.items = pBeans;

    	this.constants = MocaConstants.getInstance(activity);
    	this.imageLoader = new MocaVolleyImageLoader(activity);
    }

    public static MocaVolleyImageLoader getImageLoader (MocaManageMembershipGiftshopListAdapter pAdapter) {
    	return pAdapter.imageLoader;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Items must be non-null BasicListAdapterBean instances: a null bean throws when its
        // change day is read below.
        final BasicListAdapterBean bean = (BasicListAdapterBean) items.get(position);
    	
    	Log.d(logTag, "position : " + position);
        
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.moca_layout_listitem_giftshop_membership, null);
        }

        GiftshopMembershipViewHolder viewHolder = createViewHolder(view);

        long ltime = 0;
        try {
			// The parsed change day is the timestamp used for the cache lookup; if it cannot be
			// parsed, INIT_TIME is used instead.
			ltime = Func.getTimeMillisecond(bean.getImgChgDay());
		} catch (ParseException e) {
			Log.e(logTag, "" + e.getMessage());
			ltime = constants.INIT_TIME;
		}
        
        // On a cache miss, this branch leaves the photo's visibility and bitmap untouched and
        // requests host plus path joined directly.
        if (imageLoader.checkImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime) == false) {
        	MocaVolley.getImageLoader().get(bean.getDescImgHost() + bean.getDescImgUrl(), 
			new GiftshopMembershipImageListener(this, viewHolder, bean));
        } else {
			GiftshopMembershipViewHolder.getPhoto(viewHolder).setVisibility(View.VISIBLE);
        	// On a cache hit, the cached file is read, rounded with radius 4, and shown at once.
        	GiftshopMembershipViewHolder.getPhoto(viewHolder).setImageBitmap(
    		imageLoader.getRoundedCornerBitmap(
    				imageLoader.readImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime), 4));
        }
        
        // A null mode counts as not NORMAL, so the container is shown; only an explicit NORMAL
        // hides it.
        if (bean.getMode() != null && bean.getMode().equals(Mode.NORMAL)) {
			GiftshopMembershipViewHolder.getContainer(viewHolder).setVisibility(View.GONE);
		} else {
			GiftshopMembershipViewHolder.getContainer(viewHolder).setVisibility(View.VISIBLE);
		}

        // The three texts are set without checks on every bind, so a recycled row never keeps the
        // previous item's texts.
        GiftshopMembershipViewHolder.getNameText(viewHolder).setText(bean.getTitle());
        GiftshopMembershipViewHolder.getPriceText(viewHolder).setText(bean.getSubTitle());
        GiftshopMembershipViewHolder.getDateText(viewHolder).setText(bean.getDesc2());
		// Badge and description are forced visible on every row, whatever the bean holds.
		GiftshopMembershipViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
		GiftshopMembershipViewHolder.getDescText(viewHolder).setVisibility(View.VISIBLE);
        
        return view;
    }

    private GiftshopMembershipViewHolder createViewHolder (View pView) {
    	// Seven views are looked up on each call; nothing is cached on the row.
    	GiftshopMembershipViewHolder viewHolder = new GiftshopMembershipViewHolder(this, null);

    	GiftshopMembershipViewHolder.setNameText(viewHolder, (TextView) pView.findViewById(R.id.giftshop_name_text));
    	GiftshopMembershipViewHolder.setPriceText(viewHolder, (TextView) pView.findViewById(R.id.price_text));
    	GiftshopMembershipViewHolder.setDateText(viewHolder, (TextView) pView.findViewById(R.id.date_text));

    	GiftshopMembershipViewHolder.setPhoto(viewHolder, (ImageView) pView.findViewById(R.id.giftshop_photo));
    	GiftshopMembershipViewHolder.setBadge(viewHolder, (ImageView) pView.findViewById(R.id.giftshop_badge));

    	GiftshopMembershipViewHolder.setDescText(viewHolder, (TextView) pView.findViewById(R.id.desc_text));

    	GiftshopMembershipViewHolder.setContainer(viewHolder, (RelativeLayout) pView.findViewById(R.id.giftshop_container));

    	return viewHolder;
    }
}
