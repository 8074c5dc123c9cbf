/*
 * Shows the main membership list: it reads membership, multi-barcode and coupon rows from local
 * databases, turns each into a row bean, orders the beans and passes them to a draggable list
 * adapter. It also hides a banner when no banners exist or one was closed less than 30 days ago.
 * One instance is shared through a static field. onCreateView calls setupLayout, which sets
 * refreshNeeded, and onResume rebuilds the list only while that flag is set. refresh() just sets
 * the flag again, so the rebuild waits for the next onResume. Logos met while building rows are
 * checked against their change day and downloaded when cacheImage finds no current file.
 */
package com.kt.android.showtouch.fragment.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaMainMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.BannerDbAdapter;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMembershipListView;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;

public class MocaMainMembershipFragment extends Fragment {

	private final String logTag = "MocaMainMembershipFragment";

	/**
	 * Shared instance returned by both newInstance overloads; it stays until resetInstance clears
	 * it.
	 */
	public static MocaMainMembershipFragment fragment;

	private View rootView;

	private MocaMainMembershipListView listView;
	private MocaMainMembershipListAdapter listAdapter;
	private LinearLayout emptyLayout;
	private RelativeLayout bannerLayout;

	private MocaVolleyImageLoader imageLoader;
	private MocaConstants constants;

	private String pointUnitLabel;
	private String otherUnitLabel;

	/**
	 * Reuses the shared instance if one exists and replaces its arguments with a bundle holding
	 * args under the key "args".
	 */
	public static MocaMainMembershipFragment newInstance(String args) {
		if (fragment == null) fragment = new MocaMainMembershipFragment();
		Bundle b = new Bundle();
		b.putString("args", args);
		fragment.setArguments(b);

		return fragment;
	}

	public static MocaMainMembershipFragment newInstance() {
		if (fragment == null) fragment = new MocaMainMembershipFragment();
		return fragment;
	}

	/**
	 * After this the next newInstance call builds a new fragment; any holder of the old instance
	 * keeps it.
	 */
	public static void resetInstance() {
		if (fragment != null) fragment = null;
	}

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader, constants and unit labels are created once here; buildMembershipList and
		// cacheImage read them later.
		imageLoader = new MocaVolleyImageLoader(getActivity());
		constants = MocaConstants.getInstance(getActivity());
		pointUnitLabel = getResources().getString(R.string.common_w_point);
		otherUnitLabel = getResources().getString(R.string.common_cnt_vol);
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A view built by an earlier call may still sit in a parent. It is detached first, and the
		// freshly inflated view then replaces it.
		if( rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if( parent != null) {
				parent.removeView(rootView);
			}
		}
		// If inflation fails, rootView keeps its earlier value and setupLayout is skipped, so this
		// path does not set refreshNeeded.
		try {
			rootView = inflater.inflate(R.layout.membership_main_frame, container, false);
			setupLayout();
		} catch( InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	/**
	 * Binds the views, decides banner visibility, attaches an empty adapter and marks the list for
	 * a rebuild on the next onResume.
	 */
	private void setupLayout() {
		Log.d(logTag, "[membershipMain]setLayout");

		listView = (MocaMainMembershipListView) rootView.findViewById(R.id.listview);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_view);
		
		bannerLayout = (RelativeLayout) rootView.findViewById(R.id.banner_layout);
		BannerDbAdapter adapter = new BannerDbAdapter(getActivity());
		ArrayList<BannerListBean> data = new ArrayList<BannerListBean>();
		// If open or the query throws, data stays the empty list, so the banner is hidden. close
		// runs in finally either way.
		try {
			adapter.open();
			data = adapter.getBannerList();
		} catch (Exception e) {
			Log.e(logTag, "[setLayout] Exception " + e);
		} finally {
			adapter.close();
		}

		if(data.size() == 0) {
			bannerLayout.setVisibility(View.GONE);
		}
		
		SharedPreferences mPrefs;
		String FILE_NAME = "banner.xml";
		String BANNER_CLOSE_TIME = "BANNER_CLOSE_TIME";
		// Mode 0 is private mode. A stored close time of 0 (the default) means the banner was
		// never closed.
		mPrefs = getActivity().getSharedPreferences(FILE_NAME, 0);
		long closeTime = mPrefs.getLong(BANNER_CLOSE_TIME,0);

		Log.d(logTag, "closeTime : " + closeTime);
		Log.d(logTag, "System.currentTimeMillis() : " + System.currentTimeMillis());
		
		// 86400000L * 30 is 2,592,000,000 ms, which is 30 days; the long literal keeps the product
		// from overflowing int. Example: a close 10 days ago gives a difference of 864,000,000 ms,
		// which is below the limit, so the banner is hidden. The else branch only logs and never
		// shows a banner that the empty check already hid.
		if (closeTime != 0 && System.currentTimeMillis() - closeTime < Math.abs(86400000L * 30)) {
			Log.d(logTag, "banner gone");
			bannerLayout.setVisibility(View.GONE);
		} else {
			Log.d(logTag, "86400000 * 30 : " + Math.abs(86400000L * 30));
			Log.d(logTag, "System.currentTimeMillis() - closeTime : " + (System.currentTimeMillis() - closeTime - Math.abs(86400000L * 30)));
		}

		Log.d(logTag, "closeTime : " + closeTime);
		Log.d(logTag, "System.currentTimeMillis() : " + System.currentTimeMillis());

		// Starts empty; buildMembershipList later fills it through listAdapter.refresh.
		listAdapter = new MocaMainMembershipListAdapter(getActivity(), new ArrayList<Object>());
		listView.setAdapter(listAdapter);
		listView.setDivider(null);
		listView.setDragEnabled(true);

		refreshNeeded = true;
	}

