/*
 * Drives receipt-service UI actions: fetching a popup page URL and opening it, reading and writing
 * a notification-popup setting, and opening the receipt list. Each network-dependent method checks
 * connectivity, then takes a token from DRPreferences, which can block for up to about 250
 * seconds, and passes it to the service. The service object is created only if the constructor
 * sees a network, so a later call falls to its catch block when it was not created.
 */
package com.fendaro.ktclip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dhinosys.receiptlinklib.DRInterfaceService;
import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.ui.dialog.PopupNoticeDialog;

public class DRUiExecuteCls {

    private Context context = null;
    private DRInterfaceService interfaceService = null;
    private DRPreferences preferences;

    public DRUiExecuteCls(Context context)
    {
        this.context = context;
        this.preferences = new DRPreferences(context);
        if(ComUtils.isNetworkCheck(context)) {
            this.interfaceService = new DRInterfaceService();
        }

    }


    public void ExecMsgpopProc() {
        if(ComUtils.isNetworkCheck(this.context)) {

            String tokenKey = preferences.getTokenValue();

            //툭알림 RECEIPT_POPUP_VIEW
            try {
                // Any exception here, including a null url or a missing service, is swallowed, and
                // the popup is simply not shown.
                String url = interfaceService.GetUiPageInfo("RECEIPT_POPUP_VIEW", tokenKey);
                String paramData = "receiptcd=" + "100000004741677";
                if( !url.trim().equals("")) {

                    Intent msgPopupIntent = new Intent(this.context, PopupNoticeDialog.class);
                    msgPopupIntent.putExtra("GO_URL", url);
                    msgPopupIntent.putExtra("STR_RECEIPT_LIST", "");                //수신자 리스트
                    msgPopupIntent.putExtra("SCROLL_LOCK", "Y");                    // SrollLock 여부
                    msgPopupIntent.putExtra("RECEIPT_CD", "100000004741677");   //수신함 번호
                    msgPopupIntent.putExtra("CALL_METHOD", "");                 //리스트명
                    msgPopupIntent.putExtra("PARAM_DATA", paramData);           //수신 전문
                    msgPopupIntent.putExtra("REFLASH_YN", "N");

                    // Width and height travel as string extras, not ints.
                    msgPopupIntent.putExtra("WINDOW_WIDTH", "375");         //Window Width px 값
                    msgPopupIntent.putExtra("WINDOW_HIGHT", "387");         //Window Height px 값

                    msgPopupIntent.putExtra("FINISHD_YN", "N");


                    // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent
                    // and replaces its extras with these.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, msgPopupIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                         e.printStackTrace();
                    }
                }
            } catch(Exception ex){

            }

        }
    }

    public int SetConfigNotiPopConfig(String verifyID, int sndOpt) {
        int itmp = 0;

        if(ComUtils.isNetworkCheck(this.context)) {
            // Statistics are recorded before the token fetch, so they are counted even when the
            // service call later fails.
            ComUtils.SetSamStatistics(this.context, "U23");
            ComUtils.SetNewApiStatistics(this.context, "btn104");

            String tokenKey = preferences.getTokenValue();
            try {
                // The service's int is returned unchanged; 0 is returned both when offline and on
                // any exception.
                itmp = interfaceService.SetNotiPopConfig(tokenKey, verifyID, String.valueOf(sndOpt));
            } catch(Exception ex){
                itmp = 0;
            }
        }
        return itmp;
    }
    public int GetConfigNotiPopConfig(String verifyID) {
        int itmp = 0;
        if(ComUtils.isNetworkCheck(this.context)) {
            String tokenKey = preferences.getTokenValue();
            try {
                // Offline or on error, this falls back to 0, the same as SetConfigNotiPopConfig.
                itmp = interfaceService.GetNotiPopConfig(tokenKey, verifyID);
            } catch(Exception ex){
                itmp = 0;
            }
        }
        return itmp;
    }

    public void ExecProgReceiptList()
    {
        // Unlike the other methods, this one does no network check and always tries to open the
        // list.
        ComUtils.SetSamStatistics(this.context, "U24");
        ComUtils.SetNewApiStatistics(this.context, "btn105");

        Intent msgPopupIntent = new Intent(this.context, atcReceiptList.class);
        msgPopupIntent.putExtra("RECEIPT_CD", "");

        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, msgPopupIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }


}
