package com.kt.android.showtouch.manager;

import com.kt.android.showtouch.new_bean.TickerInfo;

public interface TickerManager$OnClickTickerListener {
	public void onClickTicker(TickerInfo tickerInfo);
}
