/*
 * Reads the credit cards from the USIM on a background thread and copies them into the static
 * fields of UsimStateInfo. Each card is logged with its security code hidden and its number
 * masked. The result is reported through one of two handlers: the success handler gets message 0
 * only when at least one card was read, and a null or empty list sends message 0 to the fail
 * handler. onPostExecute does nothing, so the handlers are the only result channel.
 */
package com.kt.android.showtouch.usim.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.wallet.CreditCard;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class TransAndCreditRequest extends AsyncTask<String, Void, Void> {

	private final String logTag = "MOCA_Wallet TransAndCreditRequest";

	Context context;
	private Handler successHandler;
	private Handler failHandler;

	public boolean mRequestData = false; 

	public TransAndCreditRequest(Context context, Handler successHandler, Handler failHandler) {
		super();
		this.context = context;
		this.successHandler = successHandler;
		this.failHandler = failHandler;
	}

	@Override
	protected void onPreExecute() {
		mRequestData = true;
	}

	@Override
	protected Void doInBackground(String... params) {

		Log.d(logTag,"[usim/transport][TransAndCreditRequest]TransAndCreditRequest doInBackground");
		
		// Both lists are replaced with empty ones on every run.
		UsimStateInfo.coidarr = new ArrayList<String>();
		UsimStateInfo.goodidarr = new ArrayList<String>();
		
		Log.d(logTag,"[usim/transport][TransAndCreditRequest]교통카드 받아오기준비 ");
		// The transport card is only checked for the log message; nothing is read for it here.
		if(UsimStateInfo.transportCard != null){
			Log.d(logTag,"[usim/transport][TransAndCreditRequest]교통카드 정보를 이미 받아 옴.");
		}

		Log.d(logTag,"[usim/transport][TransAndCreditRequest]신용카드 정보 받아오기 준비");
		UsimStateInfo.creditCardList = UsimManager.usim.getCreditCardList();
		if (UsimStateInfo.creditCardList != null) {
			for (int i =0; i < UsimStateInfo.creditCardList.size(); i++) {
				CreditCard card = UsimStateInfo.creditCardList.get(i);
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]===================== Credit card "+ (i + 1));
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]aid: " + card.getCreditCardAid());
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]ava: " + card.getCreditCardAva());
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]corpid: " + card.getCreditCardCorpid());
				// 보안 코드는 로그에 남기지 않는다.
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]cvc: ***");
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]goodid: " + card.getCreditCardGoodid());
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]name: " + card.getCreditCardName());
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]num: " + maskTail(card.getCreditCardNum()));
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]coid: " + card.getCreitCardCoid());
				Log.d(logTag,"[usim/transport][TransAndCreditRequest]maincard: "+ card.isCreditMaincard());
			}

			if(UsimStateInfo.creditCardList == null) {
				UsimStateInfo.mobilesize = 0;
			} else {
				UsimStateInfo.mobilesize = UsimStateInfo.creditCardList.size();
			}
			
			Log.d(logTag,"[usim/transport][TransAndCreditRequest]mobilesize : " + UsimStateInfo.mobilesize);
			// aids and cardNames are parallel to creditCardList by index. An empty list gives both
			// arrays length 0 and leads to the fail handler.
			UsimStateInfo.aids = new String[UsimStateInfo.mobilesize];
			UsimStateInfo.cardNames = new String[UsimStateInfo.mobilesize];
			for (int i = 0; i < UsimStateInfo.mobilesize; i++) {
				UsimStateInfo.aids[i] = UsimStateInfo.creditCardList
						.get(i).getCreditCardAid();
				UsimStateInfo.cardNames[i] = UsimStateInfo.creditCardList
						.get(i).getCreditCardName();

			}

			if (UsimStateInfo.creditCardList != null&& UsimStateInfo.creditCardList.size() > 0) {
				// Sent from the background thread; each Handler processes the message on the
				// thread of its own looper.
				successHandler.sendEmptyMessage(0);
				return null;
			}
			failHandler.sendEmptyMessage(0);
			return null;
		}
		failHandler.sendEmptyMessage(0);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

	}

	// 카드 번호는 끝 4자리만 로그에 남긴다.
	private static String maskTail(Object value) {
		// Keeps only the last four characters. For example, "1234567890123456" becomes "****3456",
		// and text of four characters or fewer, including "null" for a null value, becomes "****".
		String text = String.valueOf(value);
		if (text.length() <= 4) {
			return "****";
		}
		return "****" + text.substring(text.length() - 4);
	}
}
