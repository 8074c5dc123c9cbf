/*
 * Collects a name, resident number and phone number and passes them, with the encrypted customer
 * id, to MocaVolleyManager for /wallets/user_exist_check.php. Each field gets an
 * ExistInfoTextWatcher, while setButtonEnabledFor and the field getters let outside classes reach
 * the confirm button state and the inputs; initViews sets the button's starting state from whether
 * all three trimmed fields hold text. A click checks each field in turn, shows a toast and stops
 * at the first empty one, and otherwise builds the request with a UserExistCheckHandler made from
 * this fragment. callbackApiUserExistCheck and errorApiUserExistCheck turn a reply into a finished
 * activity or an alert.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiUserExistCheckBean;
import com.kt.android.showtouch.api.handler.UserExistCheckHandler;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ExistInfoTextWatcher;

public class MocaSettingExistInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared instance returned by both newInstance overloads until resetInstance sets it back to
     * null.
     */
    public static MocaSettingExistInfoFragment fragment = null;

    private final String logTag = "MocaSettingExistInfoFragment";

    private View rootView;
    private Context context;

    private MocaConstants constants;

    private Button confirmButton;

    private EditText nameField, resnoField, phoneField;

    /**
     * Reuses or creates the shared fragment and gives it a new bundle holding params under "args".
     */
    public static MocaSettingExistInfoFragment newInstance(String params) {
        if (fragment == null) {
            fragment = new MocaSettingExistInfoFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("args", params);

        fragment.setArguments(bundle);

        return fragment;
    }

    public static MocaSettingExistInfoFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaSettingExistInfoFragment();
        }

        return fragment;
    }

    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this.getActivity();
        // constants supplies CUST_ID for the request built in onClick.
        constants = MocaConstants.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_moca_setting_exist_info, container, false);
            initViews();
        } catch (InflateException e) {
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {
        confirmButton = (Button) rootView.findViewById(R.id.btnFooterOne);
        confirmButton.setOnClickListener(this);
        confirmButton.setText(R.string.setting_service_certification);

        nameField = (EditText) rootView.findViewById(R.id.nameField);
        // Each watcher is told which field it watches by that field's view id.
        nameField.addTextChangedListener(new ExistInfoTextWatcher(this, R.id.nameField));

        resnoField = (EditText) rootView.findViewById(R.id.resnoField);
        resnoField.addTextChangedListener(new ExistInfoTextWatcher(this, R.id.resnoField));

        phoneField = (EditText) rootView.findViewById(R.id.phoneField);
        phoneField.addTextChangedListener(new ExistInfoTextWatcher(this, R.id.phoneField));

        String nameText = nameField.getText().toString();
        String resnoText = resnoField.getText().toString();
        String phoneText = phoneField.getText().toString();

        // The button starts enabled only when all three fields hold text that is not blank after
        // trimming; for example, a name of only spaces keeps it disabled.
        if ( !( (nameText.trim().length() > 0) && (resnoText.trim().length() > 0) && (phoneText.trim().length() > 0) ) ) {
            setButtonEnabled(false);
        } else {
            setButtonEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in the order name, resident number, phone; the first empty one gets
        // its own toast, and no request is made.
        if (v == confirmButton) {

            if (nameField.getText().toString() != null && !nameField.getText().toString().equals("")) {

            } else {
                Toast.makeText(getActivity(), context.getResources().getString(R.string.setting_your_name_null_text), Toast.LENGTH_LONG).show();
                return;
            }

            if (resnoField.getText().toString() != null && !resnoField.getText().toString().equals("")) {

            } else {
                Toast.makeText(getActivity(), context.getResources().getString(R.string.setting_your_resno_null_text), Toast.LENGTH_LONG).show();
                return;
            }

            if (phoneField.getText().toString() != null && !phoneField.getText().toString().equals("")) {

            } else {
                Toast.makeText(getActivity(), context.getResources().getString(R.string.setting_your_phone_null_text), Toast.LENGTH_LONG).show();
                return;
            }

            // The handler is built with this fragment and the bean class for the reply, and is
            // wrapped in a Handler for the manager.
            UserExistCheckHandler handler = new UserExistCheckHandler(this, ApiUserExistCheckBean.class);
            MocaVolleyManager manager = new MocaVolleyManager(context, new Handler(handler));
            try {
                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                // Only the customer id is encrypted with AES256Cipher; phone, name and resident
                // number are passed as typed.
                params.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID)));
                params.add(new BasicNameValuePair("phone", phoneField.getText().toString()));
                params.add(new BasicNameValuePair("name", nameField.getText().toString()));
                params.add(new BasicNameValuePair("resno", resnoField.getText().toString()));

                // Clears earlier parameters before setting the endpoint and adding this request's
                // list; any exception while building or sending the request is only logged.
                manager.clearParams().setApiUri("/wallets/user_exist_check.php").appendParamList(params).readNoPhone();
            } catch (Exception e) {
                Log.e(logTag, "search fail");
            }

        }
    }

    public void callbackApiUserExistCheck(ApiUserExistCheckBean result) {
        // A retcode of exactly OK shows a success toast and finishes the host activity. Anything
        // else, including a null retcode, shows the server's retmsg if it has text, or otherwise a
        // generic error string.
        if (result.getRetcode() != null && result.getRetcode().equals("OK")) {
            Toast.makeText(getActivity(), "등록이 완료되었습니다.", Toast.LENGTH_LONG).show();
            getActivity().finish();
        } else {
            if (result.getRetmsg() != null && result.getRetmsg().length() > 0) {
                showMessage(result.getRetmsg());
            } else {
                showMessage(getString(R.string.error_message_nonformal_exceptional));
            }
        }
    }

    /**
     * Closes the progress dialog first, then shows the generic error alert.
     */
    public void errorApiUserExistCheck() {
        DialogUtil.closeProgress();

        showMessage(getString(R.string.error_message_nonformal_exceptional));
    }

    private void showMessage(String msg) {
        Log.d(logTag, "msg : " + msg);

        DialogUtil.alert(getActivity(), msg);
    }

    /**
     * Static entry point to the private setButtonEnabled for classes that hold this fragment.
     */
    public static void setButtonEnabledFor(MocaSettingExistInfoFragment mocaSettingExistInfoFragment, boolean flag) {
        mocaSettingExistInfoFragment.setButtonEnabled(flag);
    }

    /**
     * The background and the enabled state change together, so the accent look is shown exactly
     * when the button accepts clicks.
     */
    private void setButtonEnabled(boolean flag) {
        if (flag) {
            confirmButton.setBackgroundResource(R.drawable.footer_button_accent);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.footer_button_deactive);
            confirmButton.setEnabled(false);
        }
    }

    /**
     * These getters expose the three input fields to classes outside this one.
     */
    static public EditText getResnoField(MocaSettingExistInfoFragment mocaSettingExistInfoFragment) {
        return mocaSettingExistInfoFragment.resnoField;
    }

    static public EditText getPhoneField(MocaSettingExistInfoFragment mocaSettingExistInfoFragment) {
        return mocaSettingExistInfoFragment.phoneField;
    }

    static public EditText getNameField(MocaSettingExistInfoFragment mocaSettingExistInfoFragment) {
        return mocaSettingExistInfoFragment.nameField;
    }
}
