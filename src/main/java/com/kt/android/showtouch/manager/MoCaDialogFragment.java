package com.kt.android.showtouch.manager;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kt.android.showtouch.R;

import unnamed.MoCaDialogCloseClickListener;
import unnamed.MoCaDialogNegativeClickListener;
import unnamed.MoCaDialogOkClickListener;

/**
 * MocaDialog 와 같은 모양의 DialogFragment. 인자 TITLE, MESSAGE 를 보여 주고
 * 확인 버튼은 handler 에, 취소 버튼은 negativeHandler 에 what 0 을 보낸다.
 */
public class MoCaDialogFragment extends DialogFragment
{
	private Handler handler;
	private Handler negativeHandler;
	private String tag;
	private int index;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.moca_dialog, container, false);
		Bundle args = getArguments();
		if (args != null) {
			((TextView) view.findViewById(R.id.moca_dialog_title)).setText(args.getString("TITLE"));
			((TextView) view.findViewById(R.id.moca_dialog_message)).setText(args.getString("MESSAGE"));
		}
		Button ok = (Button) view.findViewById(R.id.moca_dialog_btn_ok);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new MoCaDialogOkClickListener(this));
		Button cancel = (Button) view.findViewById(R.id.moca_dialog_btn_cancel);
		if (negativeHandler != null) {
			cancel.setText(R.string.cancel);
			cancel.setVisibility(View.VISIBLE);
		}
		cancel.setOnClickListener(new MoCaDialogNegativeClickListener(this));
		view.findViewById(R.id.moca_dialog_btn_close).setOnClickListener(new MoCaDialogCloseClickListener(this));
		return view;
	}

	public static Handler getHandler(MoCaDialogFragment f) {
		return f.handler;
	}

	public static Handler getNegativeHandler(MoCaDialogFragment f) {
		return f.negativeHandler;
	}

	public static String getTag(MoCaDialogFragment f) {
		return f.tag;
	}

	public static int getIndex(MoCaDialogFragment f) {
		return f.index;
	}
}
