/*
 * Keeps in-memory lists of bookmarked membership ids and coupon ids, each capped at MAX_COUNT, and
 * checks entered codes against local database tables. Adding a bookmark first updates the
 * in-memory list, then writes the id with a type letter ("M" or "C") through SettingDbAdapter.
 * couponValidationCheck compares the input code with the stored gift ids and, when none match,
 * records the pair through SpeedCodeDbAdapter. getInstance creates one shared instance and
 * replaces its context on each call; every database adapter uses that context.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.GiftDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.adapter.SpeedCodeDbAdapter;
import com.kt.android.showtouch.db.bean.GiftListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * 사용자가 ShowTouch 사용자가 설정한 나만의 브랜드/쿠폰 리스트와 입력한 속도코드/바코드 유효성을 관리한다.
 */

public class SpeedCodeManager {
    private final String tag = "SpeedCodeManager";
    private ArrayList<String> membBookmarkIds;
    private ArrayList<String> cpnBookmarkIds;
    /**
     * Public, static and not final, so changing it alters the cap for both bookmark lists.
     */
    public static int MAX_COUNT = 7;
    private Context context;
    private static SpeedCodeManager instance;

    private SpeedCodeManager(Context context) {
        this.context = context;
        membBookmarkIds = new ArrayList<String>();
        cpnBookmarkIds = new ArrayList<String>();
    }

    /**
     * A new instance starts with empty lists, and those lists are kept in memory across later
     * getInstance calls.
     */
    public static SpeedCodeManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpeedCodeManager(context);
        }
        instance.context = context;
        return instance;
    }

    public void refresh() {
    }

    public void addMembBookmark(String memb_id) {
        // When the list is full, addBookmarkId throws IndexOutOfBoundsException and saveBookmark
        // is not reached.
        membBookmarkIds = addBookmarkId(membBookmarkIds, memb_id);
        saveBookmark("M", memb_id);
    }

    public void addCpnBookmark(String cpn_id) {
        Log.d(tag, "addCpnBookmark : " + cpn_id);
        cpnBookmarkIds = addBookmarkId(cpnBookmarkIds, cpn_id);
        saveBookmark("C", cpn_id);
    }

    public boolean isMembBookmark(String memb_id) {
        if (this.membBookmarkIds.contains(memb_id)) return true;
        else return false;
    }

    public boolean isCpnBookmark(String cpn_id) {
        if (this.cpnBookmarkIds.contains(cpn_id)) return true;
        else return false;
    }

    /**
     * Returns the live list, so any change a caller makes alters this manager's bookmarks.
     */
    public ArrayList<String> getBookmarkMembIdList() {
        return this.membBookmarkIds;
    }

    public ArrayList<String> getBookmarkCpnIdList() {
        return this.cpnBookmarkIds;
    }

    private ArrayList<String> addBookmarkId(ArrayList<String> bookmarks, String id) {
        // The cap is checked before the duplicate test. With 7 ids stored, re-adding one of them
        // still throws, carrying the localized bookmark_err_max message.
        if (bookmarks.size() >= MAX_COUNT) {
            throw new IndexOutOfBoundsException(context.getResources().getString(
                    R.string.bookmark_err_max));
        } else {
            // A duplicate id is skipped in memory, but the caller still passes it on to
            // saveBookmark.
            if (!bookmarks.contains(id)) {
                bookmarks.add(id);
            }
        }
        return bookmarks;
    }

    /**
     * Database errors are logged and swallowed. The adapter is closed in finally on both success
     * and failure.
     */
    private void saveBookmark(String type, String id) {
        SettingDbAdapter adapter = new SettingDbAdapter(context);
        try {
            adapter.open();
            adapter.updateBookmark(type, id);
        } catch (Exception e) {
            Log.e(tag, "[addBookmark] Excption " + e);
        } finally {
            adapter.close();
        }
    }

    /**
     * Follows the same open, update and close pattern as saveBookmark; failures are only logged.
     */
    private void saveSpeedCode(String type, String code, String value) {
        SpeedCodeDbAdapter adapter = new SpeedCodeDbAdapter(context);
        try {
            adapter.open();
            adapter.updateSpeedCode(type, code, value);
        } catch (Exception e) {
            Log.e(tag, "[deleteGarbage] Exception " + e);
        } finally {
            adapter.close();
        }
    }

    // speed code validation check
    public void membValidationCheck(String inputCode, String convertCode) {
        // A null or empty convertCode skips the database entirely.
        if (convertCode != null && convertCode.length() > 0) {
            MembDbAdapter dbAdapter = new MembDbAdapter(context);
            dbAdapter.open();
            try {
            ArrayList<MembListBean> list = dbAdapter.getMyMembList();
            ArrayList<String> memb_ids = new ArrayList<String>();
            for (MembListBean b : list) {
                memb_ids.add(b.getMemb_id());
            }
            // For each stored membership id, the loop returns as soon as convertCode equals that
            // id, or as soon as the record for convertCode has user_yn or direct_yn set to "Y".
            // With an empty list, nothing is checked.
            for (String memb_id : memb_ids) {
                Log.d(tag, "membId index   : " + memb_id);
                if (convertCode.equals(memb_id))
                    return;
                if( dbAdapter.getMembershipInfo(convertCode).getUser_yn() != null )
                    if( dbAdapter.getMembershipInfo(convertCode).getUser_yn().equals("Y") )
                        return;
                if( dbAdapter.getMembershipInfo(convertCode).getDirect_yn() != null )
                    if( dbAdapter.getMembershipInfo(convertCode).getDirect_yn().equals("Y") )
                        return;
            }
            } finally {
                // Closes the adapter on every exit, including the early returns inside the loop.
                dbAdapter.close();
            }
        }
    }

    // speed code validation check
    public void couponValidationCheck(String inputCode, String convertCode) {
        CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(context);
        cpnDbAdapter.open();
        cpnDbAdapter.close();

        // The gift list is read and its adapter closed before the comparison loop runs.
        GiftDbAdapter giftDbAdapter = new GiftDbAdapter(context);
        giftDbAdapter.open();
        ArrayList<GiftListBean> list = giftDbAdapter.getMobileGiftMainList();
        giftDbAdapter.close();

        ArrayList<String> giftIds = new ArrayList<String>();
        for (GiftListBean bean : list) {
            giftIds.add(bean.getGift_id());
            Log.d(tag, "[couponValidationCheck] giftId : " + bean.getGift_id());
        }
        for (String giftId : giftIds) {
            Log.d(tag, "cpnId index   : " + giftId);
            // inputCode must be non-null whenever the gift list is non-empty, because equals is
            // called on it. Matching is exact: any gift id equal to inputCode ends the check with
            // nothing saved.
            if (inputCode.equals(giftId))
                return;
        }
        // Reached only when no gift id matched. Stores convertCode as the code and inputCode as
        // the value under type "coupon_id".
        saveSpeedCode("coupon_id", convertCode, inputCode);
    }
}
