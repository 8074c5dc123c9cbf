/*
 * Fills the location-picker popup from fetched data or from GPS results. What 0 groups the
 * area_list rows of location.bean by sido_cd into MenuGroup and MenuSub objects. It then turns
 * them into LocationGroupListData groups with child rows and appends them to mAdapter. What 1
 * copies the district name and codes from mGpsBean into the popup's fields and dismisses it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter_new.LocationChildListData;
import com.kt.android.showtouch.adapter_new.LocationGroupListData;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.new_bean.Area_list;
import com.kt.android.showtouch.new_bean.MenuGroup;
import com.kt.android.showtouch.new_bean.MenuSub;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;

public class LocationDataHandler extends Handler {
	final MocaCouponPopupLocation location;
	public LocationDataHandler(MocaCouponPopupLocation mocaCouponPopupLocation) {
		this.location=mocaCouponPopupLocation;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		{
			DialogUtil.closeProgress();
			// The LinkedHashMap keeps groups in the order each sido_cd first appears. A repeated
			// sido_cd replaces the group object but keeps its first position.
			LinkedHashMap<String, MenuGroup> map = new LinkedHashMap<String, MenuGroup>();
			// 시도정보 생성
			for (int i = 0; i < location.bean.area_list.size(); i++) {
				Area_list al = location.bean.area_list.get(i);

				MenuGroup mg = new MenuGroup();
				mg.MENU_GRP_CD = al.sido_cd;
				mg.MENU_GRP_NM = al.sido_nm;

				map.put(al.sido_cd, mg);
			}

			// 하위정보 채우기
			for (int i = 0; i < location.bean.area_list.size(); i++) {
				Area_list al = location.bean.area_list.get(i);

				// This is never null, because the first pass put every sido_cd into the map.
				MenuGroup mg = map.get(al.sido_cd);

				// A name that is null, empty or the literal text "null" falls back to the sido
				// name, but only for rows whose depth is not "1". Depth "1" rows add no child.
				if (al.area_nm != null && al.area_nm.length() != 0 && !al.area_nm.equals("null")) {
					MenuSub ms = new MenuSub();
					ms.MENU_CODE = al.area_cd;
					ms.MENU_NM = al.area_nm;
					ms.BUILDING_ID = al.building_id;

					mg.menu_sub.add(ms);
				} else {
					if(!al.depth.equals("1")){
						MenuSub ms = new MenuSub();
						ms.MENU_CODE = al.area_cd;
						ms.MENU_NM = al.sido_nm;
						ms.BUILDING_ID = al.building_id;

						mg.menu_sub.add(ms);
					}
				}

			}

			boolean isFirst = true;
			for (String key : map.keySet()) {
				MenuGroup mg = map.get(key);

				Log.d("mocatest", "key : " + key);

				LocationGroupListData group = new LocationGroupListData(0, mg.MENU_GRP_NM, 0xff333333, 0, true);
				// parseInt throws NumberFormatException for a non-numeric group code. The same
				// holds for the key check below.
				group.mSido = Integer.parseInt(mg.MENU_GRP_CD);

				for (int i = 0; i < mg.menu_sub.size(); i++) {
					MenuSub ms = mg.menu_sub.get(i);

					// A blank code becomes 0. For example, " " gives 0 and "11010" gives 11010.
					int lcCode = ms.MENU_CODE.trim().length() > 0 ? Integer.parseInt(ms.MENU_CODE) : 0;

					group.mItems.add(new LocationChildListData(ms.MENU_NM, lcCode, ms.BUILDING_ID));
				}


				// Groups whose key is 0 or below keep their source order. Other groups sort their
				// children with LocationChildNameComparator.
				if(Integer.parseInt(key) > 0){
					Collections.sort(group.mItems, new LocationChildNameComparator(location));
				}

				location.mAdapter.addItem(group);

				// The extra header group is added once, right after the first group.
				if(isFirst){
					location.mAdapter.addItem(new LocationGroupListData(0, "지역 선택", 0xff333333, 0, false));
					isFirst = false;
				}
			}

			location.mAdapter.notifyDataSetChanged();
		}
		break;
		case 1:

			// The stored location name is replaced only when the GPS payload has a non-empty
			// district name.
			if(!location.mGpsBean.gps.payload.sgg_nm.equals("")){//location gugun name
				location.strLocation = location.mGpsBean.gps.payload.sgg_nm;
			}


			if(!(location.mGpsBean.gps.payload.sido_cd + location.mGpsBean.gps.payload.sgg_cd).equals("")){
				// The two codes are joined as text before parsing, so "11" and "110" give 11110.
				// An empty result leaves area_cd unchanged.
				location.area_cd = Integer.valueOf(location.mGpsBean.gps.payload.sido_cd + location.mGpsBean.gps.payload.sgg_cd);
			}

			if(!location.mGpsBean.gps.payload.sido_cd.equals("")){
				location.sido_cd = Integer.valueOf(location.mGpsBean.gps.payload.sido_cd);
			}
			location.dismiss();

			break;
		}
	}
}
