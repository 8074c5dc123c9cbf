package com.kt.android.showtouch.manager;

import android.content.Context;
import android.os.Handler;

import com.kt.android.showtouch.api.bean.MultiBarListBean;
import com.kt.android.showtouch.api.bean.MultiBarListBean.multi_list;
import com.kt.android.showtouch.api.bean.MultiBarListBean.my_multi;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarodeDbColumn;
import com.kt.android.showtouch.db.adapter.MultiBarodeItemDbColumn;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * A single shared instance. Every getInstance call replaces context and handler and resets index
 * to 0.
 */
public class MultiBarcodeManager {

  private static MultiBarcodeManager instance = null;

  private final String tag = "MultiBarcodeManager";

  private final int version = 1;

  public static boolean isFirst = true;
  private Context context;
  private Handler handler;
  boolean syncing = false;

  public static boolean isShowReset = false;

  public boolean isSynced = false;
  private int index;

  private MultiBarcodeManager() {
  }

  public static MultiBarcodeManager getInstance(Context context) {

    // Passes a null handler, which clears any handler set by an earlier call.
    return MultiBarcodeManager.getInstance(context, null);
  }

  public static MultiBarcodeManager getInstance(Context context, Handler handler) {
 
    if (instance == null) {

      instance = new MultiBarcodeManager();
    }
    instance.context = context;
    instance.handler = handler;

    instance.index = 0;

    return instance;
  }

  public void loadApiMultiBarList() {
  }

  /**
   * API 결과로 받은 멀티바코드 목록을 DB에 반영한다.
   * 
   * @param bean
   */
  public void callbackApiMultiBarList(final MultiBarListBean bean) {

    Log.d(tag,
        "callbackApiDataSync");

    // A null bean leaves the DB untouched; the progress dialog is still closed below.
    if (null != bean) {

      /** DB 열기 */
      MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(
          context);
      dbAdapter.open();
      try {

      /**
       * 등록된 all multi barcode 데이타 data_sync_yn = 'N" 로 초기 업데이트 이후 insert로 업데이트
       * 처리.(밑에데이타는 최신값 유지를 위해 우선 전체 N로 변경후 insert or update 처리)
       **/
      try {

        // Every row is first marked 'N' so rows missing from the new list can be told apart. If
        // the UPDATE throws, the catch creates the table.
        dbAdapter.execSQL(" UPDATE TbMultiBarcode SET data_sync_yn = 'N' ");

      } catch (Exception ex) {

        // 테이블이 없으면 생성
        dbAdapter.execSQL(MultiBarodeDbColumn.TbMultiBarcode.createTb());
      }

      try {

        // Item rows are marked 'N' too, but only TbMultiBarcode rows are deleted below. Rows with
        // user_yn 'Y' are kept even when still 'N'.
        dbAdapter.execSQL(" UPDATE TbMultiBarodeItem SET data_sync_yn = 'N' ");

      } catch (Exception ex) {

        // 테이블이 없으면 생성
        dbAdapter.execSQL(MultiBarodeItemDbColumn.TbMultiBarodeItem
            .createTb());
      }

      /** 1. update 후 삭제 처리 */
      dbAdapter
          .execSQL(" DELETE FROM TbMultiBarcode "
              + "WHERE    data_sync_yn = 'N' " + "AND user_yn  <> 'Y' ");

      // 최신 데이터 리스트값을 Insert or Update 처리한다.
      ArrayList<multi_list> multiList = bean
          .getMulti_list();

      if (null != multiList) {

        /** 2. 하위 item update or insert 처리 */
        dbAdapter
            .insertMultiList(multiList);
      }

      // 최신 데이터 리스트값을 Insert or Update 처리한다.
      ArrayList<my_multi> myMultiList = bean
          .getMy_multi();

      if (null != myMultiList) {

        /** 3. 멀티바코드 업데이트 */
        dbAdapter
            .updateMultiBarcodeMyMulti(myMultiList);
      }
      } finally {
        dbAdapter.close();
      }
    }
    // Runs on both paths, so the dialog closes whether or not bean was null.
    hideProgress();
  }

  public void errorApiMultiBarList() {

    hideProgress();

    Log.w(tag,
        "Occured data sync error!");
  }

  private void hideProgress() {

    Log.w("TimeCheck", "datasync closeProgress");
    DialogUtil.closeProgress();
  }
}
