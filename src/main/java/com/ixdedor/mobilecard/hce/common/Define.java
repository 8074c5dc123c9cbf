/*
 * Resolves configuration strings, mostly server URLs, by key for whichever provider and
 * environment DataManager currently reports. A lazily built single instance fills seven static
 * maps once: a development map and a real map each for KT, SPC and VP, and one test map for QPASS.
 * On each call getData picks a map from the current trid and the isReal flag, so a change of trid
 * in DataManager takes effect on the next lookup without rebuilding anything. The value it finds
 * then passes through standIn, which may rewrite its scheme and host from a system property.
 */
package com.ixdedor.mobilecard.hce.common;

import com.ixdedor.mobilecard.hce.DataManager;

import java.util.HashMap;

public class Define {

    /**
     * Stays null until the first getData call; its only job is to show whether the static maps
     * have been filled yet.
     */
    static private Define mInstence = null;
    
    /**
     * All seven maps are allocated before any set method runs, because each set method writes
     * straight into them. The maps are static, so building a second instance would replace them;
     * only getData constructs, and it does so under its lock.
     */
    private Define(){
        mVP_Development = new HashMap<String, String>();
        mVP_Real = new HashMap<String, String>();
        mSPC_Development = new HashMap<String, String>();
        mSPC_Real = new HashMap<String, String>();
        mKT_Development = new HashMap<String, String>();
        mKT_Real = new HashMap<String, String>();
        mQpass_Test = new HashMap<String, String>();
        
        setKTdata();
        setSPCdata();
        setVPdata();
        setQPASSData();
    }
    
    /**
     * Synchronized on the class so that two first callers cannot both build the instance. A key
     * that is absent from the chosen map returns null, for example SERVER_URL under QPASS or
     * HOME_URL under VP.
     */
    static synchronized public String getData(String key){
        try {
            // Calling getClass on a null reference throws NullPointerException, and the catch
            // turns that into the first-time construction; after that the line only acts as a
            // check.
            mInstence.getClass();
        } catch (NullPointerException e) {
            mInstence = new Define();
        }
        // SPC is tested first, then KT, then QPASS, and any other trid falls to VP, so a trid
        // accepted by both SPC and KT resolves as SPC. QPASS ignores isReal. Example: a trid
        // accepted by ApiPkgInfo.KT with isReal() false gives PAY_URL as the KT development server
        // URL plus authProofMainView.do.
        return standIn(ApiPkgInfo.SPC.isTRID(DataManager.getInstance().getTrid()) ?
                DataManager.getInstance().isReal() ? mSPC_Real.get(key) : mSPC_Development.get(key) 
                : (ApiPkgInfo.KT.isTRID(DataManager.getInstance().getTrid()) ? 
                DataManager.getInstance().isReal() ? mKT_Real.get(key) : mKT_Development.get(key) :
                (ApiPkgInfo.QPASS.isTRID(DataManager.getInstance().getTrid()) ? 
                        mQpass_Test.get(key)
                        : (DataManager.getInstance().isReal() ? mVP_Real.get(key) : mVP_Development.get(key)))));
        
    }

    /** 시스템 속성 "kt.cardservice.host" 가 있으면 주소의 호스트를 그것(이 기기의 카드서비스 스탠드인)으로 바꾼다. 없으면 그대로. */
    static private String standIn(String value) {
        // The property is read on every call, so setting or clearing it changes later lookups
        // without rebuilding the maps.
        String host = System.getProperty("kt.cardservice.host");
        return host == null || value == null ? value : value.replaceFirst("^https?://[^/]+", host);
    }

    /**
     * Used when the trid matches none of SPC, KT or QPASS.
     */
    static private HashMap<String, String> mVP_Development;
    static private HashMap<String, String> mVP_Real;
    
    
    /**
     * Chosen whenever ApiPkgInfo.SPC accepts the trid, ahead of every other provider.
     */
    static private HashMap<String, String> mSPC_Development;
    static private HashMap<String, String> mSPC_Real;
    
    /**
     * Chosen when the trid is not SPC but ApiPkgInfo.KT accepts it.
     */
    static private HashMap<String, String> mKT_Development;
    static private HashMap<String, String> mKT_Real;
    
    /**
     * A single map with no real counterpart; QPASS lookups use it whatever isReal says.
     */
    static private HashMap<String, String> mQpass_Test;
    
