/*
 * Takes a phone number, or the stored MocaConstants number when the given one is an empty string,
 * masks its middle digits in initViews and passes the user's choice to the caller's handler.
 * Confirm sends what 0 and leaves the dialog open; cancel sends what 99 and then dismisses.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 가운데 자리를 가린 전화번호를 보여주고 확인/취소 결과를 핸들러로 전달하는 다이얼로그 창
 */
public class ClipStampAgreephoneDialog extends Dialog implements
                                                      View.OnClickListener {
    private Context context = null;
    private Handler handler = null;

    private TextView phoneView = null;

    private Button confirmButton = null;
    private Button cancelButton = null;

    private String phoneNumber="";

    public ClipStampAgreephoneDialog(Context context, Handler handler,String phonenumber) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.phoneNumber = phonenumber;

        if(phoneNumber.equals("")){
            this.phoneNumber = MocaConstants.getInstance(this.context).PHONE_NO;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clip_stamp_agree_phone);
        initViews();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews() {
        phoneView = (TextView) findViewById(R.id.phone_number_view);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_agree_phone_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Dashes are removed first so the pattern sees one run of digits.
        phoneNumber = phoneNumber.replaceAll("-", "");

        // Matches a 010, 011 or 016 to 019 prefix, a 3- or 4-digit middle and 4 final digits at
        // the end of the string; group 2 is the part masked. Example: 010-1234-5678 becomes
        // 01012345678 and shows 010****5678, while 0111234567 backtracks to a 3-digit middle and
        // shows 011***4567.
        Pattern p = Pattern.compile("(01[016789])(\\d{3,4})\\d{4}$");
        Matcher m = p.matcher(phoneNumber);

        if(m.find()){

            String mid = m.group(2);
            char[] array = new char[mid.length()];
            Arrays.fill(array, '*');

            // Only the middle group is replaced, so any text before the prefix is kept; a number
            // that does not match is shown unmasked.
            phoneNumber = phoneNumber.substring(0, m.start(2)) + String.valueOf(array) + phoneNumber.substring(m.end(2));
        }

        phoneView.setText("전화번호 : " + phoneNumber);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirm does not dismiss the dialog here.
                if (handler != null) {
                    Message msg = handler.obtainMessage(0);
                    handler.sendMessage(msg);
                }
                break;
            case R.id.btn_agree_phone_cancel:
                if (handler != null) {
                    Message msg = handler.obtainMessage(99);
                    handler.sendMessage(msg);
                }

                dismiss();
                break;

        }
    }
}
