/*
 * Bridges a WebView page to the SIM wallet: the page calls the public @JavascriptInterface
 * methods, and most of them start a background getter or setter and return at once. Results come
 * back later through callback objects built around this instance, and the page gets its data
 * through methods that post work to the WebView, such as setCreditCardList, setScmsInfoList and
 * setTransportInfo. A few calls instead read state directly from the static fields of
 * UsimStateInfo or from UsimManager.usim and return JSON or flags. The long tasks share one
 * progress dialog, pDialog. The inner classes are Gson shapes whose field names become the JSON
 * keys the page reads.
 */
package com.kt.android.showtouch.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.AppletDownloader;
import com.kt.android.showtouch.usim.CreditCardGetter;
import com.kt.android.showtouch.usim.MainCreditCardSetter;
import com.kt.android.showtouch.usim.MainTransportationSetter;
import com.kt.android.showtouch.usim.SCMSInfoGetter;
import com.kt.android.showtouch.usim.TransportInfoGetter;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.handler.InstallCardHandler;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.wallet.CreditCard;
import com.kt.wallet.UsimWallet;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveTransportHandler;
import unnamed.AppletDownloadHandler;
import unnamed.ExecuteCallBackRunnable;
import unnamed.InstallCreditSdFailCallback;
import unnamed.InstallCreditSdSuccessCallback;
import unnamed.InstallCreditSdTask;
import unnamed.LoadCreditCardFailCallback;
import unnamed.LoadCreditCardSuccessCallback;
import unnamed.PostPayTransportHandler;
import unnamed.ReleaseFrameworkCallback;
import unnamed.ScmsInfoListHandler;
import unnamed.ScmsInfoListReplyHandler;
import unnamed.SetCreditCardListRunnable;
import unnamed.WebAppInterfaceCallbackMainTransportTask;
import unnamed.WebAppInterfaceGetScmsInfoTask;
import unnamed.WebAppInterfaceMainTransportMessageHandler;
import unnamed.WebAppInterfaceMainTransportSuccessHandler;
import unnamed.WebAppInterfaceSetScmsInfoTask;
import unnamed.WebAppInterfaceSetTransportInfoTask;
import unnamed.WebAppInterfaceTransportFailHandler;
import unnamed.WebAppInterfaceTransportInfoHandler;
import unnamed.WebAppInterfaceUsimReleaseCallback;
import com.kt.android.showtouch.R;

public class WebAppInterface {
    private final String TAG = "WebAppInterface";
    public Context mContext;
    public WebView mWebView;
    /**
     * JSON text of the credit card list. Only the branch of loadCreditCard that runs when USIM_YN
     * is not "Y" assigns it, and it stays null until that branch has run once.
     */
    public String mStrCreditCard;
    private SharedPreferences prefs = null;
    /**
     * The single shared progress dialog. A non-null value means one is showing, so openProgress
     * will not stack a second one, and closeProgress dismisses it and resets it to null.
     */
    public ProgressDialog pDialog;
    /**
     * Read for its USIM_YN flag, which picks between the synchronous and background paths in
     * loadCreditCard, getTransportCardBalance and checkApplet.
     */
    private MocaConstants mocaConstants;

    /**
     * The constructor only stores the two references and fetches the MocaConstants instance, with
     * no SIM access. mContext must be an Activity, because finish and popupActivity cast it.
     */
    public WebAppInterface(WebView webView, Context c) {
        Log.d(TAG, "WebAppInterface");

        mWebView = webView;
        mContext = c;
        mocaConstants = MocaConstants.getInstance(mContext);
    }

    /**
     * Returns true only when Func.isOperatorKT passes and the cached usimState is anything other
     * than 5008. If the operator check fails, the result is false whatever the state.
     */
    @JavascriptInterface
    public boolean getIsKt() {
        Log.d(TAG, "[usim/transport]getIsKt");
        boolean usimBoolean = false;
        if (Func.isOperatorKT(mContext)) {
            if (UsimStateInfo.usimState != 5008L) {
                usimBoolean = true;
            }
            Log.d(TAG, "[usim/transport]getIsKt : " + usimBoolean);
        }
        return usimBoolean;
    }

