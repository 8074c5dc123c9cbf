/*
 * Shows one branch on a KMap. onCreateView reads coordinates, address, phone and names from the
 * fragment arguments and fills two text views. It then registers the fragment as map and overlay
 * listener and, when both coordinates are present, places a titled pin and centres the map on it.
 * The argument keys match the extras that AroundDetailTab2Fragment.gotoMap puts into its intent.
 * Every event callback here ignores its event and returns false.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.MapEventListener;
import beldatro.android.map.Pixel;
import beldatro.android.map.overlay.Marker;
import beldatro.android.map.overlay.Overlay;
import beldatro.android.map.overlay.OverlayEventListener;

import unnamed.AroundDetailMarkersLayer;

public class AroundDetailMap extends Fragment implements MapEventListener, OverlayEventListener{
	private final static String LOG_TAG = AroundDetailMap.class.getSimpleName();
	KMap map;
	/**
	 * These stay empty until onCreateView runs. Bundle.getString returns null for a missing key,
	 * so after the arguments are read any of them may be null.
	 */
	public String mLat = "";
	public String mLon = "";
	public String mAddress = "";
	public String mPhone = "";
	public String mShopName = "";
	public String mJijum = "";
	TextView addressView = null;
	TextView phoneView = null;

	/**
	 * Created together with the fragment and added to the map's overlays in onCreateView, where
	 * the branch pin goes into it.
	 */
	AroundDetailMarkersLayer markerOverlay = new AroundDetailMarkersLayer(this);

	/**
	 * Both factories create a new instance on every call. Only this one sets arguments; without
	 * them onCreateView logs the fact and leaves the map without a pin.
	 */
	public static AroundDetailMap newInstance(Bundle args){
		AroundDetailMap fragment = null;
		
		if(fragment == null){
			fragment = new AroundDetailMap();
		}
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Used when there are no branch details to show; the address and phone views then get the
	 * empty default strings.
	 */
	public static AroundDetailMap newInstance() {
		AroundDetailMap fragment = null;
		if(fragment == null){
			fragment = new AroundDetailMap();
		}
		return fragment;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_aroundmap, container, false);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			mLat = bundle.getString("LAT");
			mLon = bundle.getString("LON");
			mAddress = bundle.getString("ADDRESS");
			mPhone = bundle.getString("PHONE");
			mJijum = bundle.getString("JIJUM");
			mShopName = bundle.getString("SHOPNAME");
		} else {
			Log.d(LOG_TAG, "[onCreateView] Bundle is NULL");
		}
		
		addressView = (TextView) rootView.findViewById(R.id.text_addr);
		phoneView = (TextView) rootView.findViewById(R.id.text_phone);
		
		addressView.setText(mAddress);
		phoneView.setText(mPhone);
		
		map = (KMap) rootView.findViewById(R.id.aroundMap1);
		// The listener and the overlay are registered before the early return, so the map is wired
		// up even when no pin is placed.
		map.dispatchMapEvent(this);
		map.getOverlays().add(markerOverlay);
		markerOverlay.dispatchOverlayEvent(this);
		
		// Without LAT and LON (no arguments) the map shows no pin and keeps its own centre.
		if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLon)) {
			return rootView;
		}
		// Float.parseFloat throws NumberFormatException if either value is not numeric, so LAT and
		// LON must be plain decimal strings.
		Coord JIJUM_POINT = new Coord(Float.parseFloat(mLat), Float.parseFloat(mLon));

		Marker pin = new Marker(JIJUM_POINT);
		pin.setIcon(getResources().getDrawable(R.drawable.loca_i));
		// The title joins the shop name and the branch name on two lines, so "A" and "B" give
		// "A\nB". A null branch name is skipped, but a null shop name still leaves the leading
		// line break.
		String shopName = "";
		if (mShopName != null) {
			shopName = shopName + mShopName;
		}
		
		if (mJijum != null) {
			shopName = shopName + "\n" + mJijum;
		}
		
		pin.setTitle(shopName);
		markerOverlay.addMarker(pin);
		
		map.setMapCenter(JIJUM_POINT);
		map.setZoomLevel(11);
		map.setMapResolution(1002);
		
		map.invalidate();
		return rootView;
	}

	@Override
	public boolean onBoundsChange(Bounds arg0) {
		return false;
	}

	@Override
	public boolean onChangeZoomLevel(boolean arg0, int arg1) {
		return false;
	}

	@Override
	public boolean onDoubleTouch(Pixel arg0) {
		return false;
	}

	@Override
	public boolean onLongTouch(Pixel arg0) {
		return false;
	}

	@Override
	public boolean onMapInitializing(boolean arg0) {
		return false;
	}

	@Override
	public boolean onMultiTouch(Pixel[] arg0) {
		return false;
	}

	@Override
	public boolean onTouch(Pixel arg0) {
		return false;
	}

	@Override
	public boolean onDoubleTouch(Overlay arg0, float arg1, float arg2) {
		return false;
	}

	@Override
	public boolean onLongTouch(Overlay arg0, float arg1, float arg2) {
		return false;
	}

	@Override
	public boolean onTouch(Overlay arg0, float arg1, float arg2) {
		return false;
	}
}
