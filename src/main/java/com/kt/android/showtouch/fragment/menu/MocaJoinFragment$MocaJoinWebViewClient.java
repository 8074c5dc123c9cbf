/*
 * Routes each navigation in the join WebView: a URL that Func.parseMocaUrl turns into a protocol
 * bean is handled as an app command, and any other URL is loaded in the same view. For each
 * command, its parameters are first merged into the owning fragment's paramMap and a known phone
 * number is forced in. Later API calls from the fragment therefore carry both the page's values
 * and the phone. The command name then picks one step of the join flow, such as agreement
 * registration, SMS sending, user registration, the recommendation update, opening a terms page or
 * closing. Load errors swap in a bundled 404 page, and finishing certain result pages updates
 * static MocaActivity state.
 */
package com.kt.android.showtouch.fragment.menu;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.MocaProtocolBean;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stateless apart from the fragment reference, so one instance per WebView is enough; it is
 * created in MocaJoinFragment.onCreateView.
 */
public class MocaJoinFragment$MocaJoinWebViewClient extends MocaWebViewClient {
    
    /**
     * Every callback reads and writes this fragment's package-visible state (paramMap, constants,
     * recmPending, recmFlag) directly, so a change in either class can affect the other.
     */
    final MocaJoinFragment fragment;
    
