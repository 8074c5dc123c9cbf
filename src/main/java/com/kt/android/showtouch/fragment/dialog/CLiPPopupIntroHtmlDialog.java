/*
 * Shows an event popup whose body is a web page loaded from the given URL, with a close button and
 * a checkbox for hiding the popup later. onCreate builds the window and calls initViews, which
 * wires the views, sets GlobalApps.isEventPopup, labels the notice text from closeType and loads
 * the page. dismiss clears that flag and writes to EventPreference either the NONE close type or,
 * when the box is checked, the time until which the popup stays hidden. Back moves through the
 * page history instead of closing.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.util.EventPreference;

import java.util.Calendar;

public class CLiPPopupIntroHtmlDialog extends Dialog implements View.OnClickListener {

    private static final String htmlDialogTag = CLiPPopupIntroHtmlDialog.class.getSimpleName();

    private Button closeButton;
    private CheckBox checkBox;
    private TextView textView;
    private WebView webView;

    private String url;
    private String closeType;
    private Context context;

    public CLiPPopupIntroHtmlDialog(Context context, String eventUrl, String closeType) {
        super(context);
        url = eventUrl;
        this.closeType = closeType;
        this.context = context;
    }

    @Override
    public void onBackPressed() {

        // Back walks the page history first; because onCreate calls setCancelable(false), the
        // fallback super call does not cancel the dialog, so the close button is the way out.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void updateCloseTypeText() {

        // NONE hides the label but INVISIBLE keeps its space in the layout; an unknown or null
        // closeType leaves the layout's own text.
        if ("NONE".equalsIgnoreCase(closeType)) {
            textView.setVisibility(View.INVISIBLE);
        } else if ("TODAY".equalsIgnoreCase(closeType)) {
            textView.setText(R.string.popup_hide_today);
        } else if ("THREE".equalsIgnoreCase(closeType)) {
            textView.setText(R.string.popup_hide_3_days);
        } else if ("SEVEN".equalsIgnoreCase(closeType)) {
            textView.setText(R.string.popup_hide_7_days);
        } else if ("ONCE".equalsIgnoreCase(closeType)) {
            textView.setText(R.string.popup_do_not_show_again);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_close: {
                dismiss();
                break;
            }
        }
    }

    private void initViews() {

        closeButton = (Button) findViewById(R.id.btn_close);
        checkBox = (CheckBox) findViewById(R.id.checkbox_not_show);
        textView = (TextView) findViewById(R.id.textview_notice);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new MocaWebViewClient(webView, this));
        GlobalApps.isEventPopup = true;
        closeButton.setOnClickListener(this);

        updateCloseTypeText();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clip_intro_html);
        setCancelable(false);
        initViews();
    }

    @Override
    public void dismiss() {
        GlobalApps.isEventPopup = false;

        EventPreference preference = new EventPreference(getContext());
        // NONE is stored whatever the checkbox says; the other types store a time only when the
        // box is checked.
        if ("NONE".equalsIgnoreCase(closeType)) {
            preference.set_CloseType(true);
        } else if (checkBox.isChecked()) {
            // The hide-until time counts from now, not from midnight: TODAY at 15:00 stores 15:00
            // the next day. A type other than the four listed, with the box checked, stores the
            // current time.
            Calendar cal = Calendar.getInstance();
            if ("TODAY".equalsIgnoreCase(closeType)) {

                cal.add(Calendar.DATE, 1);
            } else if ("THREE".equalsIgnoreCase(closeType)) {
                cal.add(Calendar.DATE, 3);
            } else if ("SEVEN".equalsIgnoreCase(closeType)) {
                cal.add(Calendar.DATE, 7);
            } else if ("ONCE".equalsIgnoreCase(closeType)) {
                // ONCE moves the year to 9999 and keeps the rest of the current time.
                cal.set(Calendar.YEAR, 9999);
            }
            preference.set_CloseDate(cal.getTimeInMillis());
        }

        super.dismiss();
    }
}
