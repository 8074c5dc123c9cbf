/*
 * Builds and sends requests for the MTIC payment service and parses the JSON replies into shared
 * static fields of MocaMticConstants. Each public request method passes a type code to
 * sendRequest, which joins the host, a path from getRequestUrl and a query from buildParams, then
 * queues a Volley JSON GET whose listeners receive the caller object, the type and the password.
 * parsingData routes a reply by that same type to one parser, which stores retcode, retmsg and
 * data fields, fills nulls through checkMticDataNull, and calls back the caller object according
 * to its concrete class. getInstance keeps a single instance, and mIsGs25 persists between calls.
 */
package com.kt.android.showtouch.fragment.mtic;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MocaMticErrorListener;
import unnamed.MocaMticSuccessListener;

public class MocaMticApi {
    public static final String APP_SCHEME = "moca://MticUserRegComplete/MticUserRegComplete"; // 가맹점 컬럼에 들어갈 AppScheme Url

    public static final String COM_CODE_KTF = "YOUR_COM_CODE"; // 사업자 코드 (MTIC 사에서 발급받아야 하는 상수값)

     public static final String SERVER_ADDRESS_TEST = "http://test.mobilians.co.kr"; // Test 서버주소
     public static final String REGISTRATION_URL = "/mticapi/MticApiAppAgree.action"; // 회원가입 Url
     public static final String SERVER_ADDRESS_RUNNING = "https://www.m-tic.co.kr"; // Running 서버주소
     public static final String BRANCH_LISTS_URL = "https://m.m-tic.co.kr/mtic/MticJumpoData.action"; // 지점리스트확인

    // 이 기기의 대체 서버를 가리키는 설정 (예: -Dkt.mtic.host=http://127.0.0.1:8097); 없으면 Running 서버
    public static final String SERVER_ADDRESS_MTIC = System.getProperty("kt.mtic.host", SERVER_ADDRESS_RUNNING);

    public static final String PARAM_KEY_PHONE_NUM = "PhoneNo"; // 핸드폰 번호 사용시 고정 Key Value
    public static final String PARAM_KEY_COMPANY_ID = "CommId"; // 통신사(SKT,KTF,LGT) 코드 사용시 고정 Key Value
    public static final String PARAM_KEY_COMPANY_CODE = "ComCode"; // 사업자 코드 사용시 고정 Key Value
    public static final String PARAM_KEY_CI = "Ci"; //Ci 값 사용시 고정 Key Value
    public static final String PARAM_KEY_SCHEME = "appScheme"; //appScheme 값 사용시 고정 Key Value

    public static final String MOCA_MTIC_URL_TAB1 = "/app_nw/guide/mtic_guide.php";
    public static final String MOCA_MTIC_URL_AGREE = "/app_nw/public/mticAgree.php";
    
    /**
     * The parsers compare retcode against OK ignoring case, so ok or Ok also count as success.
     */
    public static final String ASYNC_RESULT_OK = "OK";
    public static final String ASYNC_RESULT_FAIL = "FAIL";
    
    /**
     * Request type codes select the path in getRequestUrl, the query in buildParams and the parser
     * in parsingData.
     */
    public static final int ASYNC_REQ_REGISTRATION = 0;
    public static final int ASYNC_REQ_BARCODE = 1;
    public static final int ASYNC_REQ_BUYLIST = 2;
    public static final int ASYNC_REQ_CHANGE_PASSWORD = 3;
    public static final int ASYNC_REQ_BRANCH_LISTS = 4;
    public static final int ASYNC_REQ_SET_AGREEMENT = 5;
    public static final int ASYNC_REQ_REMOVE_PASSWORD = 6;
    public static final int ASYNC_REQ_GET_OPERATOR = 7;
    
    private Context context;
    private final String tag = MocaMticApi.class.getSimpleName();

	/**
	 * Returned by every request method; only setLastResult changes it, so a request method returns
	 * whatever was stored earlier, not its own reply.
	 */
	private String lastResult = "";
	
