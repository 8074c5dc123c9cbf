package com.kt.android.showtouch.manager;

import com.kt.android.showtouch.new_bean.OllehMemShipBean;

public interface OllehMemShipManager$OllehMemShipListener {
	public void onOllehMemShip(OllehMemShipBean memShipBean);
}