    @JavascriptInterface
    public int getUsimStatus() {
        Log.d(TAG, "[usim/transport]getUsimStatus : " + UsimStateInfo.usimState);
        // usimState is a long, and the cast to int keeps only its low 32 bits, so values outside
        // the int range would reach the page changed.
        return (int) UsimStateInfo.usimState;
    }

    @JavascriptInterface
    public int setMainCreditCard(String cardId, int callBack) {
        Log.d(TAG, "[usim/transport]setMainCreditCard aid : " + cardId);
        int res = 0;
        WebAppInterfaceUsimReleaseCallback releaseSuccessHandler = new WebAppInterfaceUsimReleaseCallback(this);
        ReleaseFrameworkCallback releaseFailHandler = new ReleaseFrameworkCallback(this);

        try {
            openProgress(mContext.getString(R.string.progress_setting_main_credit_card));
            // Each callback object is wrapped in a new Handler here, unlike getTransportInfo,
            // which passes its handler objects as they are.
            MainCreditCardSetter setMain = new MainCreditCardSetter(mContext, new Handler(releaseSuccessHandler), new Handler(releaseFailHandler), cardId);
            setMain.start();
        } catch (Exception e) {
            Log.e(TAG, "[setMainCreditCard] Exception " + e);
            closeProgress();
        }
        return res;
    }

    @JavascriptInterface
    public String getScmsInfoList() {
        Log.d(TAG, "[usim/transport]getScmsInfoList");
        String result = "";
        ScmsInfoListHandler getScmsInfoHandler = new ScmsInfoListHandler(this);
        ScmsInfoListReplyHandler getScmsReplyHandler = new ScmsInfoListReplyHandler(this);

        try {
            openProgress(mContext.getString(R.string.progress_loading_card_info));
            SCMSInfoGetter usimSCMSInfo = new SCMSInfoGetter(mContext, getScmsInfoHandler, getScmsReplyHandler);
            usimSCMSInfo.getSCMSInfo();


        } catch (Exception e) {
            Log.e(TAG, "[getScmsInfoList] Exception " + e);
        }
        return result;
    }

    @JavascriptInterface
    public int setInstallCreditSD(String data) {
        Log.d(TAG, "[usim/transport]setInstallCreditSD");
        int res = 0;

        InstallCreditSdSuccessCallback successHandler = new InstallCreditSdSuccessCallback(this);
        InstallCreditSdFailCallback failHandler = new InstallCreditSdFailCallback(this);
        InstallCardHandler installCardHandler = new InstallCardHandler(mContext, new Handler(successHandler), new Handler(failHandler));
        Thread thread = new Thread(new InstallCreditSdTask(this, data, installCardHandler));
        thread.start();
        return res;
    }

    @JavascriptInterface
    public String getCreditCardList() {
        String param = "";
        Log.d(TAG, "getCreditCardList");
        ppseUpgrade();

        param = mStrCreditCard;

        return param;

    }

