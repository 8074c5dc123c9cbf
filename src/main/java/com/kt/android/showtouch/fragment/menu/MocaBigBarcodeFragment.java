/*
 * Shows one barcode or coupon image at full size. onCreate sets the screen to maximum brightness.
 * onCreateView forces landscape orientation, inflates the layout, finds the ImageView and calls
 * loadBarcode. loadBarcode reads ID and TYPE from the arguments. For MEMBERSHIP or COUPON it reads
 * the record from the local database and loads that record's image. For any other TYPE it loads ID
 * itself as the image address. Failures are logged and leave the image empty.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;

public class MocaBigBarcodeFragment extends Fragment {

	private final String tag = "MocaBigBarcodeFragment";
	private Context context;
	private MocaConstants constants;
	private View rootView;
	private ImageView imageView;
	
	/**
	 * Unlike the shared-instance fragments in this package, both factories return a new fragment
	 * on each call.
	 */
	public static MocaBigBarcodeFragment newInstance( Bundle bundle ){
		MocaBigBarcodeFragment mocaMainFragment = new MocaBigBarcodeFragment();
		mocaMainFragment.setArguments(bundle);
		return mocaMainFragment; 
	}
	
	public static MocaBigBarcodeFragment newInstance(){
		return new MocaBigBarcodeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
		this.constants = MocaConstants.getInstance(this.context);
		
		// Brightness is raised every time the fragment is created.
		new ScreenBrightnessManager(this.context).setMaximumBrightness();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Detaches an earlier root view from its parent before a new one is inflated.
		if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
		try {
			// Orientation is requested before inflating, so the layout is built for landscape.
			getActivity().setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
			
			rootView = inflater.inflate(R.layout.fragment_moca_big_barcode, container, false);
			findViews();
			loadBarcode();
		} catch (InflateException e) {
			Log.e( tag, "[onCreateView] InflateException " + e );
		}
		
		return rootView;
    }
	
	private void findViews(){
		this.imageView = (ImageView) this.rootView.findViewById(R.id.iv_moca_big_barcode);
	}
	
	/**
	 * Looks up the ImageView again from the current rootView. The same lookup already ran in
	 * onCreateView.
	 */
	@Override
	public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
		super.onActivityCreated(savedInstanceState);
		
		findViews();
		
	}
	
	private void loadBarcode(){
		try{
			
			Bundle bundle = getArguments();
			if( bundle != null ) {
				String id = bundle.getString("ID");
				String type = bundle.getString("TYPE");
				if( type != null && type.equals("MEMBERSHIP") ) {
					MembDbAdapter mda = new MembDbAdapter(getActivity());
					// The adapter is opened, queried and closed before the record is used, so the
					// database is closed before the image request starts.
					mda.open();
					MembListBean item = mda.getMembershipInfo(id);
					mda.close();
					try {
						long lTime;
						try {
							// The change day is parsed to milliseconds and passed to loadImage. If
							// parsing fails, constants.INIT_TIME is used instead so the image
							// still loads.
							lTime = Func.getTimeMillisecond(item.getChg_day());
						}catch(ParseException pe) {
							Log.e( tag, pe.getMessage()+"" );
							lTime = constants.INIT_TIME;
						}
						MocaVolleyImageLoader loader = new MocaVolleyImageLoader(getActivity());
						// If no record exists for ID, item is null. The resulting exception is
						// caught and logged just below.
						loader.loadImage(item.getBar_host(), item.getBar_big_url(), lTime, this.imageView, 0,0);
					} catch (Exception e) {
						Log.e( tag, "[loadArguments] Exception " + e );
					}
				} else if( type != null && type.equals("COUPON") ) {
					CpnDbAdapter cda = new CpnDbAdapter(getActivity());
					cda.open();
					CpnListBean item = cda.getById(id);
					cda.close();
					try {
						long lTime;
						try {
							lTime = Func.getTimeMillisecond(item.getChg_day());
						}catch(ParseException pe) {
							Log.e( tag, pe.getMessage()+"" );
							lTime = constants.INIT_TIME;
						}
						MocaVolleyImageLoader loader = new MocaVolleyImageLoader(getActivity());
						// Coupons use the image host and URL fields, while memberships use the big
						// barcode fields.
						loader.loadImage(item.getImg_host(), item.getImg_url(), lTime, this.imageView, 0,0);
					} catch (Exception e) {
						Log.e( tag, "[loadArguments] Exception " + e );
					}
				} else {
					MocaVolleyImageLoader loader = new MocaVolleyImageLoader(getActivity());
					// For any other TYPE, including a missing one, ID is the image address, with
					// an empty host and a timestamp of 0.
					loader.loadImage("", id, 0L, this.imageView, 0,0);
				}
			} else {
				Log.d( tag, "[loadArguments] Bundle is NULL" );
			}
		} catch (Exception e) {
			Log.e( tag, "[loadArguments] Exception " + e );
		}
	}

}
