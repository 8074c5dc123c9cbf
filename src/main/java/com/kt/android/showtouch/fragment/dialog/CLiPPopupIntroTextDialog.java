/*
 * Shows a text popup with a title, a message and OK and cancel buttons, where buttonMode "none"
 * hides OK. OK parses actionData as TYPE:VALUE into a JSON object, stores it under PUSH_DATA in a
 * private preferences file and sends a local ACTION_PUSH_RECEIVE broadcast before dismissing;
 * cancel only dismisses. The title and message given to the constructor are applied in initViews,
 * because the overridden setters ignore calls made before the views exist.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CLiPPopupIntroTextDialog extends Dialog implements View.OnClickListener {

    private static final String introTextDialogTag = CLiPPopupIntroTextDialog.class.getSimpleName();

    private String buttonMode;
    private String actionData;
    private String titleText;
    private String messageText;

    private Button okButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView messageView;

    public CLiPPopupIntroTextDialog(Context context, String buttonMode, String title, String message, String actionData) {
        super(context);
        this.buttonMode = buttonMode;
        this.actionData = actionData;
        this.titleText = title;
        this.messageText = message;
    }

    private void initViews() {

        messageView = (TextView) findViewById(R.id.txt_message);
        titleView = (TextView) findViewById(R.id.txt_title);
        cancelButton = (Button) findViewById(R.id.btn_intro_text_cancel);
        okButton = (Button) findViewById(R.id.btn_intro_text_ok);
        setTitle(titleText);
        setMessage(messageText);

        // Any buttonMode other than none, including null, shows OK.
        if ("none".equalsIgnoreCase(buttonMode)) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
        }
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Ignored until initViews has found messageView, so text meant for the first display has to
     * come through the constructor.
     */
    public void setMessage(String data) {
        if (messageView != null) {
            messageView.setText(data);
        }
    }

    @Override
    public void setTitle(CharSequence data) {
        if (titleView != null) {
            titleView.setText(data);
        }
    }

    @Override
    public void setTitle(int data) {
        if (titleView != null) {
            titleView.setText(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clip_intro_text);
        setCancelable(false);
        initViews();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == okButton.getId()) {

            Intent nextIntent = new Intent(getContext(), Loading2.class);
            String type = "";
            String value = "";

            // With no ':' in actionData, reading index 1 throws after type already holds the whole
            // string, so value stays empty; a null actionData leaves both type and value empty.
            try {
                // "TYPE:VALUE", the value may itself contain ':'
                type = actionData.split(":", 2)[0];
                value = actionData.split(":", 2)[1];
            } catch (Exception ex) {
                Log.e(introTextDialogTag, "[onClick] Exception " + ex);
            }

            JSONObject jsonObject = new JSONObject();
            String url = value;
            if (!value.isEmpty()) {
                if (type.equals("WEBU") && !value.contains("http://") && !value.startsWith("https://")) {
                    url = "http://" + value;
                }
            }

            try {
                jsonObject.put("TYPE", type);
                jsonObject.put("VAL", url);
            } catch (JSONException e1) {
                Log.e(introTextDialogTag, "[onClick] JSONException " + e1);
            }

            Log.d(introTextDialogTag, "Clip Popup Data : " + jsonObject.toString());
            // commit writes synchronously, so PUSH_DATA is stored before the broadcast below
            // reaches any receiver.
            getContext().getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE).edit()
                    .putString("PUSH_DATA", jsonObject.toString()).commit();

            Intent pushIntent = new Intent("ACTION_PUSH_RECEIVE");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(pushIntent);
            dismiss();

        } else if (v.getId() == cancelButton.getId()) {
            dismiss();
        }
    }
}
