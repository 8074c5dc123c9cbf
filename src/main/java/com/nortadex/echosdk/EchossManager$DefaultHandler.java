package com.nortadex.echosdk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateKind;

@SuppressLint("HandlerLeak")
public class EchossManager$DefaultHandler extends Handler {
	private EchossManager manager;
	
	public EchossManager$DefaultHandler(EchossManager manager) {
		this.manager = manager;
	}
	
	public String _url = "";
	
	@Override
	public void handleMessage(Message msg) {
        switch(msg.what) {
        case -2:
        case -1:
			EchossManager.allowedPackage = false;
			EchossManager.getInstance().notifyInitError();
            break;
        case 1:
        	String sqlType = "";
			try {
				if (((JSONObject) msg.obj).isNull("trxCd")) {
					String reqUrl = ((JSONObject) msg.obj).getString("url");
					String trKey = "";
					if (EchossManager.nation=="nationJapan") {
						if (EchossManager.region==StateKind.TEST) trKey = "";
						else if (EchossManager.region==StateKind.DEVELOPMENT) trKey = "http://jp-auth-dev.example";
						else if (EchossManager.region==StateKind.PRODUCTION) trKey = "http://jp-auth.example/auth";
					}
					else if (EchossManager.nation=="nationChina") {
						if (EchossManager.region==StateKind.TEST) trKey = "";
						else if (EchossManager.region==StateKind.DEVELOPMENT) trKey = "http://203.0.113.30:12200";
						else if (EchossManager.region==StateKind.PRODUCTION) trKey = "";
					}
					else {
						if (EchossManager.region==StateKind.TEST) trKey = "http://203.0.113.10:12200";
						else if (EchossManager.region==StateKind.DEVELOPMENT) trKey = "https://kr-auth-dev.example";
						else if (EchossManager.region==StateKind.PRODUCTION) trKey = "https://kr-auth.example";
					}
					sqlType = reqUrl.substring(trKey.length());
				} else {
					sqlType = ((JSONObject) msg.obj).getString("trxCd");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (sqlType.equals("SB4010") || (sqlType.indexOf("SB4010")>=0) ) {
				try {
					String packageName = EchossManager.appContext.getPackageName();
					
					if ("com.kt.android.showtouch".equals(packageName)
						|| "com.kt.MOCA".equals(packageName)
						|| "kr.co.show.ollehmywallet".equals(packageName)
						|| "com.kth.mocaclip".equals(packageName)
					) {
						EchossManager.allowedPackage = true;
					}
					
					if (!EchossManager.allowedPackage) {
						if (EchossManager.listener != null) {
							EchossManager.listener.OnInitError("A002", manager.getMessage("A002"));
						}
						return;
					}
					
					EchossManager.initStatus = "N";
					EchossManager.authStatus = "N";
					
					for (int i = 0; i < EchossManager.slotCount; i++) {
						EchossManager.slotEnabled[i] = (("2").indexOf(String.valueOf(i))>=0);
					}
					
					EchossManager.recognitionScore = 3;
					EchossManager.approvalScore = 5;
					EchossManager.logSendScore = 3;
					EchossManager.messageScore = 3;
					
					// messages
					if (manager.messages==null) manager.messages = new HashMap<String, String>();
					manager.messages.put("S001", "default");
					
					// matchingRuleEnabled
					for (int i = 0; i < EchossManager.matchingRuleEnabled.length; i++) EchossManager.matchingRuleEnabled[i] = false;
					String is_matching_rule_enabled = "3,4";
					if ( is_matching_rule_enabled != null ) {
						String[] _valueTemp = is_matching_rule_enabled.split(",");
						for (int _index = 0; _index < _valueTemp.length ; _index++) {
							int slotIdTmp = Integer.valueOf(_valueTemp[_index]);
							if (slotIdTmp <= EchossManager.slotCount) {
								EchossManager.matchingRuleEnabled[slotIdTmp] = true;
							}
						}
					} 
					
					
					if ( EchossManager.authStatus == null || EchossManager.authStatus.equals("M") ) {
						// 별도 처리 없음
					} else if ( EchossManager.authStatus.equals("O") ) {
						// 별도 처리 없음
					}

					EchossLog.d("터치 인식 허용 점수 : " + EchossManager.recognitionScore + "점 이상\n"
							+ "승인처리 점수 : " + EchossManager.approvalScore + "점 이상\n" 
							+ "로그 전송 점수 : " + EchossManager.logSendScore + "점 이상\n" 
							+ "메시지 점수 : " + EchossManager.messageScore + "점 이상\n" 
							+ "매직핑거 실행 점수들 : " + "3,4" + "\n" 
							+ "전송메시지 : " + manager.getMessage("S001")
							);
					
					if (EchossManager.listener!=null)
						EchossManager.listener.OnInit(EchossManager.authStatus, EchossManager.initStatus);
				} catch (Exception ex) {
					ex.printStackTrace();
					EchossManager.listener.OnInitError("9999", ex.getMessage());
				}
				
			}
            
            break;
        }
	}
}
