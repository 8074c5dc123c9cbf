package com.kt.android.showtouch.manager;

import android.content.Context;
import android.os.Handler;

import unnamed.BcPayCloseListener;
import unnamed.BcPayConfirmListener;
import unnamed.BcPaySendListener;

/**
 * BC 페이 확인 창. 확인 버튼은 handler 에 what 0 과 메시지 객체를, 취소 버튼은 notifyHandler 에 what 0 을 보낸다.
 * 창과 설정 메서드는 MocaDialog 의 것을 쓰고, 버튼 리스너만 BC 페이 것이다.
 */
public class BcPayDialog extends MocaDialog
{
	public BcPayDialog(Context context) {
		super(context);
		setButtonListeners(new BcPayConfirmListener(this), new BcPaySendListener(this), new BcPayCloseListener(this));
	}

	/** 취소 버튼의 handler (MocaDialog 의 positiveHandler) */
	public static Handler getNotifyHandler(BcPayDialog d) {
		return getPositiveHandler(d);
	}
}