	@Override
	public void onActivityCreated( @Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Set by setupLayout and refresh(); onResume clears it after rebuilding.
	 */
	boolean refreshNeeded = false;	

	/**
	 * Only marks the list as stale; nothing is reloaded until onResume runs.
	 */
	public void refresh() {
		refreshNeeded = true;
		Log.d(logTag, "[MainMembershipRefresh]mIsRefresh = " + refreshNeeded);
	}


	/**
	 * Opens the three database adapters, reads the main membership rows and makes one bean per
	 * row. It then closes the adapters, sorts, switches between the empty view and the list, and
	 * hands the result to the adapter. If opening or the query throws, it returns at once and the
	 * shown list is left unchanged.
	 */
	private void buildMembershipList() {

		final ArrayList<Object> items = new ArrayList<Object>();
		final MembDbAdapter mDbAdapter = new MembDbAdapter(getActivity());
		final MultiBarcodeDbAdapter mMultiDbAdapter = new MultiBarcodeDbAdapter(getActivity());
		final CpnDbAdapter mCpnDbAdapter = new CpnDbAdapter(
				getActivity());
		ArrayList<MembListBean> data = null;

		
		try {
			mDbAdapter.open();
			mMultiDbAdapter.open();
			mCpnDbAdapter.open();

			data = mDbAdapter.getByMainMembershipAll();

			if( data != null) {
				data.size();
			}
		} catch( Exception e) {
			return;
		}


		// Placeholder add row; sortList builds its own ADD row in front, so this one only affects
		// the table lookup.
		MembershipListBean addListBean = new MembershipListBean();
		addListBean.setType( MembershipListBean.Type.ADD);
		addListBean.setId( "ADD");
		items.add( addListBean);



		for( int i = 0; i < data.size(); i++) {

			MembListBean membershipData = data.get(i);
			MembershipListBean bean = new MembershipListBean();
			bean.setId( membershipData.getMemb_id());

			// A row with no membership detail is treated as a multi-barcode pack; otherwise it
			// becomes a single membership row.
			MembListBean memb = mDbAdapter.getMembershipInfo(membershipData.getMemb_id());
			if (memb == null) {
				MultiBarcodeBean multi = mMultiDbAdapter.getMultiBarcode( membershipData.getMemb_id());
				bean.setType( MembershipListBean.Type.MULTI_BARCODE);

				// Pack the user owns (my_yn is "Y") that is not user-made. Only the first two
				// items fill slots 1 and 2, and any later items are ignored. The bean is added
				// with no badge set.
				if( multi != null && multi.getMy_yn() != null && multi.getMy_yn().equals( "Y") 
						&& multi.getUser_yn() != null && !multi.getUser_yn().equals( "Y")) {
					bean.setTitle( multi.getMulti_name());
					bean.setMyYn( "Y");
					bean.setDirectYn( "N");
					ArrayList<MultiBarcodeItemBean> multiItems = mMultiDbAdapter.getMultiItem( membershipData.getMemb_id());
					int multiItemCnt = multiItems.size();
					for( int ii = 0; ii < multiItemCnt; ii++) {
						if( ii == 0) {
							bean.setLogo_host1(multiItems.get( ii).getLogo_host());
							bean.setLogo_url1(multiItems.get( ii).getLogo_url());
							bean.setCard_color1(multiItems.get(ii).getCard_color());
							bean.setFont_color1(multiItems.get(ii).getFont_color());
							bean.setImgChgDay(multiItems.get(ii).getChg_day());
							bean.setDesc1(multiItems.get( ii).getName());

							cacheImage( multiItems.get( ii).getLogo_host(), multiItems.get( ii).getLogo_url(), multiItems.get( ii).getChg_day());
						}

						if( ii == 1) {
							bean.setLogo_host2(multiItems.get( ii).getLogo_host());
							bean.setLogo_url2(multiItems.get( ii).getLogo_url());
							bean.setCard_color2(multiItems.get(ii).getCard_color());
							bean.setFont_color2(multiItems.get(ii).getFont_color());
							bean.setImgChgDay(multiItems.get(ii).getChg_day());
							bean.setDesc2(multiItems.get( ii).getName());

							cacheImage( multiItems.get( ii).getLogo_host(), multiItems.get( ii).getLogo_url(), multiItems.get( ii).getChg_day());
						}
					}
					
					items.add( bean);

				} else if( multi != null && multi.getUser_yn() != null && multi.getUser_yn().equals( "Y")) {
					// User-made pack: the two slots come from the top and bottom membership ids,
					// not from pack items. The direct and user flags are set to "Y".
					Log.d( logTag, "user memb_pack");
					Log.d( logTag, "memb_id : " + membershipData.getMemb_id());

					bean.setType( MembershipListBean.Type.MULTI_BARCODE);
					bean.setDirectYn( "Y");
					bean.setMyYn( "Y");
					bean.setTitle( multi.getMulti_name());
					
					if( multi.getMembership_id_top() != null && multi.getMembership_id_top().length() > 0) {
								
						// Each field looks up getMembershipInfo again for the same top id.
						String topMembershipName = mDbAdapter.getMembershipInfo( multi.getMembership_id_top()).getName();
						String directYn1 = mDbAdapter.getMembershipInfo( multi.getMembership_id_top()).getDirect_yn();
						String userYn1 = mDbAdapter.getMembershipInfo( multi.getMembership_id_top()).getUser_yn();
						String logo_host1 = mDbAdapter.getMembershipInfo( multi.getMembership_id_top()).getLogo_host();
						String logo_path1 = mDbAdapter.getMembershipInfo( multi.getMembership_id_top()).getLogo_url();
						String chgday1 = mDbAdapter.getMembershipInfo( multi.getMembership_id_top()).getChg_day();
						
						// Logos are copied only for memberships that are neither direct nor
						// user-registered. Such entries show the name and colors without the
						// membership logo.
						if( !"Y".equals( directYn1) && !"Y".equals( userYn1)) {
							bean.setLogo_host1( logo_host1);
							bean.setLogo_url1( logo_path1);
							bean.setImgChgDay(chgday1);
						}
						
						// An empty name or the literal text "null" falls back to the user's
						// membership number.
						if( topMembershipName != null && topMembershipName.length() > 0 && !topMembershipName.equals( "null")) {
							bean.setDesc1( topMembershipName);
						}else{
							bean.setDesc1( mDbAdapter.getMembershipInfo( multi.getMembership_id_top()).getUser_memb_id());
						}  

						String cardColor_1 = mDbAdapter.getMembershipInfo(multi.getMembership_id_top()).getCard_color();
						String fontColor_1 = mDbAdapter.getMembershipInfo(multi.getMembership_id_top()).getFont_color();
						Log.d( logTag, "cardColor_1 : " + cardColor_1);
						Log.d( logTag, "fontColor_1 : " + fontColor_1);
						if(cardColor_1 != null && cardColor_1.length() > 0) {
							bean.setCard_color1(cardColor_1);
						}
						if(fontColor_1 != null && fontColor_1.length() > 0) {
							bean.setFont_color1(fontColor_1);
						}
					
						// The bottom slot follows the same rules as the top: logo only when not
						// direct or user-registered, colors only when non-empty, name with the
						// membership-number fallback.
						if( multi.getMembership_id_bottom() != null && multi.getMembership_id_bottom().length() > 0) {
							
							String bottomMembershipName = mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getName();
							String cardColor_2 = mDbAdapter.getMembershipInfo(multi.getMembership_id_bottom()).getCard_color();
							String fontColor_2 = mDbAdapter.getMembershipInfo(multi.getMembership_id_bottom()).getFont_color();
							String directYn2 = mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getDirect_yn();
							String userYn2 = mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getUser_yn();
							String logo_host2 = mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getLogo_host();
							String logo_path2 = mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getLogo_url();
							String chgday2 = mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getChg_day();
							if( !directYn2.equals( "Y") && !userYn2.equals( "Y")) {
								
								bean.setLogo_host2( logo_host2);
								bean.setLogo_url2( logo_path2);
								bean.setImgChgDay(chgday2);
							}
							if(cardColor_2 != null && cardColor_2.length() > 0) {
								bean.setCard_color2(cardColor_2);
							}
							if(fontColor_2 != null && fontColor_2.length() > 0) {
								bean.setFont_color2(fontColor_2);
							}
							if( bottomMembershipName != null && bottomMembershipName.length() > 0 && !bottomMembershipName.equals( "null")) {
								bean.setDesc2( bottomMembershipName);
							}else{
								bean.setDesc2( mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getUser_memb_id());
							}   
							Log.d( logTag, "cardColor_2 : " + cardColor_2);
							Log.d( logTag, "fontColor_2 : " + fontColor_2);
						}else {
							mCpnDbAdapter.getById(multi.getCoupon_id_01()).getName();
							// With no bottom membership, the second slot's text is left empty.
							bean.setDesc2( "");
						}
						
					}else if( multi != null && multi.getMembership_id_top() != null &&
							multi.getMembership_id_top().length() == 0) {
						//top 부분 blank 시 
						if( multi.getMembership_id_bottom() != null && multi.getMembership_id_bottom().length() > 0) {
							
							// The top id is empty, so only the second slot gets colors and a name,
							// and the first slot's text is cleared.
							String bottomMembershipName = mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getName();
							String cardColor_2 = mDbAdapter.getMembershipInfo(multi.getMembership_id_bottom()).getCard_color();
							String fontColor_2 = mDbAdapter.getMembershipInfo(multi.getMembership_id_bottom()).getFont_color();
							
							if(cardColor_2 != null && cardColor_2.length() > 0) {
								bean.setCard_color2(cardColor_2);
							}
							if(fontColor_2 != null && fontColor_2.length() > 0) {
								bean.setFont_color2(fontColor_2);
							}
							
							if( bottomMembershipName != null && bottomMembershipName.length() > 0 && !bottomMembershipName.equals( "null")) {
								bean.setDesc2( bottomMembershipName);
							}else{
								bean.setDesc2( mDbAdapter.getMembershipInfo( multi.getMembership_id_bottom()).getUser_memb_id());
							} 
							
							mCpnDbAdapter.getById(multi.getCoupon_id_01()).getName();
							bean.setDesc1( "");
							
						}
						else if( multi.getMembership_id_bottom() != null && multi.getMembership_id_bottom().length() == 0) {
							// With both ids empty, both slot texts are cleared and the bean keeps
							// only its title.
							mCpnDbAdapter.getById(multi.getCoupon_id_01()).getName();
							mCpnDbAdapter.getById(multi.getCoupon_id_02()).getName();
							bean.setDesc1( "");
							bean.setDesc2( "");
						}
						
						
						
					}
					
					// User-made packs are always added, whatever they matched above.
					items.add( bean);
				} else if( multi != null) {
					// Any other pack is filled like the owned case but is kept only if my_yn is
					// "Y" (no badge) or both recommend flags are "Y" (recommend badge); otherwise
					// it is dropped. A row whose pack lookup returns null is never added.
					bean.setTitle( multi.getMulti_name());
					bean.setMyYn( "N");
					bean.setDirectYn( "N");
					ArrayList<MultiBarcodeItemBean> multiItems = mMultiDbAdapter.getMultiItem( membershipData.getMemb_id());
					int multiItemCnt = multiItems.size();

					for( int ii = 0; ii < multiItemCnt; ii++) {
						if( ii == 0) {
							bean.setLogo_host1( multiItems.get( ii).getLogo_host());
							bean.setLogo_url1( multiItems.get( ii).getLogo_url());
							bean.setCard_color1(multiItems.get(ii).getCard_color());
							bean.setFont_color1(multiItems.get(ii).getFont_color());
							bean.setImgChgDay(multiItems.get(ii).getChg_day());
							bean.setDesc1( multiItems.get( ii).getName());
							cacheImage( multiItems.get( ii).getLogo_host(), multiItems.get( ii).getLogo_url(), multiItems.get( ii).getChg_day());
						}

						if( ii == 1) {
							bean.setLogo_host2( multiItems.get( ii).getLogo_host());
							bean.setLogo_url2( multiItems.get( ii).getLogo_url());
							bean.setCard_color2(multiItems.get(ii).getCard_color());
							bean.setImgChgDay(multiItems.get(ii).getChg_day());
							bean.setFont_color2(multiItems.get(ii).getFont_color());
							bean.setDesc2( multiItems.get( ii).getName());
							cacheImage( multiItems.get( ii).getLogo_host(), multiItems.get( ii).getLogo_url(), multiItems.get( ii).getChg_day());
						}
					}

					if( multi != null && multi.getMy_yn() != null && multi.getMy_yn().equals( "Y")) {
						bean.setBadgeType( MembershipListBean.BadgeType.NONE);
						items.add( bean);
					} else if( multi.getIs_recommend() != null && multi.getIs_recommend().equals("Y")
							&& multi.getMain_recommend_yn() != null && multi.getMain_recommend_yn().equals("Y")) {

						bean.setBadgeType(MembershipListBean.BadgeType.RECOMMEND);
						items.add(bean);

					}
				}

			}else{

				// Single membership: the title comes from the list row, though the direct or
				// user-registered blocks below may replace it.
				bean.setTitle( membershipData.getName());

				if( memb.getMy_yn() != null && memb.getMy_yn().equals( "Y")) {
					bean.setMyYn( "Y");

					// The balance is shown only for owned memberships that are neither direct nor
					// user-registered and whose pnt_type is not "5". Type "1" uses the point label
					// and every other type uses the count label. Example: usepoint 1500 with type
					// "1" gives Func.toMoneyType(1500), a space, then the point label; desc2 holds
					// the refresh time.
					if( memb.getDirect_yn() != null && !memb.getDirect_yn().equals( "Y")
							&& memb.getUser_yn() != null && !memb.getUser_yn().equals( "Y")
							&& !memb.getPnt_type().equals("5"))
					{
						String unitLabel = "";
						Context mContext = null;
						if( getActivity() != null) {
							mContext = getActivity();
						} else {
							mContext = GlobalApps.mGlobalContext;
						}
						
						unitLabel = memb.getPnt_type().equals("1") ? pointUnitLabel : otherUnitLabel;

						bean.setDesc1( String.valueOf( Func.toMoneyType( memb.getUsepoint())) + " " + unitLabel);
						bean.setDesc2( memb.getRefreshTime());
					}
				}else{
					bean.setMyYn( "N");
				}


				// Recommended but not owned: the info text replaces desc2 and the recommend badge
				// is set. Both branches set the image fields and cache the logo.
				if(( memb.getRecomm_yn() != null && memb.getRecomm_yn().equals( "Y") && memb.getMy_yn() != null && !memb.getMy_yn().equals("Y")) ) {

					bean.setImgChgDay(memb.getChg_day());
					bean.setImgHost(memb.getLogo_host());
					bean.setImgUrl(memb.getLogo_url());
					bean.setBadgeType(MembershipListBean.BadgeType.RECOMMEND);
					bean.setDesc2(memb.getInfo());

					cacheImage(memb.getLogo_host(), memb.getLogo_url(), memb.getChg_day());

				} else {

					bean.setImgChgDay( memb.getChg_day());
					bean.setImgHost( memb.getLogo_host());
					bean.setImgUrl( memb.getLogo_url());

					cacheImage( memb.getLogo_host(), memb.getLogo_url(), memb.getChg_day());
				}

				// User-registered and direct memberships switch the image to the d_host/d_url pair
				// and take id and title from the detail. Both blocks write the same values when
				// both flags are "Y".
				if( memb.getUser_yn() != null && memb.getUser_yn().equals( "Y")) {
					bean.setOtherYn( "Y");
					bean.setId( memb.getMemb_id());
					bean.setImgChgDay( memb.getChg_day());
					bean.setImgHost( memb.getD_host());
					bean.setImgUrl( memb.getD_url());
					bean.setTitle(memb.getName());
				}

				if( memb.getDirect_yn() != null && memb.getDirect_yn().equals( "Y")) {
					bean.setDirectYn( "Y");

					bean.setId( memb.getMemb_id());
					bean.setImgChgDay( memb.getChg_day());
					bean.setImgHost( memb.getD_host());
					bean.setImgUrl( memb.getD_url());
					bean.setTitle( memb.getName());
				}

				// The colors for slot 1 always come from the detail, whatever path was taken
				// above.
				bean.setCard_color1( memb.getCard_color());
				bean.setFont_color1( memb.getFont_color());

				bean.setType( MembershipListBean.Type.MEMBERSHIP);

				// Owned memberships are added without a badge. Unowned ones are added only when
				// both recommend flags are "Y"; all others are dropped.
				if( memb.getMy_yn() != null && memb.getMy_yn().equals( "Y")) {

					bean.setBadgeType( MembershipListBean.BadgeType.NONE);
					items.add( bean);

				} else if( memb.getRecomm_yn() != null && memb.getRecomm_yn().equals("Y")
						&& memb.getMain_recommend_yn() != null && memb.getMain_recommend_yn().equals("Y")) {
					bean.setBadgeType( MembershipListBean.BadgeType.RECOMMEND);
					items.add( bean);
				}

			}
		}

		// Reached only on the normal path; the early return above skips these closes.
		mDbAdapter.close();
		mMultiDbAdapter.close();
		mCpnDbAdapter.close();

		// A size of 1 means only the ADD row survived, so the empty layout replaces the list.
		ArrayList<Object> all = sortList( data, items);
		if( all.size() == 1) {
			emptyLayout.setVisibility( View.VISIBLE);
			listView.setVisibility( View.GONE);
		} else {
			emptyLayout.setVisibility( View.GONE);
			listView.setVisibility( View.VISIBLE);
		}
		listAdapter.refresh( all);
	}

	/**
	 * The order is: ids of owned memberships in query order, then ids of the other beans in item
	 * order, skipping duplicates and "ADD". Example: rows A (owned), B (not owned, recommended), C
	 * (owned) give items ADD, A, B, C and ids A, C, B, so the result is ADD, A, C, B. Owned ids
	 * whose bean was never added find no table entry and are skipped.
	 */
	private ArrayList<Object> sortList( ArrayList<MembListBean> memberships, ArrayList<Object> items) {
		ArrayList<Object> sorted = new ArrayList<Object>();
		int cnt = memberships.size();

		ArrayList<String> memberships_id = new ArrayList<String>();
		for( int i = 0; i < cnt; i++) {
			Log.d( logTag, "listId : " + memberships.get( i).getMemb_id() + " : " + memberships.get( i).getMain_seq());
			if( memberships.get( i).getMy_yn() != null && memberships.get( i).getMy_yn().equals( "Y")) {
				memberships_id.add( memberships.get( i).getMemb_id());
			}
			
		}
		
		for( int i = 0; i < items.size(); i++) {
			String id = (( MembershipListBean) items.get( i)).getId();
			if( !memberships_id.contains( id) &&
					!id.equals( "ADD")) {
				memberships_id.add(id);
			}
			
		}

		int size = items.size();
		Hashtable<String, Object> table = new Hashtable<String, Object>();
		for( int i = 0; i < size; i++) {
			// For a duplicate id the last bean wins. The ADD bean is stored too, but its id never
			// enters memberships_id, so the fresh ADD row below takes its place.
			table.put((( MembershipListBean) items.get( i)).getId(), items.get( i));
		}

		MembershipListBean addListBean = new MembershipListBean();
		addListBean.setType( MembershipListBean.Type.ADD);
		addListBean.setId( "ADD");

		sorted.add( addListBean);

		for( int j = 0; j < memberships_id.size(); j++) {

			if( table.containsKey( memberships_id.get( j))) {
				Log.d( logTag, "sortList contains : " + memberships_id.get( j));
				sorted.add( table.get( memberships_id.get( j)));
			}
		}

		return sorted;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuilds at most once per flag set, then clears the flag so later resumes skip the
		// database work.
		if( refreshNeeded) {
			buildMembershipList();
			refreshNeeded = false;
		}
	}

	/**
	 * Parses the change day into milliseconds, using constants.INIT_TIME when parsing fails. If
	 * the loader is missing it is rebuilt from the activity or the global context, and a download
	 * starts only when checkImageFile reports no current file for that host, path and time.
	 */
	private void cacheImage( String host, String path, String chgDay) {
		long chgDayMs;

		try {
			chgDayMs = Func.getTimeMillisecond( chgDay);
		} catch( ParseException e) {
			chgDayMs = constants.INIT_TIME;
		}

		if( imageLoader == null) {
			if( getActivity() != null) {
				imageLoader = new MocaVolleyImageLoader(getActivity());
			} else {
				imageLoader = new MocaVolleyImageLoader(GlobalApps.mGlobalContext);
			}
		}

		if( imageLoader != null && !imageLoader.checkImageFile(host, path, chgDayMs)) {
			imageLoader.imageDownloader(host, path);
		}
	}

}