	/**
	 * Set only by requestBarCodeAndBalance and kept afterwards, so later registration and
	 * purchase-list queries carry the same gs25 flag.
	 */
	private boolean mIsGs25 = false;
	
	private static MocaMticApi instance = null;
	
	/**
	 * Replaced on each sendRequest by the queue from MocaVolley.
	 */
	public RequestQueue mRequestQueue;
	
	/**
	 * The first call's Context is kept in the single instance; later calls return that instance
	 * and ignore their argument.
	 */
	public static MocaMticApi getInstance(Context c){
		if(instance == null){
			instance = new MocaMticApi(c);
		}
		return instance;
	}
    
    public MocaMticApi(Context c){
    	context = c;
    }
    
    /**
     * Maps the value from Func.getMcc to a carrier name: 45005 gives SKT, 45008 gives KTF, 45006
     * gives LGT, and anything else gives an empty string.
     */
    public String getOperator(Context c){
    	String operName = "";
    	if (Func.getMcc(c).equals("45005")) {
    		operName = "SKT";
          } else if (Func.getMcc(c).equals("45008")){
        	  operName = "KTF";
          } else if (Func.getMcc(c).equals("45006")) {
        	  operName = "LGT";
          }
    	Log.d(tag, "[mtic_api][getOperator]operName = " + operName);
    	
    	return operName;
    }

    // 회원가입 webview 에서 요청할 Url 생성
    public String requestRegistrationStepWeb(Context c, String url) {
		String operator = getOperator(c);
		// The query carries phone number, carrier, business code, an empty Ci value and the app
		// scheme the web flow returns to, in that order.
		String paramStr = "?" + PARAM_KEY_PHONE_NUM + "=" + MocaConstants.getInstance(c).PHONE_NO + "&" + PARAM_KEY_COMPANY_ID + "=" + operator
				+ "&" + PARAM_KEY_COMPANY_CODE + "=" + COM_CODE_KTF + "&" + PARAM_KEY_CI + "=" + "&" + PARAM_KEY_SCHEME + "=" + APP_SCHEME;
		
		String retUrl = SERVER_ADDRESS_MTIC + REGISTRATION_URL + paramStr; // 최종적으로 Webview 에서 요청할 완성된 Agree Url
    	Log.d(tag, "[mtic_api][requestRegistrationStep1]retUrl = " + retUrl);
         return retUrl;
    }
    
    
    private String getRequestUrl(int reqType){
    	// Types without a case leave the path empty.
    	String retUrl = "";
    	
    	switch(reqType){
    	
    	case MocaMticApi.ASYNC_REQ_REGISTRATION:
    		retUrl = "/nw_moca/mpay/mtic/user/regist";
    		break;
    	case MocaMticApi.ASYNC_REQ_BARCODE:
    		retUrl = "/nw_moca/mpay/mtic/barcode";
    		break;
    	case MocaMticApi.ASYNC_REQ_BUYLIST:
    		retUrl = "/nw_moca/mpay/mtic/translog";
    		break;
    	case MocaMticApi.ASYNC_REQ_CHANGE_PASSWORD:
    		retUrl = "/nw_moca/mpay/mtic/pwdchg";
    		break;
    	case MocaMticApi.ASYNC_REQ_SET_AGREEMENT:
    		retUrl = "/nw_moca/mpay/mtic/user/agree";
    		break;
    	case MocaMticApi.ASYNC_REQ_GET_OPERATOR:
    		// Ends with a slash because sendRequest appends the encrypted customer id as the last
    		// path segment.
    		retUrl = "/nw_moca/mpay/mtic/telecom/";
    		break;
    	}
    	Log.d(tag, "[mtic_api][getRequestUrl]retUrl = " + retUrl);
    	return retUrl;
    }
    

