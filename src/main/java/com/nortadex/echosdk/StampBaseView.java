package com.nortadex.echosdk;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 앱이 상속하는 스탬프 영역. 인식이 끝나면 서명된 전송 파라미터를 onStamp 로 넘긴다.
 */
public abstract class StampBaseView extends EchossLayout {

	public StampBaseView(Context context) {
		super(context);
	}

	public StampBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StampBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onStampCompleted() {
		onStamp(EchossManager.getInstance().buildSignedParams(_touchFormData));
	}

	public abstract void onStamp(ArrayList<NameValuePair> listParams);

	@Override
	public abstract void onLogData(String msg);

	@Override
	public abstract void onError(String code, String msg);
}
