package com.fendaro.ktclip.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dhinosys.receiptlinklib.CardCompClass;
import com.fendaro.ktclip.DRPreferences;
import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.common.DBAdapter;
import com.fendaro.ktclip.dto.smsDTO;

/**
 * 카드 결제 메시지(SMS/MMS)로 전자영수증 발행
 * 발신번호로 카드사를 확인하고, 메시지를 발행 대기(DBAdapter)로 저장한 뒤
 * 네트워크가 연결되어 있으면 바로 ConChgReceiver 의 재전송 절차로 발행한다.
 */
public class KTCReceiptLibrary {

	private Context context;
	private Intent intent;

	// 발행할 메시지 (SmsReceiveTask / MmsReceiveTask 에서 설정)
	public smsDTO rMsgData = null;

	public KTCReceiptLibrary(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	/**
	 * 발신번호의 카드사 확인 (숫자만 비교)
	 */
	public CardCompClass procCardPhoneChk(String strPhone) {
		if (strPhone == null) return null;
		return ComUtils.PhoneToCardInfo(strPhone.replaceAll("[^0-9]", ""));
	}

	/**
	 * 승인 시각 : 메시지의 "MM/dd HH:mm" (연도는 올해, 그 시각이 하루 넘게 앞이면 지난해). 없으면 받은 시각
	 */
	static String apprTime(String message) {
		Matcher m = Pattern.compile("(\\d{1,2})/(\\d{1,2})\\s+(\\d{1,2}):(\\d{2})").matcher(message);
		if (!m.find()) return ComUtils.GetCurrentTime("yyyy-MM-dd HH:mm:ss");
		Calendar now = Calendar.getInstance();
		Calendar appr = Calendar.getInstance();
		appr.set(now.get(Calendar.YEAR), Integer.parseInt(m.group(1)) - 1, Integer.parseInt(m.group(2)),
				Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), 0);
		if (appr.getTimeInMillis() - now.getTimeInMillis() > 24 * 60 * 60 * 1000L) appr.add(Calendar.YEAR, -1);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(appr.getTime());
	}

	/**
	 * 영수증 발행 : 발행 대기 저장 후 네트워크 연결 시 전송
	 */
	public void procCreateReceipt() throws Exception {
		DRPreferences preferences = new DRPreferences(context);
		String strApprTime = apprTime(rMsgData.getStrSmsMessage());
		String strCarrier = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			strCarrier = ComUtils.StrNullChk(tm.getNetworkOperatorName());
		} catch (Exception e) { }

		DBAdapter dbAdapter = new DBAdapter(context);
		try {
			dbAdapter.insertData(rMsgData.getStrSmsRecivePhone(), strApprTime, rMsgData.getStrSmsMessage(),
					preferences.GetCustID(), rMsgData.getStrCardCompNm(), "", "", "", strCarrier, "", "");
		} finally {
			dbAdapter.close();
		}
		preferences.setLastCreateReceiptProcess(System.currentTimeMillis());
		Log.d("전자영수증 발행", "발행 대기 저장 : " + rMsgData.getStrCardCompNm() + " " + strApprTime);

		if (ComUtils.isNetworkCheck(context)) {
			new ConChgReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}
}
