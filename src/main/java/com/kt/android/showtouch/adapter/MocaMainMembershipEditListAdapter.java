/*
 * Binds each MembershipListBean in the list to one row of the membership edit layout: texts, a
 * click listener on the photo, and a badge image. The badge comes from a drawable resource, from a
 * locally cached file, or from a Volley request whose listener receives this adapter, the row's
 * holder and the bean. Which source is used depends on the bean's type, whether a cached file
 * exists for its image host, path and change time, and its direct flag. refresh swaps in a new
 * list, and a delete Handler can be set and read through the static accessor.
 */
package com.kt.android.showtouch.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.adapter.bean.MembershipListBean.Type;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.MembershipEditClickListener;
import unnamed.MembershipEditImageListener;
import unnamed.MainMembershipEditViewHolder;

public class MocaMainMembershipEditListAdapter extends MocaBaseListAdapter {
	private final String logTag = "MocaMainMembershipEditListAdapter";
    private Activity activity;
    /**
     * The same list object handed to the superclass; getView reads each row's bean from this field
     * by position.
     */
    private ArrayList<Object> items;
    private MocaVolleyImageLoader imageLoader;
    private MocaConstants constants;
    
    /**
     * Stays null until setDeleteHandler is called, so getDeleteHandler returns null before then.
     */
    private Handler deleteHandler;
    
    public MocaMainMembershipEditListAdapter (Activity pActivity, ArrayList<Object> pBeans) {
    	super(pActivity, pBeans);
        this.activity = pActivity;
        this.items = pBeans;

        this.constants = MocaConstants.getInstance(activity);
    	this.imageLoader = new MocaVolleyImageLoader(activity);
    }

    /**
     * Static accessor that lets code holding an adapter reference reach its private loader.
     */
    public static MocaVolleyImageLoader getImageLoader (MocaMainMembershipEditListAdapter pAdapter) {
    	return pAdapter.imageLoader;
    }
    
    public static Handler getDeleteHandler (MocaMainMembershipEditListAdapter pAdapter) {
    	return pAdapter.deleteHandler;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each item must be a MembershipListBean or null; any other type throws ClassCastException
        // here, before any view work.
        final MembershipListBean bean = (MembershipListBean) items.get(position);
        
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated without a parent only when no recycled view is offered; a recycled view is
            // reused as is.
            view = inflater.inflate(R.layout.moca_layout_listitem_membership_edit, null);
        }

        // The holder is rebuilt on every call by looking up the five views again; it is not stored
        // on the row.
        MainMembershipEditViewHolder viewHolder = createViewHolder(view);
        
        MainMembershipEditViewHolder.getPhoto(viewHolder).setVisibility(View.VISIBLE);
        MainMembershipEditViewHolder.getThumbnail(viewHolder).setVisibility(View.VISIBLE);
        // The listener is replaced on every bind, so a recycled row never keeps the bean and
        // position of the item it showed before. It is created even when bean is null.
        MainMembershipEditViewHolder.getPhoto(viewHolder).setOnClickListener(new MembershipEditClickListener(this, bean, position));

