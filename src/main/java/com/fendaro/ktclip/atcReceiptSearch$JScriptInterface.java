/*
 * Lets JavaScript in the receipt search page drive its host activity: showing and hiding a
 * progress dialog, building a result string, finishing the screen and opening other screens or
 * popups. It reads and writes the activity's customProgressDialog, handler and resultData fields
 * directly, so these calls and the activity's own lifecycle code act on the same objects. Screens
 * opened with startActivityForResult use request codes that atcReceiptSearch.onActivityResult
 * matches to pass their results back into page JavaScript. resultData is a run of "key=value;"
 * pairs that the set, add and delete methods rewrite, and that a back press returns to the caller.
 */
package com.fendaro.ktclip;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.fendaro.ktclip.ui.dialog.CustomProgressDialog;
import com.fendaro.ktclip.ui.dialog.DialogActivity;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;
import com.fendaro.ktclip.ui.dialog.SendSelectActivity;

public class atcReceiptSearch$JScriptInterface {
		/**
		 * Host activity whose package-private and public fields the bridge methods read and
		 * replace.
		 */
		final atcReceiptSearch activity;
		
		public atcReceiptSearch$JScriptInterface(atcReceiptSearch act) {
			activity = act;
		}
		
		/**
		 * Progress 를 show 한다.
		 */
		@JavascriptInterface
		public void ShowProgress() {
			// WebView calls @JavascriptInterface methods on a background thread, but a Dialog must
			// be shown on the UI thread. The call posts itself to the UI thread and returns, so
			// the body below only runs there.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				activity.runOnUiThread(new Runnable() { public void run() { ShowProgress(); } });
				return;
			}
			try {
    			// Reuses a dialog that onCreate or an earlier call already made, so repeated calls
    			// show one dialog rather than stacking new ones.
    			if(activity.customProgressDialog == null) {
    				activity.customProgressDialog = new CustomProgressDialog(activity);
    			}
    			activity.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    			activity.customProgressDialog.show();
    		} catch(Exception ex) {}
		}
		
		/**
		 * Progress 를 hide한다.
		 */
		@JavascriptInterface
		public void HideProgress() {
			// Same UI-thread hop as ShowProgress, because dismiss must also run on the UI thread.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				activity.runOnUiThread(new Runnable() { public void run() { HideProgress(); } });
				return;
			}
			try {
				// With no dialog this throws, and the empty catch absorbs it.
				activity.customProgressDialog.dismiss();
    		} catch(Exception ex) {}
			finally {
				// Runs even when dismiss fails. Clearing the field makes the next ShowProgress
				// build a fresh dialog, and removing the handler's pending messages stops the
				// delayed auto-dismiss scheduled in onCreate from acting later.
				activity.customProgressDialog = null;
				
				if(activity.handler != null) {
					activity.handler.removeMessages(0);
					activity.handler = null;
				}
			}
		}
		
		/**
		 * 액티비티 종료 시킨다.
		 */		
		@JavascriptInterface
		public void onFinishd() {
			// finish alone attaches no RESULT_DATA; only onBackPressed puts resultData on the
			// result.
			activity.finish();			
		}
		
		/**
		 * 페이지 이동
		 */		
		@JavascriptInterface
		public void pageBack() {		
			activity.finish();		
		}

		
		/**
		 * ResultData 초기화
		 */
		@JavascriptInterface
		public void clearResultData() {
			// An empty string makes onBackPressed set no result at all.
			activity.resultData = "";
		}
		
		/**
		 * ResultData 설정
		 */
		@JavascriptInterface
		public void setResultData(String key, String value) {
			// Replaces the whole string with a single pair, for example ("a", "1") gives "a=1;".
			activity.resultData = key + "=" + value + ";";
		}
		
		/**
		 * ResultData 추가
		 */
		@JavascriptInterface
		public void addResultData(String key, String value) {
			// Appends without checking for an existing key, so "a=1;" followed by ("a", "2")
			// becomes "a=1;a=2;".
			activity.resultData = activity.getResultData(activity) + key + "=" + value + ";";
		}
		
		/**
		 * ResultData 키값 삭제
		 */
		@JavascriptInterface
		public void delResultData(String key) {
			// Removes every pair whose key matches after trimming and lowercasing, not just the
			// first. For example "a=1;B=2;" with key "b" leaves "a=1;". Blank pieces such as the
			// one after a trailing ';' are skipped.
			String[] arryRt = activity.getResultData(activity).split("\\;");
			if(arryRt.length > 0) {
				String tmpRt = "";
				for(int r = 0; r < arryRt.length; r++) {
					if(!arryRt[r].trim().equals("")) {
						// The limit of 2 splits only at the first '=', so "k=x=y" keeps "x=y" as
						// its value.
						String[] arrt = arryRt[r].split("\\=", 2);
						String tmpKey = arrt[0].trim().toLowerCase();
						
						if(tmpKey.equals(key.trim().toLowerCase())) {
							
						} else {
							// Kept pairs are written back with their key as first written, not in
							// the lowercased form used for comparison.
							tmpRt += arrt[0] + "=" + arrt[1] + ";";
						}
					}
				}
				
				activity.resultData = tmpRt;
			}
		}
		
		/**
		 * Request code 851 makes onActivityResult pass a returned RESULT_DATA to the page's
		 * fnDetailResult.
		 */
		@JavascriptInterface
		public void vwUrlOpen(String targetUrl) {			
			//웹 상세 페이지
			Intent tPopIntent = new Intent(activity.getApplicationContext(), atcExWebVw.class);
			tPopIntent.putExtra("GO_URL", targetUrl);
			activity.startActivityForResult(tPopIntent, 851);			
		}	
		
		/**
		 * 영수증 상세 조회
		 */
		@JavascriptInterface
		public void vwReceiptDetail(String sRCode) {			
			//영수증 상세 Activity 호출
			Intent tPopIntent = new Intent(activity.getApplicationContext(), atcReceiptDetail.class);
			tPopIntent.putExtra("RECEIPT_CD", sRCode);
			tPopIntent.putExtra("FINISHD_YN", "N");
			// Request code 111 is handled the same way as 851 in onActivityResult.
			activity.startActivityForResult(tPopIntent, 111);			
		}
		
		/**
		 * 영수증 전송 분류
		 */
		@JavascriptInterface
		public void vwReceiptSend(String sRCode) {
			// When storage permission is missing, checkStoragePermission has already shown an
			// error dialog, so the call just stops.
			if(!activity.checkStoragePermission()) return;
			//영수증 전송 분류 Activity 호출
			Intent tPopIntent = new Intent(activity.getApplicationContext(), SendSelectActivity.class);
			tPopIntent.putExtra("STR_RECEIPT_LIST", sRCode);
			tPopIntent.putExtra("FINISHD_YN", "N");
			// Request code 600 starts the send flow in onActivityResult, using the resultCode the
			// selection screen returns.
			activity.startActivityForResult(tPopIntent, 600);
		}		
		
		/**
		 * 영수증 리스트
		 */
		@JavascriptInterface
		public void vwReceiptList() {
			//영수증 리스트 화면 호출
			Intent tPopIntent = new Intent(activity.getApplicationContext(), atcReceiptList.class);
			activity.startActivity(tPopIntent);
			// Finishing here swaps this screen for the list instead of leaving it under the list
			// on the back stack.
			activity.finish();			
		}
		
		/**
		 * 캘린더
		 */
		@JavascriptInterface
		public void vwReceiptCalender() {
			Intent tPopIntent = new Intent(activity.getApplicationContext(), atcReceiptCalender.class);
			activity.startActivity(tPopIntent);
			activity.finish();				
		}
		
		/**
		 * 증빙 검색
		 */
		@JavascriptInterface
		public void vwReceiptSearch() {
			Intent tPopIntent = new Intent(activity.getApplicationContext(), atcReceiptSearch.class);
			tPopIntent.putExtra("FINISHD_YN", "N");
			// Opens another instance of this same activity. Its back-press result comes back under
			// code 112 and reaches fnDetailResult.
			activity.startActivityForResult(tPopIntent, 112);
		}		
		
		/**
		 * 카테고리 목록 팝업
		 */
		@JavascriptInterface
		public void vwCategoryPopup(String sRList, String sCallBackMethod, String sParamData, String sReFlash, String sFinishYn, int iWidth, int iHight, String sScrollLock) {
			String sPageInfo = "";
			try {
				// A thrown exception leaves sPageInfo empty, which selects the error dialog below.
				sPageInfo = activity.getInterfaceService(activity).GetUiPageInfo("CATEGORY_VIEW", activity.getToken(activity));	
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Request code 200 is ignored in onActivityResult, so the page gets no callback on
			// this path.
			if(sPageInfo.trim().equals("")) {
				//팝업창 처리
				Intent popIntent = new Intent(activity.getApplicationContext(), DialogActivity.class);
				popIntent.putExtra("STR_TITLE", "오류");
				popIntent.putExtra("STR_MSG", String.format(activity.context.getString(R.string.err_ui_page_call_null), "카테고리 목록"));									
				popIntent.putExtra("WIDTH", "-1");
				popIntent.putExtra("HIGHT", "-1");
				popIntent.putExtra("TITLE_IMG_CODE", "0");
				popIntent.putExtra("DIALOG_TYPE", "0");	
				popIntent.putExtra("FINISHD_YN", "N");								
				activity.startActivityForResult(popIntent, 200);				
			} else {				
				Intent tPopIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);
				tPopIntent.putExtra("GO_URL", sPageInfo);
				tPopIntent.putExtra("STR_RECEIPT_LIST", sRList);
				tPopIntent.putExtra("SCROLL_LOCK", sScrollLock);
				tPopIntent.putExtra("CALL_METHOD", sCallBackMethod);
				tPopIntent.putExtra("PARAM_DATA", sParamData);
				tPopIntent.putExtra("REFLASH_YN", sReFlash);
				tPopIntent.putExtra("WINDOW_WIDTH", String.valueOf(iWidth));
				tPopIntent.putExtra("WINDOW_HIGHT", String.valueOf(iHight));
				tPopIntent.putExtra("FINISHD_YN", sFinishYn);				
				// The popup's extras are passed through unchanged. Under code 702 onActivityResult
				// reads CALL_METHOD, RESULT_DATA, STR_RECEIPT_LIST and REFLASH_YN back and calls
				// the named page function.
				activity.startActivityForResult(tPopIntent, 702);
			}
		}
		
		/**
		 * 카드 목록 팝업
		 */
		@JavascriptInterface
		public void vwCardListPopup(String sRList, String sCallBackMethod, String sParamData, String sReFlash, String sFinishYn, int iWidth, int iHight, String sScrollLock) {
			String sPageInfo = "";
			try {
				// Same flow as vwCategoryPopup, only with the "CARD_LIST_VIEW" page key and a
				// different error label.
				sPageInfo = activity.getInterfaceService(activity).GetUiPageInfo("CARD_LIST_VIEW", activity.getToken(activity));	
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(sPageInfo.trim().equals("")) {
				//팝업창 처리
				Intent popIntent = new Intent(activity.getApplicationContext(), DialogActivity.class);
				popIntent.putExtra("STR_TITLE", "오류");
				popIntent.putExtra("STR_MSG", String.format(activity.context.getString(R.string.err_ui_page_call_null), "카드목록"));									
				popIntent.putExtra("WIDTH", "-1");
				popIntent.putExtra("HIGHT", "-1");
				popIntent.putExtra("TITLE_IMG_CODE", "0");
				popIntent.putExtra("DIALOG_TYPE", "0");	
				popIntent.putExtra("FINISHD_YN", "N");								
				activity.startActivityForResult(popIntent, 200);				
			} else {				
				Intent tPopIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);
				tPopIntent.putExtra("GO_URL", sPageInfo);
				tPopIntent.putExtra("STR_RECEIPT_LIST", sRList);
				tPopIntent.putExtra("SCROLL_LOCK", sScrollLock);
				tPopIntent.putExtra("CALL_METHOD", sCallBackMethod);
				tPopIntent.putExtra("PARAM_DATA", sParamData);
				tPopIntent.putExtra("REFLASH_YN", sReFlash);
				tPopIntent.putExtra("WINDOW_WIDTH", String.valueOf(iWidth));
				tPopIntent.putExtra("WINDOW_HIGHT", String.valueOf(iHight));
				tPopIntent.putExtra("FINISHD_YN", sFinishYn);				
				activity.startActivityForResult(tPopIntent, 702);
			}
		}
		
		@JavascriptInterface
		public void vwCurUrlPopup(String targetUrl, String sRList, String tmpl, String sCallBackMethod, String sParamData, String sReFlash, String sFinishYn, int iWidth, int iHight, String sScrollLock) {
			Intent popIntent = null;
			// The template is trimmed and uppercased, so " a " picks TypeA and "b" picks TypeB.
			// Any other value, including an empty string, falls through to TypeC.
			if(tmpl.trim().toUpperCase().equals("A")) {			
				popIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeA.class);
			} else if(tmpl.trim().toUpperCase().equals("B")) {
				popIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);
			} else {
				popIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeC.class);
			}
			popIntent.putExtra("GO_URL", targetUrl);
			popIntent.putExtra("STR_RECEIPT_LIST", sRList);
			popIntent.putExtra("SCROLL_LOCK", sScrollLock);
			popIntent.putExtra("CALL_METHOD", sCallBackMethod);
			popIntent.putExtra("PARAM_DATA", sParamData);
			popIntent.putExtra("REFLASH_YN", sReFlash);
			popIntent.putExtra("WINDOW_WIDTH", String.valueOf(iWidth));
			popIntent.putExtra("WINDOW_HIGHT", String.valueOf(iHight));
			popIntent.putExtra("FINISHD_YN", sFinishYn);				
			activity.startActivityForResult(popIntent, 702);
		}
		
		/**
		 * 안드로이드 버전 리턴
		 */
		@JavascriptInterface
		public String getAndroidVersion() {
			return Build.VERSION.RELEASE; 
		}
		
		/**
		 * 안드로이드 버전 리턴
		 */
		@JavascriptInterface
		public int getAndroidVerCode() {
			// Returns the major number from the release string: "8.1.0" has its first dot at index
			// 1 and gives 8, while "11" has no dot and is parsed whole.
			String sVer = Build.VERSION.RELEASE;
			//첫 '.' 앞까지가 주 버전
			int iDot = sVer.indexOf('.');
			return Integer.parseInt(iDot > 0 ? sVer.substring(0, iDot) : sVer);
		}
	}
