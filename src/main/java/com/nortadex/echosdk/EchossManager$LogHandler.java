package com.nortadex.echosdk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class EchossManager$LogHandler extends Handler  {
	public String _url = "";
	
	public EchossManager$LogHandler(EchossManager manager) {
	}
	
	@Override
	public void handleMessage(Message msg) {
		EchossLog.d("Log Result : " + msg.what);
	}
}