        if (bean != null) {
        	// These texts are set and shown when the bean has them, and cleared when it has
        	// no title or subtitle.
        	if (bean.getTitle() != null) {
        		MainMembershipEditViewHolder.getNameText(viewHolder).setText(bean.getTitle());
        		MainMembershipEditViewHolder.getNameText(viewHolder).setVisibility(View.VISIBLE);
        		Log.d(logTag, "bean.getTitle() : " + bean.getTitle());
        	} else {
        		MainMembershipEditViewHolder.getNameText(viewHolder).setText("");
        	}
        	// An empty subtitle is treated like a null one and clears the text. The title, by
        	// contrast, is checked only for null, so an empty title is still set and made visible.
        	if (bean.getSubTitle() != null && bean.getSubTitle().length() > 0) {
        		MainMembershipEditViewHolder.getCountText(viewHolder).setText(bean.getSubTitle());
        		MainMembershipEditViewHolder.getCountText(viewHolder).setVisibility(View.VISIBLE);
        	} else {
        		MainMembershipEditViewHolder.getCountText(viewHolder).setText("");
        	}
        	
        	// image setting
        	Log.d(logTag, "[getView] bean.getImgHost():" + bean.getImgHost());
        	// The cached-file or network path is taken only when both host and path are present;
        	// otherwise the branch further down picks a drawable by type.
        	if (bean.getImgHost() != null && bean.getImgUrl() != null) {
        		if (bean.getImgHost() != null && bean.getImgUrl() != null) {
        			long ltime = 0;
        			try {
        				// The parsed change day is the timestamp used to look up the cached file.
        				// If it cannot be parsed, INIT_TIME is used, so the lookup still runs.
        				ltime = Func.getTimeMillisecond(bean.getImgChgDay());
        			} catch (ParseException e) {
        				Log.e(logTag, "" + e.getMessage());
        				ltime = constants.INIT_TIME;
        			}
                    
                    // A minimum size of 49 by 76 dp is set, converted to pixels, before any image
                    // source is chosen.
                    MainMembershipEditViewHolder.getBadge(viewHolder).setMinimumHeight(Func.dpToPx(activity, 49));
                    MainMembershipEditViewHolder.getBadge(viewHolder).setMinimumWidth(Func.dpToPx(activity, 76));
                    try {
                    	// A null type throws here. The catch below logs it and leaves the badge as
                    	// it was.
                    	if (bean.getType().equals(Type.MULTI_BARCODE_USER)) {
                    		MainMembershipEditViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
                    		MainMembershipEditViewHolder.getBadge(viewHolder).setImageResource(R.drawable.comm_style05_img_loading_exp);
                    	} else if (imageLoader.checkImageFile(bean.getImgHost(), bean.getImgUrl(), ltime) == false) {
                    		Log.d(logTag, "checkImageFile false");
                    		if (bean.getDirectYn() != null && bean.getDirectYn().equals("Y")) {
    	                		MainMembershipEditViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
    	                		MainMembershipEditViewHolder.getBadge(viewHolder).setImageResource(R.drawable.direct_bg);
                    		} else {
	                    		// The URL is host and path joined with no separator, e.g. "h/" and
	                    		// "a.png" give "h/a.png". The result arrives later through the
	                    		// listener.
	                    		MocaVolley.getImageLoader().get(bean.getImgHost() + bean.getImgUrl(), 
								new MembershipEditImageListener(this, viewHolder, bean));
                    		}
                    	} else {
                    		Log.d(logTag, "checkImageFile true : " + bean.getId());
                    		MainMembershipEditViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
                    		// Drawable and background are cleared before the bitmap is set, so a
                    		// resource image or background left on a recycled row does not show
                    		// with it.
                    		MainMembershipEditViewHolder.getBadge(viewHolder).setImageDrawable(null);
                    		MainMembershipEditViewHolder.getBadge(viewHolder).setBackgroundResource(0);
                    		MainMembershipEditViewHolder.getBadge(viewHolder).setImageBitmap(imageLoader.getRoundedCornerBitmap(
                            		imageLoader.readImageFile(bean.getImgHost(), bean.getImgUrl(), ltime), 4));
                    	}
	        		} catch (Exception e) {
	        			Log.e(logTag, "[getView] Exception " + e);
	        		}
                }
        	} else {
        		// Without image data, both multi-barcode types show the loading drawable. Other
        		// types only clear the image; their visibility is left unchanged.
        		if (bean.getType().equals(Type.MULTI_BARCODE_USER) || bean.getType().equals(Type.MULTI_BARCODE)) {
            		MainMembershipEditViewHolder.getBadge(viewHolder).setVisibility(View.VISIBLE);
            		MainMembershipEditViewHolder.getBadge(viewHolder).setImageResource(R.drawable.comm_style05_img_loading_exp);
        		} else {
        			MainMembershipEditViewHolder.getBadge(viewHolder).setImageDrawable(null);
        		}
        	}
        }

        return view;
    }

    public void refresh (ArrayList<Object> pBeans) {
    	Log.d(logTag, "refresh");
    	
		// Only the reference is replaced; notifyDataSetChanged then asks the list to rebind its
		// rows.
		this.items = pBeans;
		notifyDataSetChanged();
	}
    
    private MainMembershipEditViewHolder createViewHolder (View pView) {
    	// The holder is built with this adapter and null, then filled with the photo, thumbnail,
    	// badge and two text views.
    	MainMembershipEditViewHolder viewHolder = new MainMembershipEditViewHolder(this, null);

    	MainMembershipEditViewHolder.setPhoto(viewHolder, (ImageView) pView.findViewById(R.id.photo));
    	MainMembershipEditViewHolder.setThumbnail(viewHolder, (ImageView) pView.findViewById(R.id.thumbnail));
    	MainMembershipEditViewHolder.setBadge(viewHolder, (ImageView) pView.findViewById(R.id.badge));
    	MainMembershipEditViewHolder.setNameText(viewHolder, (TextView) pView.findViewById(R.id.name_text));
    	MainMembershipEditViewHolder.setCountText(viewHolder, (TextView) pView.findViewById(R.id.count_text));

    	return viewHolder;
    }

	public void setDeleteHandler(Handler deleteHandler) {
		this.deleteHandler = deleteHandler;
	}
}
