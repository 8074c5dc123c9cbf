/*
 * Binds BasicListAdapterBean items to rows of the membership-add list. Each bind first hides the
 * container, photo, thumbnail, name and badge, then shows only what the bean supports. The photo
 * comes from a cached file matched on the description image host, path and change time, or else
 * from a Volley request. The listener class, the bitmap rounding and the badge's maximum width
 * depend on the bean's Type. An accessory of CHECK reveals the container, thumbnail and badge, and
 * getItemList gives callers the list the adapter reads.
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
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MembershipAddLoggingImageListener;
import unnamed.MembershipAddAltLoggingImageListener;
import unnamed.MembershipAddImageListener;
import unnamed.MembershipAddViewHolder;

public class MocaMembershipAddListAdapter extends MocaBaseListAdapter {
	private final String logTag = "MocaMembershipAddListAdapter";

    private Activity activity;
    private ArrayList<Object> items;
    /**
     * Checks for, reads and rounds cached image files; exposed through the static accessor below.
     */
    private MocaVolleyImageLoader imageLoader;
    private MocaConstants constants;
    
    public MocaMembershipAddListAdapter (Activity pActivity, ArrayList<Object> pBeans) {
    	super(pActivity, pBeans);

    	Log.d(logTag, "MocaMembershipAddListAdapter");
    	
        this.activity = pActivity;
        this.items = pBeans;

    	this.constants = MocaConstants.getInstance(activity);
    	
    	this.imageLoader = new MocaVolleyImageLoader(activity);
    }

    public static MocaVolleyImageLoader getImageLoader (MocaMembershipAddListAdapter pAdapter) {
    	return pAdapter.imageLoader;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Items must be non-null BasicListAdapterBean instances; a null bean throws at the title
        // check.
        BasicListAdapterBean bean = (BasicListAdapterBean) items.get(position);
    	
    	Log.d(logTag, "position : " + position);
        
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.moca_layout_listitem_membership_add, null);
        }

        MembershipAddViewHolder viewHolder = createViewHolder(view);

        // Every part is reset to GONE first, so a recycled row from a titled or checked item keeps
        // nothing visible. The later steps only turn parts back on.
        MembershipAddViewHolder.getContainer(viewHolder).setVisibility(View.GONE);
        MembershipAddViewHolder.getPhoto(viewHolder).setVisibility(View.GONE);
        MembershipAddViewHolder.getThumbnail(viewHolder).setVisibility(View.GONE);
        MembershipAddViewHolder.getNameText(viewHolder).setVisibility(View.GONE);
        MembershipAddViewHolder.getBadge(viewHolder).setVisibility(View.GONE);

        // Only a null title keeps the name hidden; an empty title makes it visible with empty
        // text.
        if (bean.getTitle() != null) {
        	Log.d(logTag, "bean.getTitle() : " + bean.getTitle());
        	MembershipAddViewHolder.getNameText(viewHolder).setVisibility(View.VISIBLE);
        	MembershipAddViewHolder.getNameText(viewHolder).setText(bean.getTitle());
        }

        // image loading
        long ltime = 0;
        try {
			// If the change day cannot be parsed, INIT_TIME is used, so the cache lookup below
			// still gets a timestamp.
			ltime = Func.getTimeMillisecond(bean.getImgChgDay());
		} catch (ParseException e) {
			Log.e(logTag, "" + e.getMessage());
			ltime = constants.INIT_TIME;
		}
        
        // Three branches by type. MULTI_BARCODE uses a rounded bitmap and a 94 dp badge limit,
        // MEMBERSHIP uses a rounded bitmap and 90 dp, and any other or null type uses an unrounded
        // bitmap and 90 dp.
        if (bean.getType() != null && bean.getType().equals(Type.MULTI_BARCODE)) {
        	if (imageLoader.checkImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime) == false) {
            	// On a cache miss the photo stays GONE from the reset above; the listener gets the
            	// holder and bean to use when the image arrives.
            	MocaVolley.getImageLoader().get(bean.getDescImgHost() + bean.getDescImgUrl(), 
				new MembershipAddLoggingImageListener(this, viewHolder, bean));
            } else {
    			MembershipAddViewHolder.getPhoto(viewHolder).setVisibility(View.VISIBLE);
            	MembershipAddViewHolder.getPhoto(viewHolder).setImageBitmap(
        		imageLoader.getRoundedCornerBitmap(
        				imageLoader.readImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime), 4));
            	MembershipAddViewHolder.getBadge(viewHolder).setMaxWidth(Func.dpToPx(activity, 94));
            }
        } else if (bean.getType() != null && bean.getType().equals(Type.MEMBERSHIP)) {
        	if (imageLoader.checkImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime) == false) {
            	// Same lookup as the branch above, but a different listener class receives the
            	// result.
            	MocaVolley.getImageLoader().get(bean.getDescImgHost() + bean.getDescImgUrl(), 
				new MembershipAddAltLoggingImageListener(this, viewHolder, bean));
            } else {
    			MembershipAddViewHolder.getPhoto(viewHolder).setVisibility(View.VISIBLE);
            	MembershipAddViewHolder.getPhoto(viewHolder).setImageBitmap(
        		imageLoader.getRoundedCornerBitmap(
        				imageLoader.readImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime), 4));
            	MembershipAddViewHolder.getBadge(viewHolder).setMaxWidth(Func.dpToPx(activity, 90));
            }
        } else {
	        if (imageLoader.checkImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime) == false) {
	        	MocaVolley.getImageLoader().get(bean.getDescImgHost() + bean.getDescImgUrl(), 
				new MembershipAddImageListener(this, viewHolder, bean));
	        } else {
				MembershipAddViewHolder.getPhoto(viewHolder).setVisibility(View.VISIBLE);
	        	// This is the only branch that shows the cached bitmap without rounding its
	        	// corners.
	        	MembershipAddViewHolder.getPhoto(viewHolder).setImageBitmap(
	    		imageLoader.readImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), ltime));
	        	MembershipAddViewHolder.getBadge(viewHolder).setMaxWidth(Func.dpToPx(activity, 90));
	        }
        }

        // Only CHECK reveals the container, thumbnail and badge; any other accessory or null
        // leaves them hidden from the reset.
        if (bean.getAccessoryType() != null && bean.getAccessoryType().equals(AccessoryType.CHECK)) {
			MembershipAddViewHolder.getContainer(viewHolder).setVisibility(View.VISIBLE);
			MembershipAddViewHolder.getThumbnail(viewHolder).setVisibility(View.VISIBLE);
			MembershipAddViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
		}
        
		return view;
    }

    /**
     * Returns the field itself, the object given to the constructor, so a caller's changes reach
     * getView after the list is notified.
     */
    public ArrayList<Object> getItemList () {
    	return items;
    }
    
    private MembershipAddViewHolder createViewHolder (View pView) {
    	MembershipAddViewHolder viewHolder = new MembershipAddViewHolder(this, null);

    	MembershipAddViewHolder.setContainer(viewHolder, (RelativeLayout) pView.findViewById(R.id.membership_add_container));

    	// The photo slot is filled from the view with id badge, and the badge slot from
    	// membership_add_badge, so getPhoto and getBadge refer to different views.
    	MembershipAddViewHolder.setPhoto(viewHolder, (ImageView) pView.findViewById(R.id.badge));
    	MembershipAddViewHolder.setThumbnail(viewHolder, (ImageView) pView.findViewById(R.id.membership_add_thumbnail));
    	MembershipAddViewHolder.setNameText(viewHolder, (TextView) pView.findViewById(R.id.name_text));
    	MembershipAddViewHolder.setBadge(viewHolder, (ImageView) pView.findViewById(R.id.membership_add_badge));

    	return viewHolder;
    }
}
