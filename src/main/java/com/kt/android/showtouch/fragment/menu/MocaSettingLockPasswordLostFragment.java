/*
 * Lets the user prove identity by SMS: name, resident number and phone number are sent to the
 * server, and its reply carries a code that callbackApiSetSms keeps in authNo. The confirm button
 * compares the typed code with authNo and, on a match, finishes the host activity with RESULT_OK.
 * Text watchers on all four fields call back through refreshSubmitButton, so confirm is enabled
 * only while every field has text. A phone number already stored in MocaConstants is filled in and
 * locked, and that stored number is what the request sends.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import com.kt.android.showtouch.api.bean.ApiSetSmsBean;
import com.kt.android.showtouch.api.handler.SetSmsHandler;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.receiver.SMSReceiver;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import unnamed.InputChangeWatcher;
import unnamed.SmsVerificationCallback;

public class MocaSettingLockPasswordLostFragment extends Fragment implements View.OnClickListener {

    @SuppressWarnings("unused")
    private final String TAG = "MocaSettingLockPasswordLostFragment";
    /**
     * Cached instance shared by both newInstance overloads until resetInstance clears it; each
     * newInstance(Bundle) call replaces its arguments.
     */
    public static MocaSettingLockPasswordLostFragment fragment = null;
    private View rootView;
    private Context activity;
    private MocaConstants constants;

    private EditText nameEdit;
    private EditText residentNoEdit;
    private EditText phoneEdit;
    private EditText certificateNoEdit;
    private Button requestSmsButton;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Taken from the TYPE argument, or "" when absent; on cancel, a non-empty value makes the
     * activity report RESULT_CANCELED explicitly.
     */
    private String type;
    /**
     * Code from the last successful SMS reply; it stays null until then, and a later failed
     * request leaves the old value in place.
     */
    private String authNo;

    private boolean smsOK = false;
    /**
     * Read as an int from the arguments, and 0 when the key is missing; only the value 1005
     * changes how cancel behaves.
     */
    private int parentActionType = 0;

    /**
     * Static accessor that gives code outside the class the certificate-number field of a given
     * fragment.
     */
    public static EditText getCertificateNoEdit(MocaSettingLockPasswordLostFragment fragment) {
        return fragment.certificateNoEdit;
    }

    public static MocaSettingLockPasswordLostFragment newInstance(Bundle arguments) {
        if(fragment == null) {
            fragment = new MocaSettingLockPasswordLostFragment();
        }
        fragment.setArguments(arguments);

        return fragment;
    }

    public static MocaSettingLockPasswordLostFragment newInstance() {
        if(fragment == null) {
            fragment = new MocaSettingLockPasswordLostFragment();
        }

        return fragment;
    }

    public static void resetInstance() {
        if(fragment != null) {
            fragment = null;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        this.constants = MocaConstants.getInstance(activity);

        // Arguments are read before the view exists, so type and parentActionType are ready by the
        // time any button is clicked.
        loadArguments();
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.activity_moca_settings_lock_new_password, container, false);
            bindViews();

        } catch (InflateException e) {
            Log.e(TAG, "[onCreateView] InflateException "+e);
        }

        return rootView;
    }



    private void loadArguments() {
        Bundle bundle = getArguments();

        if(bundle != null) {
            // Bundle.getString with a default value exists only from API 12 (HONEYCOMB_MR1), so
            // older devices read the plain value and turn null into an empty string; either branch
            // leaves type non-null.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                type = bundle.getString("TYPE");

                if(type == null) {
                    type = "";
                }
            } else {
                type = bundle.getString("TYPE", "");
            }

            parentActionType = bundle.getInt("INTENT_KEY_PWD_PARENT_FRAGMENT");
        } else {
            Log.d(TAG, "[loadArguments] Bundle is NULL");
        }
    }

    private void bindViews() {

        nameEdit = (EditText) rootView.findViewById(R.id.name_edit);
        // Each field gets its own watcher built with this fragment, and the watchers can reach the
        // private updateSubmitButton through refreshSubmitButton.
        nameEdit.addTextChangedListener(new InputChangeWatcher(this));
        residentNoEdit = (EditText) rootView.findViewById(R.id.resident_no_edit);
        residentNoEdit.addTextChangedListener(new InputChangeWatcher(this));
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
        phoneEdit.addTextChangedListener(new InputChangeWatcher(this));
        certificateNoEdit = (EditText) rootView.findViewById(R.id.certificateNo_edit);
        certificateNoEdit.addTextChangedListener(new InputChangeWatcher(this));

        requestSmsButton = (Button) rootView.findViewById(R.id.request_sms_button);

        cancelButton = (Button)rootView.findViewById(R.id.cancel_button);
        cancelButton.setText(getText(R.string.button_cancel));
        confirmButton = (Button)rootView.findViewById(R.id.confirm_button);
        confirmButton.setText(getText(R.string.service_submit));

        requestSmsButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // 저장된 전화번호가 있으면 입력란에 넣고 수정할 수 없게 함
        if (constants != null && constants.PHONE_NO != null && constants.PHONE_NO.trim().length() > 0) {
            // The stored number is shown greyed out and disabled, so the user cannot edit it;
            // without one, the field stays editable with the default style.
            phoneEdit.setText(constants.PHONE_NO);
            phoneEdit.setFocusable(false);
            phoneEdit.setEnabled(false);
            phoneEdit.setBackgroundResource(R.drawable.edittext_input_box_deactivated);
            phoneEdit.setTextColor(Color.parseColor("#bbbbbb"));
        } else {
            phoneEdit.setFocusable(true);
            phoneEdit.setEnabled(true);
            phoneEdit.setBackgroundResource(R.drawable.edittext_input_box_default);
            phoneEdit.setTextColor(Color.parseColor("#999999"));
        }

        // Sets the starting state of the button; with at most the phone number filled in, confirm
        // starts disabled.
        updateSubmitButton();
    }

	/*
	 * 인증번호 전송 요청
	 */

    private void requestSmsAuth() {

        // The handler passes the server reply back to this fragment; callbackApiSetSms and
        // errorApiSetSms both close the progress dialog opened below.
        SetSmsHandler setSmsHandler = new SetSmsHandler(this, ApiSetSmsBean.class);
        MocaVolleyManager smsAuthManager = new MocaVolleyManager(getActivity(), new Handler(setSmsHandler));

        Log.d(TAG, "[no_phone_num][loadApiSetSms]mMocaConstants.PHONE_NO = "+constants.PHONE_NO);

        DialogUtil.openProgress(getActivity());

        String movingPhone = null;
        try {

            /* 저장된 번호가 있으면 그 번호를, 없으면 입력란의 번호를 사용 */
            if (constants.PHONE_NO != null && constants.PHONE_NO.trim().length() > 0) {
                movingPhone = constants.PHONE_NO;
            } else {
                movingPhone = phoneEdit.getText().toString();
            }

            Log.d(TAG, "[no_phone_num][loadApiSetSms]mMocaConstants.PHONE_NO = "+constants.PHONE_NO);

            // Name and resident number go in as the name and resno parameters, and the chosen
            // phone number is passed to read; any exception is only logged.
            smsAuthManager.setApiUri("/wallets/set_sms_pass_new.php")
                    .appendParam("name", nameEdit.getText().toString())
                    .appendParam("resno", residentNoEdit.getText().toString())
                    .read(movingPhone);

        }
        catch (Exception e) {
            Log.e(TAG, "loadApiSetSms fail");
        }
    }

    /**
     * 인증번호 전송
     * 결과
     * @param data
     */
    public void callbackApiSetSms(ApiSetSmsBean data) {
        // Only a retcode of exactly OK counts as success, and the sms value becomes authNo for the
        // later comparison. On failure the server's retmsg is shown if it is non-empty, otherwise
        // a generic failure text, and authNo is left unchanged.
        Log.d(TAG, "callbackSetSms: "+ data);
        DialogUtil.closeProgress();

        if(data != null && data.getRetcode() != null && "OK".equals(data.getRetcode())) {
            this.smsOK = true;
            Log.d(TAG, "sms: "+(data.getSms() != null ? "****" : "null"));
            authNo = data.getSms();
            Log.d(TAG,"authNo:" + (authNo != null ? "****" : "null"));

        } else {
            String errMsg = null;
            if(data != null && data.getRetmsg() != null && data.getRetmsg().length() > 0) {
                errMsg = data.getRetmsg();
            } else {
                errMsg = getResources().getString(R.string.failed_message_api);
            }

            DialogUtil.alert(getActivity(), errMsg);

        }
    }

    /**
     * 인증번호 요청 실패
     */

    public void errorApiSetSms() {

        // Request failure: closes the progress and shows a long toast, without touching authNo or
        // smsOK.
        DialogUtil.closeProgress();
        Toast.makeText(getActivity(), R.string.api_sms_error_message, Toast.LENGTH_LONG).show();
    }
	
	/*
	 * 문자 받기 설정
	 */

    /*
     * SMS receiver on
     */
    private void registerSmsReceiver() {
        Log.d(TAG, "setSmsReceiverHandler");
        // Puts a handler wrapping SmsVerificationCallback for this fragment into SMSReceiver's
        // static slot; onClick calls this just before the request, so the handler is set before
        // the reply can arrive.
        SMSReceiver.setSmsReceiveHandler(new Handler(new SmsVerificationCallback(this)));
    }

    private void showAlert (String message) {
        // One-button dialog used by every validation failure in onClick.
        MocaDialog mocaDialog = new MocaDialog(activity);

        mocaDialog.setMessage(message);
        mocaDialog.setActionButton(R.string.btn_ok);
        mocaDialog.show();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.request_sms_button:
                // A prefilled stored number always passes this check; only an empty, editable
                // field stops the request.
                if (phoneEdit.getText().toString().length() > 0) {
                    registerSmsReceiver();
                    requestSmsAuth();
                } else {
                    Toast.makeText(this.activity, "전화번호가 없습니다.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.confirm_button: /* 완료 버튼 */
                String resNo;
                String phoneNo;
                String inputName;
                String inputCertificateNo;

                inputName = nameEdit.getText().toString();
                resNo = residentNoEdit.getText().toString();
                phoneNo = phoneEdit.getText().toString();
                // Spaces are stripped from the typed code before comparing, so "12 34" matches an
                // authNo of "1234"; other characters stay as typed.
                inputCertificateNo = certificateNoEdit.getText().toString().replace(" ", "");
                Log.d(TAG, "authNo : " + (authNo != null ? "****" : "null"));
                Log.d(TAG, "certificateNoView.getText().toString() : " + (certificateNoEdit.getText().toString().length() > 0 ? "****" : ""));

                // Fields are checked in screen order, and the first empty one gets an alert and
                // focus. A null authNo means no successful SMS reply yet and gets its own message;
                // only after all that is the typed code compared with authNo.
                if (inputName == null || "".equals(inputName)) { // 이름 체크
                    showAlert(getResources().getString(R.string.sms_response_name));
                    nameEdit.requestFocus();
                } else if (resNo == null || "".equals(resNo)) { // 주민등록번호 체크
                    showAlert(getResources().getString(R.string.sms_response_resident_number));
                    residentNoEdit.requestFocus();
                } else if (phoneNo == null || "".equals(phoneNo)) { // 전화번호 체크
                    showAlert(getResources().getString(R.string.sms_response_phone_number));
                    phoneEdit.requestFocus();
                } else if (inputCertificateNo == null || "".equals(inputCertificateNo)) { // 인증번호 체크
                    showAlert(getResources().getString(R.string.sms_response_certification));
                    certificateNoEdit.requestFocus();
                } else if (authNo == null) { // 문자 수신 시간 체크
                    showAlert(getResources().getString(R.string.sms_response_lack_certification_time));
                } else if (authNo.equals(inputCertificateNo)) { // 입력한 인증번호와 문자 인증번호가 맞는 경우.
                    // On a match, the host activity finishes with RESULT_OK and an empty intent,
                    // whatever parentActionType is.
                    if(parentActionType == 1005) {
                        Intent intent2 = new Intent();
                        getActivity().setResult(getActivity().RESULT_OK, intent2);
                        getActivity().finish();
                    } else {
                        getActivity().setResult(getActivity().RESULT_OK, new Intent());
                        getActivity().finish();
                    }
                } else { // 입력한 인증번호와 문자 인증번호가 맞지 않을 경우.
                    showAlert(getResources().getString(R.string.sms_response_resend_certification));
                    certificateNoEdit.requestFocus();
                }

                break;
            case R.id.cancel_button: /* 취소버튼 */
                // With parentActionType 1005, RESULT_CANCELED is always set; otherwise it is set
                // only when type is non-empty. The activity finishes in every case.
                if(parentActionType == 1005) {
                    Intent intent3 = new Intent();
                    getActivity().setResult(getActivity().RESULT_CANCELED, intent3);
                    getActivity().finish();
                } else {
                    if(type != null && type.length() > 0) {
                        getActivity().setResult(getActivity().RESULT_CANCELED, new Intent());
                    }
                    getActivity().finish();
                }
                break;
        }
    }

    public static void refreshSubmitButton(MocaSettingLockPasswordLostFragment fragment) {
        fragment.updateSubmitButton();
    }

    /**
     * Enables confirm only when all four fields hold at least one character. Spaces count here, so
     * a code of only spaces enables the button, but onClick strips it to empty and shows the
     * certification alert.
     */
    private void updateSubmitButton() {
        String name = nameEdit.getText().toString();
        String resNo = residentNoEdit.getText().toString();
        String phoneNo = phoneEdit.getText().toString();
        String certificateNo = certificateNoEdit.getText().toString();

        boolean allInputsEnter = (name.length() > 0 && resNo.length() > 0
                && phoneNo.length() > 0 && certificateNo.length() > 0);

        if(allInputsEnter) {
            confirmButton.setBackgroundResource(R.drawable.lock_button_large_default);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.lock_button_large_deactivated);
            confirmButton.setEnabled(false);
        }
    }
}