    private String buildParams(int reqType, String chgPwd){
    	// Stays empty for GET_OPERATOR and for any type without a case.
    	String paramStr = "";
    	
    	// These values come from the Context held by this instance, not from the Context that the
    	// caller passed to sendRequest.
    	String phoneNum = MocaConstants.getInstance(context).PHONE_NO;
    	String operator = getOperator(context);
    	String encCustId = AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID);

    	
    	switch(reqType){
    	case ASYNC_REQ_REGISTRATION:
    	case ASYNC_REQ_BARCODE:
    	case ASYNC_REQ_BUYLIST:
    		// Registration, barcode and purchase-list requests share one query that differs only
    		// in gs25=y or gs25=n; for example, phone=P&mo=KTF&cust_id=E&gs25=n.
    		if(mIsGs25)
    			paramStr = "phone=" + phoneNum + "&mo=" + operator + "&cust_id=" + encCustId + "&gs25=y";
    		else
    			paramStr = "phone=" + phoneNum + "&mo=" + operator + "&cust_id=" + encCustId + "&gs25=n";
    		break;
    	case ASYNC_REQ_CHANGE_PASSWORD:
    		// Here the id comes from Func.getEnCustId instead of encCustId, and only the new
    		// password is URI-encoded, so characters such as & or = cannot split the query.
    		paramStr = "phone=" + phoneNum + "&mo=" + operator + "&cust_id=" + Func.getEnCustId(context) + "&newpwd=" + Uri.encode(chgPwd);
    		break;
    	case ASYNC_REQ_SET_AGREEMENT:
    		// The agreement request needs only the encrypted id and a fixed agree=y.
    		paramStr = "cust_id=" + encCustId + "&agree=y";
    		break;
    		
    	}
    	