    public void toastMessage(String message) {
        Log.d(TAG, "toastMessage");
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void callBackInterface(final String param) {
        Log.d(TAG, "[usim/transport]callBackInterface : " + param);

        mWebView.post(new ExecuteCallBackRunnable(this, param));
    }

    /**
     * Not exposed to the page. loadCreditCard uses it to push the finished JSON back, posting
     * SetCreditCardListRunnable so that the WebView is touched on the UI thread.
     */
    public void setCreditCardList(final String param) {
        // card data (number, CVC) is not written to the log
        Log.d(TAG, "[usim/transport]setCreditCardList");
        mWebView.post(new SetCreditCardListRunnable(this, param));
    }

    @JavascriptInterface
    public void setScmsInfoList(final String param) {
        Log.d(TAG, "[usim/transport]setScmsInfoList : " + param);

        mWebView.post(new WebAppInterfaceSetScmsInfoTask(this, param));
    }

    @JavascriptInterface
    public void finish() {
        Log.d(TAG, "[usim/transport]finish");
        // Throws ClassCastException if the interface was built with a Context that is not an
        // Activity.
        Activity a = (Activity) mContext;
        a.finish();
    }

    @JavascriptInterface
    public String getCardListPPSE() {
        String strResult = "";
        Log.d(TAG, "[usim/transport]getCardListPPSE");
        List<String> adis = null;
        try {
            adis = UsimWallet.getInstance().getCardListPPSE();
            if (adis != null && adis.size() > 0) {
                Log.d(TAG, "[usim/transport][getCardListPPSE]adis size : " + adis.size());
                for (int i = 0; i < adis.size(); i++) {
                    Log.d(TAG, "aids " + i + " : " + adis.get(i));
                }

                strResult = adis.get(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "[usim/transport][getCardListPPSE] Exception " + e);
        }

        Log.d(TAG, "[usim/transport][getCardListPPSE]getCardListPPSE aid : " + strResult);

        return strResult;
    }

    @JavascriptInterface
    public String getCachedStr() {
        String str = "";
        Log.d(TAG, "[usim/transport][getCachedStr]");
        // Keeps one string under the key "PAY_WEB_CACHE" in a private preferences file of the same
        // name. If nothing is stored, getString returns the default "".
        SharedPreferences prefs = mContext.getSharedPreferences("PAY_WEB_CACHE", mContext.MODE_PRIVATE);
        str = prefs.getString("PAY_WEB_CACHE", "");
        if(str == null){
            Log.d(TAG, "[usim/transport][getCachedStr]str is null");
        }
        Log.d(TAG, "[usim/transport][getCachedStr] str : " + str);
        return str;
    }

    @JavascriptInterface
    public void setCachedStr(String str) {
        String mStr = str;
        Log.d(TAG, "[usim/transport][setCachedStr] str : " + mStr);
        // Overwrites the single cached string. commit writes to disk synchronously, and its
        // boolean result is ignored. Per the SharedPreferences contract, putting null removes the
        // key, so a later getCachedStr returns "".
        SharedPreferences prefs = mContext.getSharedPreferences("PAY_WEB_CACHE", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PAY_WEB_CACHE", mStr);
        editor.commit();
    }


    @JavascriptInterface
    public String refreshCreditCardList() {
        String param = "";
        Log.d(TAG, "[usim/transport][refreshCreditCardList]");

        // Behaves exactly like getCreditCardList, including its reload through ppseUpgrade.
        param = this.getCreditCardList();


        return param;
    }

    @JavascriptInterface
    public void refreshScmsInfoList() {
        Log.d(TAG, "[usim/transport][refreshScmsInfoList]");

        // Posts WebAppInterfaceGetScmsInfoTask to the UI thread and returns nothing to the page.
        mWebView.post(new WebAppInterfaceGetScmsInfoTask(this));

    }

    @JavascriptInterface
    public void refreshCardListPPSE() {
        Log.d(TAG, "[usim/transport][refreshCardListPPSE]");


    }

    @JavascriptInterface
    public void getTransportInfo() {
        Log.d(TAG, "[usim/transport][getTransportInfo]");
        WebAppInterfaceTransportInfoHandler getTransportInfoHandler = new WebAppInterfaceTransportInfoHandler(this);
        WebAppInterfaceTransportFailHandler getTransportFailHandler = new WebAppInterfaceTransportFailHandler(this);
        try {
            // The progress dialog opens before TransportInfoGetter starts. The transit card data
            // reaches the page only through the two handler objects.
            openProgress(mContext.getString(R.string.progress_loading_transit_card_info));
            TransportInfoGetter usimSCMSInfo = new TransportInfoGetter(mContext, getTransportInfoHandler, getTransportFailHandler);
            usimSCMSInfo.start();
        } catch (Exception e) {
            Log.e(TAG, "[getTransportInfo] Exception " + e);
        }

    }

    @JavascriptInterface
    public void setTransportInfo(final String param) {
        Log.d(TAG, "[usim/transport][setTransportInfo]setTransportInfo : " + param);


        // Posts WebAppInterfaceSetTransportInfoTask with the page's string so it runs on the UI
        // thread.
        mWebView.post(new WebAppInterfaceSetTransportInfoTask(this, param));

    }

    @JavascriptInterface
    public void setMainTransportation(final String cardID, final String cardCo, final String usimCardName) {
        Log.d(TAG, "[usim/transport][setMainTransportation]setMainTransportation");
        WebAppInterfaceMainTransportSuccessHandler successHandler = new WebAppInterfaceMainTransportSuccessHandler(this);
        WebAppInterfaceMainTransportMessageHandler messageHandler = new WebAppInterfaceMainTransportMessageHandler(this);
        try {
            // Opens the progress dialog, then hands the card ID, the company and the name to
            // MainTransportationSetter, which reports through the success and message handlers.
            openProgress(mContext.getString(R.string.progress_setting_main_transit_card));
            MainTransportationSetter mainTransportationSetter = new MainTransportationSetter(mContext, successHandler, messageHandler, cardID, cardCo, usimCardName);
            mainTransportationSetter.start();

        } catch (Exception e) {
        }

    }

    @JavascriptInterface
    public void callbackSetMainTransportation(final String param) {
        Log.d(TAG, "[usim/transport][callbackSetMainTransportation] param : " + param);
        // Posts WebAppInterfaceCallbackMainTransportTask so the page is called back on the UI
        // thread.
        mWebView.post(new WebAppInterfaceCallbackMainTransportTask(this, param));
    }

    @JavascriptInterface
    public void requestIssuePostPayTransportation(String cardID, String cardCo) {
        Log.d(TAG, "[usim/transport][requestIssuePostPayTransportation]");
        Log.d(TAG, "[usim/transport]cardId = " + cardID);
        Log.d(TAG, "[usim/transport]cardCo = " + cardCo);

        // No progress dialog is opened here. The card ID and company go to
        // UsimWallet.requestIssuePrePayTransportation, and the result arrives at
        // PostPayTransportHandler.
        PostPayTransportHandler postPayTransportHandler = new PostPayTransportHandler(this);
        try {
            UsimWallet.getInstance().requestIssuePrePayTransportation(mContext, postPayTransportHandler, cardID, cardCo);
        } catch (Exception e) {
            Log.e(TAG, "[requestIssuePrePayTransportation] Exception " + e);
        }
    }


    @JavascriptInterface
    public void requestActiveTransportation(final String cardID, final String cardCo) {
        Log.d(TAG, "[usim/transport][requestActiveTransportation]");
        Log.d(TAG, "[usim/transport] cardId = " + cardID);
        Log.d(TAG, "[usim/transport] cardCo = " + cardCo);
        // Follows the same pattern as requestIssuePostPayTransportation, with
        // ActiveTransportHandler receiving the result of requestActivateTransportation.
        ActiveTransportHandler activeTransportHandler = new ActiveTransportHandler(this);
        try {
            UsimWallet.getInstance().requestActivateTransportation(mContext, activeTransportHandler, cardID, cardCo);
        } catch (Exception e) {
            Log.e(TAG, "[requestActivateTransportation] Exception " + e);
        }
    }

    @JavascriptInterface
    public String getTransportCardBalance() {
        Log.d(TAG, "[usim/transport][requestActiveTransportation]getTransportCardBalance");
        String jsonString = "";

        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        TransportCardList TransportCardList = new TransportCardList();
        // The shared static UsimStateInfo.transportCard is refreshed from the SIM before the
        // operator and USIM_YN checks, so it is updated even when no JSON is built.
        UsimStateInfo.transportCard = UsimManager.usim.getTransportCardBalance();

        // JSON is produced only for the KT operator check plus USIM_YN "Y". In every other case
        // the method returns "". Because the check calls equals on USIM_YN, that flag must not be
        // null.
        if (Func.isOperatorKT(mContext) && mocaConstants.USIM_YN.equals("Y")) {

            try {
                int i;
                int size = UsimStateInfo.transportCard.size();
                Log.d(TAG, "[usim/transport][requestActiveTransportation]size : " + size);
                for (i = 0; i < size; i++) {
                    // Each SIM entry becomes one element: type goes through String.valueOf and
                    // balance is passed as is. For example, two cards give a "TransportCard" array
                    // of two objects, each with "type" and "balance" keys.
                    TransportCardList.TransportCard.add(new TransportCard(String.valueOf(UsimStateInfo.transportCard.get(i).getType()), UsimStateInfo.transportCard.get(i).getBalance()));
                }

                if (size == 0) {
                    // An empty list still yields one element with both fields null. Gson leaves
                    // out null fields by default, so the page receives {"TransportCard":[{}]}
                    // rather than an empty array.
                    TransportCardList.TransportCard.add(new TransportCard(null, null));
                }
                jsonString = gson.toJson(TransportCardList);

                Log.v(TAG, "[usim/transport][requestActiveTransportation]Cash card information ======= ");
                Log.v(TAG, "[usim/transport][requestActiveTransportation]Balance: " + jsonString);
            } catch (Exception e) {
                Log.e(TAG, "[usim/transport][getTransportCardBalance] Exception " + e);
            } finally {
                // Closes the dialog owned by DialogUtil, not pDialog, whether or not the loop
                // threw.
                DialogUtil.closeProgress();
            }
        } else {
            Log.v(TAG, "[usim/transport][requestActiveTransportation usim false]Cash card information ======= ");
            Log.v(TAG, "[usim/transport][requestActiveTransportation usim false]Balance: " + jsonString);
        }


        return jsonString;
    }

    @JavascriptInterface
    public String getPostPayTransListConfigDF() {
        Log.d(TAG, "[usim/transport][getPostPayTransListConfigDF]");
        List<String> mCO_ID = null;
        mCO_ID = UsimManager.usim.getPostPayTransListConfigDF();

        StringBuilder sb = new StringBuilder();
        sb.append("[");

        int size = (mCO_ID != null) ? mCO_ID.size() : 0;
        Log.d(TAG, "[usim/transport][getPostPayTransListConfigDF] sb : " + sb.toString());

        if (mCO_ID != null && size > 0) {
            for (int i = 0; i < size; i++) {
                sb.append("\"");
                sb.append(mCO_ID.get(i));
                sb.append("\"");

                if (size - 1 != i) {
                    sb.append(",");
                }
            }
            sb.append("]");
        } else {
            sb.append("]");
        }
        Log.d(TAG, "[usim/transport][getPostPayTransListConfigDF]sb : " + sb.toString());
        return sb.toString();
    }

    @JavascriptInterface
    public void checkApplet() {
        Log.d(TAG, "[usim/transport][checkApplet]");
        // Does nothing unless USIM_YN is "Y". In that case, AppletDownloader is started only when
        // appletUpdateCheck returns false, and AppletDownloadHandler receives its result.
        if (mocaConstants.USIM_YN.equals("Y")) {
            Log.d(TAG, "[usim/transport][checkApplet]appletCheck");
            boolean appletCheckResult = UsimManager.usim.appletUpdateCheck();
            if (!appletCheckResult) {
                Log.d(TAG, "[usim/transport][checkApplet]appletCheck false");
                AppletDownloadHandler voidHandler = new AppletDownloadHandler(this);
                AppletDownloader appletDownloader = new AppletDownloader(mContext, voidHandler);
                appletDownloader.start();
            } else {
                Log.d(TAG, "[usim/transport][checkApplet]appletCheck true");
            }

        }
    }

    @JavascriptInterface
    public void ppseUpgrade() {
        Log.d(TAG, "[usim/transport][ppseUpgrade]");
        loadCreditCard(null);
    }


    @JavascriptInterface
    private void loadCreditCard(Handler responseHandler) {
        Log.d(TAG, "[usim/transport][loadCreditCard]");
        // "Y".equals tolerates a null flag, which then takes this synchronous branch. The branch
        // builds JSON from the cached UsimStateInfo.creditCardList with no SIM read of its own.
        if (!"Y".equals(mocaConstants.USIM_YN)) {
            closeProgress();

            // An empty message with what 0 is sent before the JSON is built and before
            // releaseBCFramework is called.
            if (responseHandler != null) responseHandler.sendEmptyMessage(0);

            List<CreditCard> creditCardList = UsimStateInfo.creditCardList;
            int size = creditCardList.size();


            Gson gson = new GsonBuilder().setPrettyPrinting().create();


            CreditCardDataList CreditCardDataList = new CreditCardDataList();

            String isMain = "";
            Log.d(TAG, "[usim/transport][loadCreditCard]size : " + size);
            for (int i = 0; i < size; i++) {
                // is_main is serialized as the string "true" or "false", not as a JSON boolean.
                isMain = (creditCardList.get(i).isCreditMaincard()) ? "true" : "false";
                CreditCardDataList.credit_card.add(new CreditCardData(creditCardList.get(i).getCreditCardAid(),
                        creditCardList.get(i).getCreditCardAva(),
                        creditCardList.get(i).getCreditCardCorpid(),
                        creditCardList.get(i).getCreditCardCvc(),
                        creditCardList.get(i).getCreditCardGoodid(),
                        creditCardList.get(i).getCreditCardName(),
                        creditCardList.get(i).getCreditCardNum(),
                        creditCardList.get(i).getCreitCardCoid(),
                        isMain));

            }

            if (size == 0) {
                // Like the transit list, an empty card list becomes a single element with all
                // fields null, which Gson writes as {"credit_card":[{}]}.
                CreditCardDataList.credit_card.add(new CreditCardData(null, null, null, null, null, null, null, null, null));
            }


            mStrCreditCard = gson.toJson(CreditCardDataList);
            // the JSON holds card numbers and CVCs, so only its length is logged
            Log.d(TAG, "[usim/transport][loadCreditCard]mStrCreditCard created");
            // Called only in this synchronous branch, after the JSON has been built and before it
            // is pushed to the page.
            UsimManager.usim.releaseBCFramework(mContext);

            Log.d(TAG, "[usim/transport][loadCreditCard else]mStrCreditCard created");
            Log.d(TAG, "[usim/transport][loadCreditCard else]mStrCreditCard length: " + mStrCreditCard.length());
            this.setCreditCardList(mStrCreditCard);

            return;
        }

        // The background path: the success callback keeps responseHandler to notify later, and the
        // fail callback is given a MocaDialog. The progress dialog opens just before
        // CreditCardGetter starts.
        LoadCreditCardSuccessCallback successHandler = new LoadCreditCardSuccessCallback(this, responseHandler);
        MocaDialog alertHandler = new MocaDialog(mContext);
        LoadCreditCardFailCallback failHandler = new LoadCreditCardFailCallback(this, alertHandler);

        try {
            Log.d(TAG, "[usim/transport][loadCreditCard]CreditCardGetter start!!");
            openProgress(mContext.getString(R.string.progress_loading_credit_card_info));
            CreditCardGetter usimCardInfo = new CreditCardGetter(mContext, new Handler(successHandler), new Handler(failHandler));
            usimCardInfo.start();
        } catch (Exception e) {
            Log.e(TAG, "[usim/transport][loadCreditCard] Exception " + e);
        }
    }

    @JavascriptInterface
    public boolean popupActivity(String title, String url, String backUrl) {
        Log.d(TAG, "[usim/transport][popupActivity]");
        Log.d(TAG, "[usim/transport][popupActivity] title : " + title + ", " + url + ", " + backUrl);
        Activity activity = (Activity) mContext;

        // Opens MocaActivity with FLAG 67 and the title, URL and back URL as extras.
        // overridePendingTransition(0, 0) turns off the switch animation. The method always
        // returns true.
        Intent intent = new Intent(mContext, MocaActivity.class);

        intent.putExtra("FLAG", 67);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        intent.putExtra("BACK_URL", backUrl);

        mContext.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        return true;
    }

    @JavascriptInterface
    public boolean popupIntent(String pkgID, String className, String activityId, String param) {
        Log.d(TAG, "[usim/transport][popupIntent] packageName : " + pkgID + ", " + className + ", " + activityId + ", " + param);

        // Both pkgID and activityId must be non-null, since this check runs outside any try. A
        // non-empty activityId with a package name lacking "cashbee" takes the store-service
        // branch; anything else tries to launch the package.
        if(activityId.length() > 0  && !pkgID.contains("cashbee")){
            try {
                Intent intent = new Intent();
                intent.setType("vnd.olleh.app.store/vnd.contents.introduce");
                intent.putExtra("contents_id", activityId);
                intent.putExtra("IS_UPDATE", false);

                // A failure to start the service is caught and turned into the toast below.
                mContext.startService(intent);

            } catch (Exception e) {
                //설치하셔야 합니다. toast;
                Toast.makeText(mContext, "Olleh 마켓을 설치 하셔야 이용하실 수 있습니다.", Toast.LENGTH_SHORT).show();

                Log.e(TAG, "[popupIntent] Exception " + e);
            }

        }else{
            try {
                PackageManager manager = mContext.getPackageManager();
                Intent intent = manager.getLaunchIntentForPackage(pkgID);

                if (intent != null) {
                    Log.d(TAG, "[popupIntent]intent getPackage : " + intent.getPackage());

                    mContext.startActivity(intent);
                } else {
                    String url = "market://details?id=" + pkgID;
                    Func.openCategory(mContext, url);
                }
            } catch (Exception e) {
                Log.e(TAG, "[popupIntent] Exception " + e);
            }
        }
        return true;
    }

    @JavascriptInterface
    private void openProgress(String msg) {
        Log.d(TAG, "[usim/transport][openProgress]");
        if (pDialog == null) {
            pDialog = ProgressDialog.show(mContext, "", msg, true);
        }
    }

    @JavascriptInterface
    public final void closeProgress() {
        Log.d(TAG, "[usim/transport][closeProgress]");
        try {
            if (pDialog != null) {
                pDialog.dismiss();
                pDialog = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "[closeProgress] Exception " + e);
        }
    }

    @JavascriptInterface
    public final void getUserInput(Context context, String title, String message, String btnText) {
        Log.d(TAG, "[usim/transport][getUserInput]");
        try {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("TITLE", title);
            data.putString("MESSAGE", message);
            data.putString("BUTTON_TEXT", btnText);
            msg.setData(data);

        } catch (Exception e) {
            Log.e(TAG, "[usim/transport][getUserInput] Exception " + e);
        }
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        Log.d(TAG, "getDeviceInfo");

        String jsonString = "";

        Gson gson = new GsonBuilder().setPrettyPrinting().create();


        JsonObject deviceInfoObj = new JsonObject();

        deviceInfoObj.addProperty("BRAND", Build.BRAND);
        deviceInfoObj.addProperty("DEVICE", Build.DEVICE);
        deviceInfoObj.addProperty("ID", Build.ID);
        deviceInfoObj.addProperty("MODEL", Build.MODEL);
        deviceInfoObj.addProperty("PRODUCT", Build.PRODUCT);

        jsonString = gson.toJson(deviceInfoObj);

        Log.d(TAG, "[usim/transport][getDeviceInfo]json : " + jsonString);


        return jsonString;
    }

    private void showTestToast(String key, String value) {
        String strTest = "[" + key + "]" + value;
        Toast.makeText(mContext, strTest, Toast.LENGTH_LONG).show();
    }

    //-----------------gson-----------------

    public class CreditCardDataList {
        public ArrayList<Object> credit_card;

        public CreditCardDataList() {
            credit_card = new ArrayList<Object>();
        }

    }

    /**
     * Gson shape for one card. The field names are the JSON keys, so renaming a field changes what
     * the page receives.
     */
    public class CreditCardData {

        private String aid;
        private String ava;
        private String corp_id;
        private String cvc;
        private String good_id;
        private String name;
        private String num;
        private String co_id;
        private String is_main;

        public CreditCardData(String aid, String ava, String corp_id, String cvc, String good_id, String name, String num, String co_id, String is_main) {
            this.aid = aid;
            this.ava = ava;
            this.corp_id = corp_id;
            this.cvc = cvc;
            this.good_id = good_id;
            this.name = name;
            this.num = num;
            this.co_id = co_id;
            this.is_main = is_main;
        }
    }

    /**
     * Gson wrapper whose list appears under the key "scms_info".
     */
    public class ScmsList {
        public ArrayList<Scms> scms_info;

        public ScmsList() {
            scms_info = new ArrayList<WebAppInterface.Scms>();
        }

    }

    /**
     * Gson shape for one SCMS entry. The field names, including lable_idx as spelled, are the JSON
     * keys.
     */
    public class Scms {
        private String id_idx;
        private String co_idx;
        private String goodid_idx;
        private String status_idx;
        private String aid_idx;
        private String lable_idx;
        private String corp_idx;

        public Scms(String id_idx, String co_idx, String goodid_idx, String status_idx, String aid_idx, String lable_idx, String corp_idx) {
            this.id_idx = id_idx;
            this.co_idx = co_idx;
            this.goodid_idx = goodid_idx;
            this.status_idx = status_idx;
            this.aid_idx = aid_idx;
            this.lable_idx = lable_idx;
            this.corp_idx = corp_idx;
        }
    }


    /**
     * Gson wrapper whose list appears under the key "UsimTransport".
     */
    public class UsimTransportDataList {
        public ArrayList<Object> UsimTransport;

        public UsimTransportDataList() {
            UsimTransport = new ArrayList<>();
        }
    }

    /**
     * Gson shape for one SIM transit card, with every value held as a string and the field names
     * serving as JSON keys.
     */
    public class UsimTransportData {
        private String cardID;
        private String cardCo;
        private String status;
        private String aid;
        private String label;
        private String lock;
        private String isTransportMainCard;

        public UsimTransportData(String cardID, String cardCo, String status, String aid, String label, String lock, String isTransportMainCard) {
            this.cardID = cardID;
            this.cardCo = cardCo;
            this.status = status;
            this.aid = aid;
            this.label = label;
            this.lock = lock;
            this.isTransportMainCard = isTransportMainCard;
        }


    }

    /**
     * Gson wrapper used by getTransportCardBalance, whose list appears under the key
     * "TransportCard".
     */
    public class TransportCardList {
        public ArrayList<Object> TransportCard;

        public TransportCardList() {
            TransportCard = new ArrayList<>();
        }
    }

    /**
     * One balance entry. type is already converted to a string by the caller, and both fields are
     * null in the placeholder for an empty list.
     */
    public class TransportCard {
        private String type;
        private String balance;

        public TransportCard(String type, String balance) {
            this.type = type;
            this.balance = balance;
        }
    }


}