    public MocaJoinFragment$MocaJoinWebViewClient(MocaJoinFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        
        Log.d(MocaJoinFragment.getTag(fragment), "url: " + url);
        
        MocaProtocolBean mocaProtocolBean = null;
        
        // A null result means the URL is not an app command, which sends it to the plain loadUrl
        // branch at the end.
        mocaProtocolBean = Func.parseMocaUrl(url);

        if (mocaProtocolBean != null) {
            
            // ###################################################
            // 자바스크립트 받아온 Voa 정보 입수
            // ###################################################
            
            MocaJoinFragment.addParamListFor(fragment, mocaProtocolBean.getParamList());
            
            // ###################################################
            // logging
            // ###################################################
            
            Log.d(MocaJoinFragment.getTag(fragment), "shouldOverrideUrlLoading before userRegParamList= " + fragment.paramMap);
            
            // ###################################################
            // +) 전화번호 강제 삽입
            // ###################################################
            
            if(fragment.constants.PHONE_NO != null
               && !fragment.constants.PHONE_NO.equalsIgnoreCase("null")
               && fragment.constants.PHONE_NO.trim().length() > 0) {
                // This step is skipped when PHONE_NO is null, blank, or the text "null" in any
                // letter case. Otherwise it replaces any "phone" value the page just sent, because
                // the map is keyed by name.
                fragment.paramMap.put("phone", new BasicNameValuePair("phone", fragment.constants.PHONE_NO));
            }

            // ###################################################
            // logging
            // ###################################################
            
            Log.d(MocaJoinFragment.getTag(fragment), "shouldOverrideUrlLoading after userRegParamList= " + fragment.paramMap);
            
            // ###################################################
            // 보다 상세한 로직 수행
            // ###################################################
            
            if ("join_agree_complete".equals(mocaProtocolBean.getCommand())) {

                Log.d(MocaJoinFragment.getTag(fragment), " >>>> 준회원 가입완료!!");
                
                // Posts the whole accumulated paramMap plus the UUID; the result comes back in
                // callbackApiUserJoinAgreeReg.
                fragment.loadApiJoinAgreeReg();
            }

            else if ("NewSendAuthNo".equals(mocaProtocolBean.getCommand())) {

                // First send of the SMS auth number; this also installs the SMS receiver handler
                // so the incoming code reaches the page.
                fragment.loadApiSetSms();
            }
            
            else if ("NewSendAuthNoRe".equals(mocaProtocolBean.getCommand())) {
                
                // Resend goes to a different endpoint but uses the same response handling and
                // receiver setup as the first send.
                fragment.loadApiSetSmsRe();
            }
            
            else if ("NewAuthReg".equals(mocaProtocolBean.getCommand())) {

                // The page's final auth step; it posts paramMap, including the kmccode and
                // retCheck values stored by callbackApiSetSms.
                fragment.loadApiUserReg();
            }
            
            else if ("authFinish".equals(mocaProtocolBean.getCommand())) {

                Log.d(MocaJoinFragment.getTag(fragment), " >>>> MocaNetworkConstants.JavascriptConst.AUTH_FINISH");
                
                // The progress dialog is keyed by the fragment's tag, so whichever code later
                // closes it must use the same tag.
                ProgressUtil.getInstance().openProgress(MocaJoinFragment.getContext(fragment), MocaJoinFragment.getTag(fragment));
                Message msg = Message.obtain();
                // The fragment's Handler receives message code 99 with the protocol bean as its
                // object; what runs next is decided there, not here.
                msg.what = 99;
                msg.obj = mocaProtocolBean;
                MocaJoinFragment.getHandler(fragment).sendMessage(msg);
                
            }
            else if ("memb_com".equals(mocaProtocolBean.getCommand())) {

                // Both values start empty, so a missing parameter counts the same as an empty one
                // in the test below.
                String evtCode = "";
                String uPhone = "";
                
                if(mocaProtocolBean.getParamList() != null) {
                    
                    // A later pair with the same name overwrites an earlier one, so the last
                    // "evtCode" or "uPhone" in the list wins.
                    for(int i = 0 ; i < mocaProtocolBean.getParamList().size(); i++) {
                        if(((NameValuePair) mocaProtocolBean.getParamList().get(i)).getName().equals("evtCode")) {
                            evtCode = ((NameValuePair) mocaProtocolBean.getParamList().get(i)).getValue();
                        }

                        if(((NameValuePair) mocaProtocolBean.getParamList().get(i)).getName().equals("uPhone")) {
                            uPhone = ((NameValuePair) mocaProtocolBean.getParamList().get(i)).getValue();
                        }
                        
                        MocaJoinFragment.addParamListFor(fragment, mocaProtocolBean.getParamList());
                    }

                    // For example, evtCode "" and uPhone "" skip the server call and go straight
                    // to handleRecmResult with recmFlag false. Any non-empty value sets
                    // recmPending, so callbackApiUserRecmUpdate takes the handleRecmResult path.
                    if( (evtCode.length() > 0 || uPhone.length() > 0) ) {
                        fragment.recmPending = true;
                        fragment.loadApiUserRecmUpdate();
                    }
                    else {
                        fragment.recmFlag = false;
                        MocaJoinFragment.handleRecmResultFor(fragment, fragment.recmFlag);
                    }
                    // With a null parameter list this early return is not reached, and the branch
                    // ends at the final return true without doing anything.
                    return true;
                }

            }
            else if ("web".equals(mocaProtocolBean.getCommand())) {

                MocaJoinFragment.showAgreeContentFor(fragment, mocaProtocolBean);

            } else if ("cancel_agree".equals(mocaProtocolBean.getCommand())) {
                // Going back in the WebView history comes first. Only when there is no history
                // does the user get an alert (non-member) or the activity closes (anyone else).
                if (view.canGoBack()) {
                    Log.d(MocaJoinFragment.getTag(fragment), "goback");
                    view.goBack();
                } else {
                    Log.d(MocaJoinFragment.getTag(fragment), "else finish");
                    final JoinFragmentManager joinFragmentManager = JoinFragmentManager.getInstance(fragment.getActivity());

                    if(joinFragmentManager.isNotMember()) {
                        DialogUtil.alert(fragment.getActivity(), R.string.msg_cancel_agree);
                    }
                    else {
                        fragment.getActivity().finish();
                    }
                }
            } else if ("cert".equals(mocaProtocolBean.getCommand())) {

                // Hands control back to the page by calling its own cert() script function.
                view.loadUrl("javascript:cert()");

            } else if ("authRegCancel".equals(mocaProtocolBean.getCommand())) {
                
                fragment.getActivity().finish();

            } else if ("result".equals(mocaProtocolBean.getCommand())) {

                fragment.loadApiUserReg();

            } else if ("sendAuthOllehNo".equals(mocaProtocolBean.getCommand())) {

                Log.d(MocaJoinFragment.getTag(fragment), " >>>> CMD_NEW_SEND_AUTH_OLLEH_NO ");

                MocaJoinFragment.addParamListFor(fragment, mocaProtocolBean.getParamList());
                // The Olleh route re-merges the same parameters (the merge near the top already
                // did this) and calls the Olleh SMS endpoint.
                MocaJoinFragment.loadApiSetSmsOllehFor(fragment, mocaProtocolBean);

            } else if ("newAuthRe".equals(mocaProtocolBean.getCommand())) {
                // 재인증 요청
                view.goBack();
            }
            
        } else {
            // Non-command URLs stay inside this WebView instead of going to an external browser.
            view.loadUrl(url);
        }
        
        // Returning true tells the WebView this method has handled the URL, including the branches
        // above that do nothing.
        return true;
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means the WebView does not display a page whose certificate failed.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(MocaJoinFragment.getTag(fragment), "failingUrl : " + failingUrl);
        Log.d(MocaJoinFragment.getTag(fragment), "errorCode : " + errorCode);
        Log.d(MocaJoinFragment.getTag(fragment), "description : " + description);
        // Loads into the fragment's WebView field rather than the view argument; for this client,
        // set on moca_webView, both refer to the same view.
        fragment.moca_webView.loadUrl("file:///android_asset/404.html");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        
        super.onPageFinished(view, url);
        
        Log.d(MocaJoinFragment.getTag(fragment), "onPageFinished url : " + url);
        
        // The match is on a substring, so query strings or host changes don't affect it. The
        // failure page sets the static company-auth flag and closes the Mtic progress.
        if(url.contains("JoinAuthCropFail.php")){
            MocaActivity.isCompanyAuth = true;
            DialogUtil.closeProgressForMtic();
        } else if (url.contains("JoinAuthCom.php")) {
            ((MocaActivity)MocaActivity.mContext).onBackGone();
        }
    }
}