    	Log.d(tag, "[mtic_api] mIsGs25 = " + mIsGs25);
    	// 비밀번호가 로그에 남지 않도록 함
    	Log.d(tag, "[mtic_api] paramStr = " + (reqType == ASYNC_REQ_CHANGE_PASSWORD ? "(hidden)" : paramStr));
    	return paramStr;
    }
    
	private String sendRequest(Object obj, Context c, int reqType, String chgPwd){
		MocaVolley.init(c);
		// The queue is obtained only after MocaVolley.init has run with the caller's Context.
		mRequestQueue = MocaVolley.getRequestQueue();
		
		// Default URL form: host + path + ? + query.
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + getRequestUrl(reqType) + "?" + buildParams(reqType, chgPwd);
		
		if(reqType == ASYNC_REQ_GET_OPERATOR){	// operator 조회는 암호화된 cust_id 를 경로에 붙임
			// A non-empty chgPwd is used as the encrypted id; otherwise the id from
			// Func.getEnCustId is appended, giving host + /telecom/ + id with no query string.
			url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + getRequestUrl(reqType) + (chgPwd != null && chgPwd.length() > 0 ? chgPwd : Func.getEnCustId(c));
		}
		// 비밀번호가 로그에 남지 않도록 함
		Log.d(tag, "[mtic_api]urlStr:" + (reqType == ASYNC_REQ_CHANGE_PASSWORD ? "(hidden)" : url));

    	// A null body makes this a GET; both listeners receive this instance, and the success
    	// listener also receives the caller object, the type and the password.
    	JsonObjectRequest request = new JsonObjectRequest(url, null 
				, new MocaMticSuccessListener(this, obj, reqType, chgPwd)
				, new MocaMticErrorListener(this));
    	
		// Each attempt has a 30-second timeout, with Volley's default retry count and backoff
		// multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(30000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				
		mRequestQueue.add(request);
		
		// Volley runs the request asynchronously, so at this point the reply has not arrived and
		// the value returned is lastResult as already stored.
		return lastResult;
	}
	
	
	// 회원가입(회원여부 확인) 요청 api
    public String requestRegistrationStepApi(Object obj) {
        return sendRequest(obj, context, ASYNC_REQ_REGISTRATION, "");
    }

    /**
     * 바코드 id 쿼리
     * @param isGs25 gs25 query를 위한 파라미터, true일 경우 gs25 query
     */
    public String requestBarCodeAndBalance(Object obj, boolean isGs25) {
    	// The flag is stored on the instance before sending so that buildParams can read it, and
    	// it stays set for later calls.
    	mIsGs25 = isGs25;
    	return sendRequest(obj, context, ASYNC_REQ_BARCODE, "");
    }

    // 구매내역 query
    public String requestBuyLists(Object obj) {
    	return sendRequest(obj, context, ASYNC_REQ_BUYLIST, "");
    }

    // 비밀번호 변경
    public String requestChangePwd(Object obj, String chgPwd) {
    	return sendRequest(obj, context, ASYNC_REQ_CHANGE_PASSWORD, chgPwd);
    }

    // 약관동의 변경api
    public String requestSetUserAgreement(Object obj) {
        return sendRequest(obj, context, ASYNC_REQ_SET_AGREEMENT, "");
    }

    // operator 쿼리 api
    public String requestGetUserOperator(Object obj, String custId) {
    	String encCustId = "";
    	// A blank custId leaves encCustId empty, which makes sendRequest fall back to
    	// Func.getEnCustId; for example, "  " trims to length 0.
    	if(custId.trim().length() > 0)
    		encCustId = AES256Cipher.getAesMsg(custId);
        return sendRequest(obj, context, ASYNC_REQ_GET_OPERATOR, encCustId);
    }
    
    // 회원가입 api response 값 파싱
    public void parsingMticDataRegistration(Object callObj, int reqType, JSONObject obj){
    	// A missing retcode or retmsg throws JSONException, which skips the callback and leaves
    	// the earlier stored values.
    	try {  
			if(obj != null){
				Log.d(tag, "[mtic_api][parsingMticDataRegistration]getResultCode = " + obj.getString("retcode"));
				Log.d(tag, "[mtic_api][parsingMticDataRegistration]getResultMsg = " + obj.getString("retmsg"));
				MocaMticConstants.RESULT_CODE = obj.getString("retcode");
				MocaMticConstants.RESULT_MSG = obj.getString("retmsg");
				
				checkMticDataNull();
				
				if(callObj != null && callObj instanceof MocaWebFragment) {
		    		((MocaWebFragment)callObj).finishRegistration(MocaMticConstants.RESULT_CODE);
		    	} 
			}
		} catch (JSONException e) {
			Log.e(tag, "[parsingMticDataRegistration] Exception " + e);
		}
    }
    
 // 바코드 id 및 잔액 query 결과 파싱
    public String parsingMticDataGetBarcodeAndBalance(Object callObj, int reqType, JSONObject obj){
		try {  
			if(obj != null){
	            // The result code and message are stored before the OK check, so callers see them
	            // on failure too.
	            MocaMticConstants.RESULT_CODE = obj.getString("retcode");
	            MocaMticConstants.RESULT_MSG = obj.getString("retmsg");
	            
	            // Only an OK reply replaces balance, validity and barcode; otherwise the values
	            // from an earlier reply stay in place.
	            if(MocaMticConstants.RESULT_CODE.equalsIgnoreCase("OK")){
	            	JSONObject dataReponse = obj.getJSONObject("data");
	            
	            	MocaMticConstants.BALANCE = dataReponse.getString("limit_amt");
		            MocaMticConstants.VALID_SEC = dataReponse.getString("validsec");
		            MocaMticConstants.DECRYPTED_BARCODE = dataReponse.getString("barcode");
	            }
	            checkMticDataNull();
	            Log.d(tag, "[mtic_api][parsingMticDataGetBarcodeAndBalance]MocaMticConstants.DECRYPTED_BARCODE = " + MocaMticConstants.DECRYPTED_BARCODE);
	            Log.d(tag, "[mtic_api][parsingMticDataGetBarcodeAndBalance]");
	            Log.d(tag, "[mtic_api][callObj] = " + callObj);
	            Log.d(tag, "[mtic_api][callObj] instanceof detail DetailFragment = " + (callObj instanceof MocaMticDetailFragment));
	            Log.d(tag, "[mtic_api][callObj] instanceof detail MocaMticPopupDialog = " + (callObj instanceof MocaMticPopupDialog));
	            Log.d(tag, "[mtic_api][parsingMticDataGetBarcodeAndBalance]");

		    	// Only the first matching caller type is notified: the detail fragment and the
		    	// dialogs get the code and type, and MocaJoinFragment gets the code and message.
		    	if(callObj != null && callObj instanceof MocaMticDetailFragment) {
		    		((MocaMticDetailFragment)callObj).MticDataReqFinished(MocaMticConstants.RESULT_CODE, reqType, "");
				} else if(callObj != null && callObj instanceof MocaMticPopupDialog) {
		    		((MocaMticPopupDialog)callObj).MticBarcodeReqFinished(MocaMticConstants.RESULT_CODE, reqType, "");
				} else if(callObj != null && callObj instanceof MocaPopupCardUseDialog) {
		    		((MocaPopupCardUseDialog)callObj).MticBarcodeReqFinished(MocaMticConstants.RESULT_CODE, reqType, "");
				} else if(callObj != null && callObj instanceof MocaPopupMyBenefitDialog) {
		    		((MocaPopupMyBenefitDialog)callObj).MticBarcodeReqFinished(MocaMticConstants.RESULT_CODE, reqType, "");
				} else if(callObj != null && callObj instanceof MocaJoinFragment) {
		    		((MocaJoinFragment)callObj).MticDataReqFinished(MocaMticConstants.RESULT_CODE, MocaMticConstants.RESULT_MSG);
				} 
			}
		} catch (JSONException e) {
			Log.e(tag, "[parsingMticDataGetBarcodeAndBalance] JSONException " + e);
		}
		// Returns an empty string for a null reply; otherwise the stored barcode, which can come
		// from an earlier reply if this one was not OK.
		return obj == null ? "" : MocaMticConstants.DECRYPTED_BARCODE;
    }
    
 // 구매내역 query 결과 파싱
    public void parsingMticDataBuyLists(Object callObj, int reqType, JSONObject obj){
		try {  
			if(obj != null){
				Log.d(tag, "[mtic_api][parsingMticDataBuyLists]getResultCode = " + obj.getString("retcode"));
				Log.d(tag, "[mtic_api][parsingMticDataBuyLists]getResultMsg = " + obj.getString("retmsg"));
				MocaMticConstants.RESULT_CODE = obj.getString("retcode");
				MocaMticConstants.RESULT_MSG = obj.getString("retmsg");

	            
	            if(MocaMticConstants.RESULT_CODE.equalsIgnoreCase("OK")){
	            	JSONObject dataReponse = obj.getJSONObject("data");

		            // requestcnt arrives as a string and is parsed to an int; the eight arrays
		            // below are stored as JSONArray references for callers to read.
		            MocaMticConstants.LIST_COUNT = Integer.parseInt(dataReponse.getString("requestcnt"));
		            Log.d(tag, "[mtic_api][parsingMticDataBuyLists]LIST_COUNT = " + MocaMticConstants.LIST_COUNT);
		            MocaMticConstants.BALANCE = dataReponse.getString("limitamt");
		            
	            	MocaMticConstants.YMD = dataReponse.getJSONArray("ymd");
	            	MocaMticConstants.PRD_PRICE = dataReponse.getJSONArray("prdtprice");
	            	MocaMticConstants.BRANCH_NM = dataReponse.getJSONArray("branchnm");
	            	MocaMticConstants.STATUS = dataReponse.getJSONArray("status");
	            	MocaMticConstants.STATUS_NM = dataReponse.getJSONArray("statusnm");
	            	MocaMticConstants.EVENT_GUBN = dataReponse.getJSONArray("eventgubun");
	            	MocaMticConstants.EVENT_PRICE = dataReponse.getJSONArray("eventprice");
	            	MocaMticConstants.PRD_DETAIL = dataReponse.getJSONArray("prdtdetail");
	            }
	            
	            
	            // Only MocaMticDetailFragment is notified, and this parser does not call
	            // checkMticDataNull.
	            if(callObj != null && callObj instanceof MocaMticDetailFragment){
	            	((MocaMticDetailFragment)callObj).MticDataReqFinished(MocaMticConstants.RESULT_CODE, reqType, "");
	            }
		    	
			}
			
		} catch (JSONException e) {
			Log.e(tag, "[parsingMticDataBuyLists] JSONException " + e);
		}
    }
    
 // 비밀번호 변경 결과 파싱
    public void parsingMticDataChangePassword(Object callObj, int reqType, JSONObject obj, String newPwd){
		try {  
			if(obj != null){
				MocaMticConstants.RESULT_CODE = obj.getString("retcode");
				MocaMticConstants.RESULT_MSG = obj.getString("retmsg");
	            Log.d(tag, "[mtic_api][parsingMticDataChangePassword]callObj = " + callObj);
	            checkMticDataNull();
	            // The fragments receive the new password, while the dialogs get an empty string in
	            // its place.
	            if(callObj != null && callObj instanceof MocaMticDetailFragment) {
					((MocaMticDetailFragment)callObj).MticDataReqFinished(MocaMticConstants.RESULT_CODE, reqType, newPwd);
				} else if(callObj != null && callObj instanceof CardFragment) {
					((CardFragment)callObj).MticDataReqFinished(MocaMticConstants.RESULT_CODE, reqType, newPwd);
				} else if(callObj != null && callObj instanceof MocaPopupCardUseDialog) {
		    		((MocaPopupCardUseDialog)callObj).MticBarcodeReqFinished(MocaMticConstants.RESULT_CODE, reqType, "");
				} else if(callObj != null && callObj instanceof MocaPopupMyBenefitDialog) {
		    		((MocaPopupMyBenefitDialog)callObj).MticBarcodeReqFinished(MocaMticConstants.RESULT_CODE, reqType, "");
				} 
		    	Log.d(tag, "[mtic_api][parsingMticDataChangePassword]RESULT_CODE = " + MocaMticConstants.RESULT_CODE);
				Log.d(tag, "[mtic_api][parsingMticDataChangePassword]RESULT_MSG = " + MocaMticConstants.RESULT_MSG);
			}

		} catch (JSONException e) {

			Log.e(tag, "[parsingMticDataChangePassword] JSONException " + e);
		}
    }
    
    // 약관동의 결과 파싱
     public void parsingMticDataAgreement(Object callObj, int reqType, JSONObject obj){
         try {
        	 if(obj != null){
        		 // Only retcode is stored, so RESULT_MSG keeps whatever an earlier reply set.
        		 MocaMticConstants.RESULT_CODE = obj.getString("retcode");
        		 checkMticDataNull();

                 Log.d(tag, "[mtic_api][parsingMticDataAgreement]RESULT_CODE = " + MocaMticConstants.RESULT_CODE);
                 if(callObj != null && callObj instanceof MocaWebFragment) {
                     ((MocaWebFragment)callObj).MticDataAgreementReqFinished(MocaMticConstants.RESULT_CODE, reqType);
                 }
        	 }
         } catch (JSONException e) {
             Log.e(tag, "[parsingMticDataAgreement] JSONException " + e);
         }
     }
    
    // operator 정보 쿼리 파싱
    public void parsingMticDataGetOperatorInfo(Object callObj, int reqType, JSONObject obj){
         try {
        	 if(obj != null){
        		 // The code stays local and is not written to RESULT_CODE, and this parser makes
        		 // no callback.
        		 String retCode = obj.getString("retcode");
        		 checkMticDataNull();

                 Log.d(tag, "[mtic_api][parsingMticDataGetOperatorInfoi]RESULT_CODE = " + retCode);
                 
                 if(retCode.equalsIgnoreCase(ASYNC_RESULT_OK)){
                	 
                	 JSONObject dataReponse = obj.getJSONObject("data");
                	 String operatorName = dataReponse.getString("mo");
                	 Log.d(tag, "[mtic_api] operatorName = " + operatorName);
                	 // On OK the carrier name from data.mo is saved in shared preferences under
                	 // MTIC_OPERATOR_KEY; a failure leaves any earlier saved value unchanged.
                	 MocaSharedPreference.getInstance(context).setPrefString("MTIC_OPERATOR_KEY", operatorName);
                	 Log.d(tag, "[mtic_api] operatorName from pref = " + MocaSharedPreference.getInstance(context).getPrefString("MTIC_OPERATOR_KEY"));
                 }else{
                	 Log.d(tag, "[mtic_api] result fail !!!!");
                 }
        	 }
         } catch (JSONException e) {
             Log.e(tag, "[parsingMticDataOperatorInfo] JSONException " + e);
         }
     }
    
    
    /**
     * Replaces null shared fields with defaults, N for the registration flag and empty strings for
     * the others, so callers can call string methods on them.
     */
    public void checkMticDataNull(){
    	if(MocaMticConstants.REGISTRATION_YN == null){
    		MocaMticConstants.REGISTRATION_YN = "N";				
    	}
		if(MocaMticConstants.ENCRYPTED_BARCODE == null){
    		MocaMticConstants.ENCRYPTED_BARCODE = "";			
    	}
		if(MocaMticConstants.BALANCE == null){
    		MocaMticConstants.BALANCE = "";				
    	}
		if(MocaMticConstants.VALID_SEC == null){
    		MocaMticConstants.VALID_SEC = "";				
    	}
		if(MocaMticConstants.DECRYPTED_BARCODE == null){
    		MocaMticConstants.DECRYPTED_BARCODE = "";				
    	}
    }
    
    public void parsingData(Object callObj, int reqType, JSONObject obj, String chgPwd){
    	Log.d(tag, "[mtic_api]mReqType = " + reqType);
    	
    	try {
			// Pretty-prints the reply with five-space indents for the log; a JSONException here is
			// only logged, and routing still goes on.
			Log.d(tag, "[mtic_api]obj = " + obj.toString(5));
		} catch (JSONException e) {
			Log.e(tag, "[parsingData] JSONException " + e);
		}
    	
    	// Routes by the type that was given to sendRequest; chgPwd is forwarded only to the
    	// password parser.
    	switch(reqType){
    	case ASYNC_REQ_REGISTRATION:
    			parsingMticDataRegistration(callObj, reqType, obj);
        		break;
    	case ASYNC_REQ_BARCODE:
    			parsingMticDataGetBarcodeAndBalance(callObj, reqType, obj);
        		break;
    	case ASYNC_REQ_BUYLIST:
    			parsingMticDataBuyLists(callObj, reqType, obj);
        		break;
    	case ASYNC_REQ_CHANGE_PASSWORD:
    			parsingMticDataChangePassword(callObj, reqType, obj, chgPwd);
        		break;
    	case ASYNC_REQ_SET_AGREEMENT:
    		parsingMticDataAgreement(callObj, reqType, obj);
    		break;
    	case ASYNC_REQ_GET_OPERATOR:
    		parsingMticDataGetOperatorInfo(callObj, reqType, obj);
    		break;
    	}

    }
    
    public String getMticAgreeUrl(){
    	
    	// Uses the HTTPS host, while sendRequest uses WAPP_HOST_HTTP_NEW.
    	String url = MocaNetworkConstants.WAPP_HOST_HTTPS + MOCA_MTIC_URL_AGREE;
    	Log.d(tag, "[mtic][getMticAgreeUrl] url = " + url);
    	return url;
    }

	/**
	 * These static accessors let other classes read the private tag and lastResult and set
	 * lastResult.
	 */
	public static String getTag(MocaMticApi api) {
		return api.tag;
	}

	public static String getLastResult(MocaMticApi api) {
		return api.lastResult;
	}

	public static void setLastResult(MocaMticApi api, String result) {
		api.lastResult = result;
	}
}
