/*
 * Keeps membership ("M"), coupon ("C") and pay ("P") bookmark ids in memory lists and mirrors them
 * in a settings database, with each group code passed to SettingDbAdapter. One instance is shared
 * through getInstance, and its constructor loads all three groups from the database. The add and
 * remove methods change the memory list first and then write the same change to the database. The
 * is* checks read only memory, while the get*IdList methods reread the database and replace the
 * cached list. A deprecated widget-item cache is filled by loadWidgetItems and cleared by
 * resetWidgetItems.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;

import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.bean.WidgetItemBean;
import com.kt.android.showtouch.fragment.widget.bean.MyShopListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class BookmarkManager {
	private final String tag = "BookmarkManager";
	/**
	 * Created by the first getInstance call and reused by every later call, so all callers share
	 * the same lists.
	 */
	private static BookmarkManager instance = null;
	
	/**
	 * Replaced on every getInstance call, and every SettingDbAdapter made in this class is built
	 * from the current value.
	 */
	private Context context = null;
	
	/**
	 * 멤버십 Id
	 */
	private ArrayList<String> membIds= null;
	
	/**
	 * 쿠폰 Id
	 */
	private ArrayList<String> cpnIds = null;
	
	/**
	 *  결제 ids
	 */
	private ArrayList<String> payIds = null;
	
	private ArrayList<MyShopListBean> myShopList = null;
	
	/**
	 * 위젯 아이템
	 */
	@Deprecated
	private ArrayList<WidgetItemBean> widgetItems = null;
	/**
	 * 위젯 아이템
	 */
	@Deprecated
	private HashMap<String, WidgetItemBean> widgetItemMap = null;

	/**
	 * The lists start empty before the database load, so if the load throws, the groups it never
	 * reached stay as empty lists instead of null and the contains checks still work.
	 */
	private BookmarkManager(Context context) {
		super();
		this.context = context;

		membIds = new ArrayList<String>();
		cpnIds = new ArrayList<String>();
		payIds = new ArrayList<String>();
		myShopList = new ArrayList<MyShopListBean>();

		loadCurrentBookmarks();
	}
	
	/**
	 * Only the first call loads bookmarks; later calls swap the context without rereading, so call
	 * refresh when the database may have changed.
	 */
	public static BookmarkManager getInstance(Context context) {
		if(instance == null) {
			instance = new BookmarkManager(context);
		}
		instance.context = context; // context 변경시 대응
		return instance;
	}

	/**
	 * addToList skips an id that is already present, but saveBookmark still runs for it. A
	 * database failure is only logged by saveBookmark, so the id stays in memory either way.
	 */
	public void addPayBookmark(String payId) {
		Log.d(tag, "add pay id : " + payId);
		payIds = addToList(payIds, payId);
		saveBookmark("P", payId);
	}

	public void addMyShopList(MyShopListBean myshop) {
	}

	/**
	 * Follows the same path as addPayBookmark, with group code "M".
	 */
	public void addMembBookmark(String id) {
		Log.d(tag, "[addMembBookmark] : " + id);
		membIds = addToList(membIds, id);
		saveBookmark("M", id);
	}

	/**
	 * Follows the same path as addPayBookmark, with group code "C".
	 */
	public void addCpnBookmark(String id) {
		Log.d(tag, "[addCpnBookmark] cpnId : " + id);
		
		cpnIds = addToList(cpnIds, id);
		saveBookmark("C", id);
	}

	/**
	 * Memory is updated before the database. Any exception is logged and swallowed, so the caller
	 * gets no sign of failure.
	 */
	public void removePayBookmark(String id) {
		try {
			payIds = removeFromList(payIds, id);
			deleteBookmark("P", id);
		} catch(Exception with) {
			Log.e(tag, "[removePayBookmark] Exception " + with);
		}
	}

	public void removeMembBookmark(String id) {
		try {
			Log.d(tag, "[removeMembBookmark] : " + id);
			membIds = removeFromList(membIds, id);
			deleteBookmark("M", id);
		} catch (Exception e) {
			Log.e(tag, "[removeMembBookmark] Exception " + e);
		}
	}

	public void removeCpnBookmark(String id) {
		try {
			cpnIds = removeFromList(cpnIds, id);
			deleteBookmark("C", id);
		} catch (Exception e) {
			Log.e(tag, "[removeCpnBookmark] Exception " + e);
		}
	}

	/**
	 * Answers from memory only, which reflects the last load plus any adds or removes made since
	 * then.
	 */
	public boolean isPayBookmark(String payId) {
		return payIds.contains(payId);
	}

	public boolean isMembBookmark(String id) {
		return membIds.contains(id);
	}

	public boolean isCpnBookmark(String id) {
		return cpnIds.contains(id);
	}

	/**
	 * Rereads the "M" rows and replaces the cached list. If open or the query throws, the previous
	 * cached list is returned. The field itself is returned, so changes the caller makes to it
	 * also change the cache that isMembBookmark reads.
	 */
	public ArrayList<String> getBookmarkMembIdList() {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			membIds = dbAdapter.getByGrd("M");
			dbAdapter.close();
		} catch (Exception e) {
			Log.e(tag, "[getBookmarkMembIdList] Exception " + e);
		}

		return membIds;
	}

	/**
	 * Works like getBookmarkMembIdList, for group "C".
	 */
	public ArrayList<String> getBookmarkCpnIdList() {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			cpnIds = dbAdapter.getByGrd("C");
			dbAdapter.close();
		} catch (Exception e) {
			Log.e(tag, "[getBookmarkCpnIdList] Exception " + e);
		}

		return cpnIds;
	}

	/**
	 * Works like getBookmarkMembIdList, for group "P".
	 */
	public ArrayList<String> getBookmarkPayIdList() {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			payIds = dbAdapter.getByGrd("P");
			dbAdapter.close();
		} catch (Exception e) {
			Log.e(tag, "[getBookmarkPayIdList] Exception " + e);
		}

		return payIds;
	}

	/**
	 * Rereads all three groups, for example after another component has written bookmarks.
	 */
	public void refresh() {
		loadCurrentBookmarks();
	}

	/**
	 * Changes the given list in place and returns the same reference. For example, [a] plus a
	 * stays [a], and [a] plus b gives [a, b].
	 */
	private ArrayList<String> addToList(ArrayList<String> list, String value) {
		if (list.contains(value) == false) {
			list.add(value);
		}
		return list;
	}

	/**
	 * remove(Object) drops the first equal element. A value that is not present leaves the list
	 * unchanged, and the size check skips empty lists.
	 */
	private ArrayList<String> removeFromList(ArrayList<String> list, String value) {
		Log.d(tag, "[removeItem] list.indexOf(item) : " + list.indexOf(value));
		if (list.size() > 0) {
			list.remove(value);
		}
		return list;
	}

	/**
	 * The three groups are queried in the order M, C, P on one open adapter. If a query throws,
	 * that group and the ones after it keep their previous lists. The finally block closes the
	 * adapter in every case.
	 */
	private void loadCurrentBookmarks() {
		Log.d(tag, "[loadCurrentBookmarks] Called");
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			membIds = dbAdapter.getByGrd("M");
			cpnIds = dbAdapter.getByGrd("C");
			payIds = dbAdapter.getByGrd("P");
		} catch (Exception e) {
			Log.e(tag, "[loadCurrentBookmarks] Exception " + e);
		} finally {
			dbAdapter.close();
		}
	}

	/**
	 * Passes the group code and id to updateBookmark. Errors are only logged, and the adapter is
	 * closed in finally.
	 */
	private void saveBookmark(String grd, String id) {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			dbAdapter.updateBookmark(grd, id);
		} catch (Exception e) {
			Log.e(tag, "addBookmark exception");
		} finally {
			dbAdapter.close();
		}
	}

	/**
	 * Mirror of saveBookmark for removal: errors are only logged, and the adapter is closed in
	 * finally.
	 */
	private void deleteBookmark(String grd, String id) {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			dbAdapter.deleteBookmark(grd, id);
		} catch (Exception e) {
			Log.e(tag, "deleteBookmark exception");
		} finally {
			dbAdapter.close();
		}
	}
	
	/**
	 * Returns an empty list rather than null when the query fails or yields null.
	 */
	@Deprecated
	public ArrayList<WidgetItemBean> getWidgetItems() {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		ArrayList<WidgetItemBean> wdgetItems = null;
		try {
			dbAdapter.open();
			wdgetItems = dbAdapter.getWidgetItems();
			dbAdapter.close();
		} catch(Exception with) {
			Log.e(tag, "[getWidgetItems] Exception " + with);
		}
		return (wdgetItems == null) ? new ArrayList<WidgetItemBean>() : wdgetItems;
	}
	
	/**
	 * Writes one row straight to the database without touching widgetItems or widgetItemMap, so
	 * call loadWidgetItems afterwards to see the change.
	 */
	@Deprecated
	public void insertWidgetItem(String id, String status, int sort, String grd) {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			dbAdapter.insertWidgetItem(id, status, sort, grd);
			dbAdapter.close();
		} catch(Exception with) {
			Log.e(tag, "[insertWidgetItem] Exception " + with);
		}
	}
	
	/**
	 * Clears the rows in the database only, so the cached widget items stay as they were until the
	 * next loadWidgetItems or resetWidgetItems.
	 */
	@Deprecated
	public void deleteWidgetItems() {
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		try {
			dbAdapter.open();
			dbAdapter.deleteWidgetItems();
			dbAdapter.close();
		} catch(Exception with) {
			Log.e(tag, "[deleteWidgetItems] Exception " + with);
		}
	}
	/**
	 * 위젯 아이템 정보 조회
	 */
	@Deprecated
	public void loadWidgetItems() {
		Log.d(tag, " >> loadWidgetItems()");
		this.widgetItems = this.getWidgetItems();
		this.widgetItemMap = new HashMap<String, WidgetItemBean>();
		// The map is keyed by id, so a later item with the same id overwrites an earlier one and
		// the map can hold fewer entries than the list.
		for(WidgetItemBean widgetItemBean : this.widgetItems) {
			widgetItemMap.put(widgetItemBean.id, widgetItemBean);
		}
	}
	/**
	 * 위젯 아이템 정보 reset
	 */
	@Deprecated
	public void resetWidgetItems() {
		Log.d(tag, " >> resetWidgetItems()");
		// After this, getWidgetItemList returns null, getWidgetGrd returns null for every id, and
		// getWidgetIdArrayList cannot run until loadWidgetItems is called again.
		this.widgetItems = null;
		this.widgetItemMap = null;
	}
	/**
	 * 위젯 아이템 정보 반환
	 */
	public ArrayList<WidgetItemBean> getWidgetItemList() {
		return this.widgetItems;
	}
	/**
	 * 위젯 아이템 ID만 ArrayList에 등록
	 */
	public ArrayList<String> getWidgetIdArrayList() {
		ArrayList<String> list = new ArrayList<String>();
		// Requires loadWidgetItems since the last reset, because with widgetItems null this loop
		// throws NullPointerException.
		for(WidgetItemBean bean : this.widgetItems) {
			list.add(bean.id);
		}
		return list;
	}
	/**
	 * 위젯 정보 group 조회
	 */
	@Deprecated
	public String getWidgetGrd(String id) {
		String grd = null;
		// Returns null both when the map is not loaded and when the id has no entry.
		if(this.widgetItemMap != null) {
			WidgetItemBean bean = this.widgetItemMap.get(id);
			if(bean != null) {
				grd = bean.grd;
			}
		}
		return grd;
	}
	/**
	 * 위젯 아이템의 Membership 리스트 반환  
	 */
	public ArrayList<String> getBookmarkWidgetIdList() {
		// Uses getByWidgetGrd with "M". If open or the query throws, the empty list created here
		// is returned.
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		ArrayList<String> widgetMembIds = new ArrayList<String>();
		try {
			dbAdapter.open();
			widgetMembIds = dbAdapter.getByWidgetGrd("M");
			dbAdapter.close();
		} catch (Exception e) {
			Log.e(tag, "[getBookmarkWidgetIdList] Exception " + e);
		}

		return widgetMembIds;
	}
	/**
	 * 위젯 아이템의 PayId 리스트 반환
	 */
	public ArrayList<String> getBookmarkWidgetPayIdList() {
		// Works like getBookmarkWidgetIdList, with group "P".
		SettingDbAdapter dbAdapter = new SettingDbAdapter(context);
		ArrayList<String> widgetPayIds = new ArrayList<String>();
		try {
			dbAdapter.open();
			widgetPayIds = dbAdapter.getByWidgetGrd("P");
			dbAdapter.close();
		} catch (Exception e) {
			Log.e(tag, "[getBookmarkWidgetPayIdList] Exception " + e);
		}

		return widgetPayIds;
	}
}