    /**********************************************************
     * KT
     *********************************************************/
    private void setKTdata() {
        mKT_Development.put(DefineKey.JS_INTERFACE_NAME, "HCE");        // JS명
        mKT_Development.put(DefineKey.API_TYPE, "HCE");                 // 구분
        // SERVER_URL must be put first, because every later entry in this map is built by reading
        // it back; read before this put, it would give null and yield text like
        // "nullblankMain.do".
        mKT_Development.put(DefineKey.SERVER_URL, "http://203.0.113.10:16100/app/hce/");            // 기본 서버 URL
        mKT_Development.put(DefineKey.HOME_URL, mKT_Development.get(DefineKey.SERVER_URL)+"blankMain.do");    // 홈 URL
        mKT_Development.put(DefineKey.CARD_LIST_CHECK_URL, mKT_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/card_list_check.jsp");    // 카드 목록 check URL
        mKT_Development.put(DefineKey.GET_REGISTERED_CARDS_URL, mKT_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/get_registered_cards.jsp");   // 등록된 카드 받아오는 URL
        mKT_Development.put(DefineKey.VERIFY_CARD_REGISTERED_URL, mKT_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/verify_card_registered.jsp"); // 등록된 카드 인지 check 하는 URL
        mKT_Development.put(DefineKey.REQUEST_CLOSE, mKT_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/request_close.jsp");       // close 할때 대는 URL
        mKT_Development.put(DefineKey.PAY_URL, mKT_Development.get(DefineKey.SERVER_URL)+"authProofMainView.do");           // 결제하기 URL
        mKT_Development.put(DefineKey.MANAGE_URL, mKT_Development.get(DefineKey.SERVER_URL)+"cardMgrMain.do");         // 카드관리 url
        mKT_Development.put(DefineKey.REGISTER_URL, mKT_Development.get(DefineKey.SERVER_URL)+"cardRegStipView.do");        // 카드 등록 URL
        mKT_Development.put(DefineKey.CANCEL_URL, mKT_Development.get(DefineKey.SERVER_URL)+"cancelProofMainView.do");      // 취소증빙 URL
        mKT_Development.put(DefineKey.LOG_URL, mKT_Development.get(DefineKey.SERVER_URL)+"regTrnsLog.do");     // 거래로그 URL
        
        
        // Same keys and page paths as the development map, differing only in the base server URL.
        mKT_Real.put(DefineKey.JS_INTERFACE_NAME, "HCE");        // JS명
        mKT_Real.put(DefineKey.API_TYPE, "HCE");                 // 구분
        mKT_Real.put(DefineKey.SERVER_URL, "https://live.cardservice.example/app/hce/");            // 기본 서버 URL
        mKT_Real.put(DefineKey.HOME_URL, mKT_Real.get(DefineKey.SERVER_URL)+"blankMain.do");    // 홈 URL
        mKT_Real.put(DefineKey.CARD_LIST_CHECK_URL, mKT_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/card_list_check.jsp");    // 카드 목록 check URL
        mKT_Real.put(DefineKey.GET_REGISTERED_CARDS_URL, mKT_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/get_registered_cards.jsp");   // 등록된 카드 받아오는 URL
        mKT_Real.put(DefineKey.VERIFY_CARD_REGISTERED_URL, mKT_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/verify_card_registered.jsp"); // 등록된 카드 인지 check 하는 URL
        mKT_Real.put(DefineKey.REQUEST_CLOSE, mKT_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/request_close.jsp");       // close 할때 대는 URL
        mKT_Real.put(DefineKey.PAY_URL, mKT_Real.get(DefineKey.SERVER_URL)+"authProofMainView.do");           // 결제하기 URL
        mKT_Real.put(DefineKey.MANAGE_URL, mKT_Real.get(DefineKey.SERVER_URL)+"cardMgrMain.do");         // 카드관리 url
        mKT_Real.put(DefineKey.REGISTER_URL, mKT_Real.get(DefineKey.SERVER_URL)+"cardRegStipView.do");        // 카드 등록 URL
        mKT_Real.put(DefineKey.CANCEL_URL, mKT_Real.get(DefineKey.SERVER_URL)+"cancelProofMainView.do");      // 취소증빙 URL
        mKT_Real.put(DefineKey.LOG_URL, mKT_Real.get(DefineKey.SERVER_URL)+"regTrnsLog.do");     // 거래로그 URL
    }
    
    /**********************************************************
     * SPC
     *********************************************************/
    private void setSPCdata() {
        mSPC_Development.put(DefineKey.JS_INTERFACE_NAME, "HCE");        // JS명
        mSPC_Development.put(DefineKey.API_TYPE, "HCE");                 // 구분
        mSPC_Development.put(DefineKey.SERVER_URL, "http://203.0.113.10:16100/app/hce/");            // 기본 서버 URL
        mSPC_Development.put(DefineKey.HOME_URL, mSPC_Development.get(DefineKey.SERVER_URL)+"blankMain.do");    // 홈 URL
        mSPC_Development.put(DefineKey.CARD_LIST_CHECK_URL, mSPC_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/card_list_check.jsp");    // 카드 목록 check URL
        mSPC_Development.put(DefineKey.GET_REGISTERED_CARDS_URL, mSPC_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/get_registered_cards.jsp");   // 등록된 카드 받아오는 URL
        mSPC_Development.put(DefineKey.VERIFY_CARD_REGISTERED_URL, mSPC_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/verify_card_registered.jsp"); // 등록된 카드 인지 check 하는 URL
        mSPC_Development.put(DefineKey.REQUEST_CLOSE, mSPC_Development.get(DefineKey.SERVER_URL)+"view/jsp/mobile/request_close.jsp");       // close 할때 대는 URL
        // Unlike KT, the SPC payment, management, registration and cancel entries are the bare
        // server URL with no page appended.
        mSPC_Development.put(DefineKey.PAY_URL, mSPC_Development.get(DefineKey.SERVER_URL));           // 결제하기 URL
        mSPC_Development.put(DefineKey.MANAGE_URL, mSPC_Development.get(DefineKey.SERVER_URL));         // 카드관리 url
        mSPC_Development.put(DefineKey.REGISTER_URL, mSPC_Development.get(DefineKey.SERVER_URL));        // 카드 등록 URL
        mSPC_Development.put(DefineKey.CANCEL_URL, mSPC_Development.get(DefineKey.SERVER_URL));      // 취소증빙 URL
        // The log entry keeps the same page path as KT's log URL.
        mSPC_Development.put(DefineKey.LOG_URL, mSPC_Development.get(DefineKey.SERVER_URL)+"regTrnsLog.do"); 
        
        
        mSPC_Real.put(DefineKey.JS_INTERFACE_NAME, "HCE");        // JS명
        mSPC_Real.put(DefineKey.API_TYPE, "HCE");                 // 구분
        mSPC_Real.put(DefineKey.SERVER_URL, "https://live.cardservice.example/app/hce/");            // 기본 서버 URL
        mSPC_Real.put(DefineKey.HOME_URL, mSPC_Real.get(DefineKey.SERVER_URL)+"blankMain.do");    // 홈 URL
        mSPC_Real.put(DefineKey.CARD_LIST_CHECK_URL, mSPC_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/card_list_check.jsp");    // 카드 목록 check URL
        mSPC_Real.put(DefineKey.GET_REGISTERED_CARDS_URL, mSPC_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/get_registered_cards.jsp");   // 등록된 카드 받아오는 URL
        mSPC_Real.put(DefineKey.VERIFY_CARD_REGISTERED_URL, mSPC_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/verify_card_registered.jsp"); // 등록된 카드 인지 check 하는 URL
        mSPC_Real.put(DefineKey.REQUEST_CLOSE, mSPC_Real.get(DefineKey.SERVER_URL)+"view/jsp/mobile/request_close.jsp");       // close 할때 대는 URL
        mSPC_Real.put(DefineKey.PAY_URL, mSPC_Real.get(DefineKey.SERVER_URL));           // 결제하기 URL
        mSPC_Real.put(DefineKey.MANAGE_URL, mSPC_Real.get(DefineKey.SERVER_URL));         // 카드관리 url
        mSPC_Real.put(DefineKey.REGISTER_URL, mSPC_Real.get(DefineKey.SERVER_URL));        // 카드 등록 URL
        mSPC_Real.put(DefineKey.CANCEL_URL, mSPC_Real.get(DefineKey.SERVER_URL));      // 취소증빙 URL
        mSPC_Real.put(DefineKey.LOG_URL, mSPC_Real.get(DefineKey.SERVER_URL)+"regTrnsLog.do");
    }
    
    private void setVPdata() {
        mVP_Development.put(DefineKey.JS_INTERFACE_NAME, "HCE");   // JS명
        mVP_Development.put(DefineKey.API_TYPE, "HCE");                 // 구분
        // VP stores LOG_URL as a full literal rather than building it from SERVER_URL, which this
        // map does not hold.
        mVP_Development.put(DefineKey.LOG_URL, "http://203.0.113.10:16100/app/hce/regTrnsLog.do"); 
        
        
        mVP_Real.put(DefineKey.JS_INTERFACE_NAME, "HCE");        // JS명
        mVP_Real.put(DefineKey.API_TYPE, "HCE");                 // 구분
        mVP_Real.put(DefineKey.LOG_URL, "https://live.cardservice.example/app/hce/regTrnsLog.do");     // 거래로그 URL
    }

    /**********************************************************
     * Qpass test
     *********************************************************/
    private void setQPASSData(){
        mQpass_Test.put(DefineKey.JS_INTERFACE_NAME, "HCE");        // JS명
        mQpass_Test.put(DefineKey.API_TYPE, "HCE");                 // 구분
        
        // This is the only URL in the QPASS map, and it is returned whether or not isReal is set.
        mQpass_Test.put(DefineKey.PAY_URL, "https://dev.tokenservice.example:16443/app/tsp/"+"sttlDataReq.do");           // 결제하기 URL
    }
}
