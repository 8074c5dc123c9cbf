/*
 * Runs the account termination screen: an agreement checkbox, a terminate button, and the server
 * call that deletes the user. Helper classes in the unnamed package reach the fragment's private
 * state through static accessors. When the box is ticked, onClick opens a confirmation dialog with
 * a MocaCsTerminationLogHandler. requestUserExistDel, which is reachable through
 * startUserExistDel, builds the /wallets/user_exist_del.php request. The reply arrives in
 * callbackApiUserExistDel or errorApiUserExistDel. One static instance is shared, and onCreate
 * opens a Volley queue and the "Q25" session, which onDestroy stops and closes.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiUserExistDelBean;
import com.kt.android.showtouch.api.handler.UserExistDelHandler;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import unnamed.MocaCsTerminationCheckListener;
import unnamed.MocaCsTerminationCloseCallback;
import unnamed.MocaCsTerminationLogHandler;
import unnamed.MocaCsWidgetUpdateThread;

/**
*  해지신청 
*/
public class MocaCsTerminationFragment extends Fragment implements View.OnClickListener{
/**
 * One shared instance that newInstance reuses and resetInstance clears.
 */
public static MocaCsTerminationFragment fragment;
    private final String tag = "MocaCsTerminationFragment";
    private Context context;
    private MocaConstants constants;
    private View rootView;
    private CheckBox agreeCheckBox;
    private Button terminateButton;
    public RequestQueue mRequestQueue;
    /**
     * Created with this fragment when the fragment is constructed. It is not started anywhere in
     * this class.
     */
    Thread apiThread = new MocaCsWidgetUpdateThread(this);

    // 리스너와 핸들러 클래스에서 쓰는 접근 메소드
    public static Context contextOf(MocaCsTerminationFragment fragment) {
        return fragment.context;
    }

    public static MocaConstants constantsOf(MocaCsTerminationFragment fragment) {
        return fragment.constants;
    }

    public static Button terminateButtonOf(MocaCsTerminationFragment fragment) {
        return fragment.terminateButton;
    }

    /**
     * Lets outside classes start the private delete request.
     */
    public static void startUserExistDel(MocaCsTerminationFragment fragment) {
        fragment.requestUserExistDel();
    }
    
    /**
     * Each call stores param under "args" in the arguments bundle.
     */
    public static MocaCsTerminationFragment newInstance(String param){
        // An existing arguments bundle is reused, so keys other than "args" are kept and only
        // "args" is overwritten.
        if(MocaCsTerminationFragment.fragment == null ) {
            MocaCsTerminationFragment.fragment = new MocaCsTerminationFragment();
        }
        Bundle bundle = MocaCsTerminationFragment.fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            MocaCsTerminationFragment.fragment.setArguments(bundle);
        }
        bundle.putString("args", param);
        return MocaCsTerminationFragment.fragment;
    }

    public static MocaCsTerminationFragment newInstance(){
        if(MocaCsTerminationFragment.fragment == null ) {
            MocaCsTerminationFragment.fragment = new MocaCsTerminationFragment();
        }
        return MocaCsTerminationFragment.fragment;
    }
    
    /**
     * Drops the shared reference so that the next newInstance builds a new fragment.
     */
    public static void resetInstance(){
		if( fragment != null ) {
			fragment = null;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        constants = MocaConstants.getInstance(context);
        // A new queue is made on each onCreate and is stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(getActivity());
        // Paired with closeSam("Q25") in onDestroy.
        Func.openSam("Q25",getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_mypage_cs_termination, container, false);
            initViews();

        } catch (InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }
        return rootView;
    }

    private void initViews() {
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox_cs_termination);
        agreeCheckBox.setOnCheckedChangeListener(new MocaCsTerminationCheckListener(this));
        terminateButton = (Button) rootView.findViewById(R.id.btn_cs_termination);
        terminateButton.setOnClickListener(this);
        terminateButton.setText(getString(R.string.mypage_cancel_terminate_confirm));

        // An unticked box starts the button grey and disabled. Later changes are handled by
        // MocaCsTerminationCheckListener. A box that starts ticked leaves the button as the layout
        // defines it.
        if( agreeCheckBox.isChecked() == false){
            terminateButton.setBackgroundResource(R.drawable.selector_round_gray_button_400dp);
            terminateButton.setEnabled(false);
        }
    }

    private void requestUserExistDel(){
    	// The response handler is given this fragment and is wrapped as a Handler callback for
    	// MocaVolleyManager. The progress dialog opened next is closed in the success or error
    	// callback.
    	UserExistDelHandler mApiUserExistDelHandler = new UserExistDelHandler(this, ApiUserExistDelBean.class);
    	MocaVolleyManager ApiManager = new MocaVolleyManager(getActivity(), new Handler(mApiUserExistDelHandler));
        DialogUtil.openProgress(getActivity());

	    try {
	        // This chain sets the endpoint, clears any earlier parameters and calls readEnCustId.
	        ApiManager.setApiUri( "/wallets/user_exist_del.php" )
	                .clearParams()
	                .readEnCustId();
	        
	        // Removes the "GUIDE" key from the "GUIDE" preferences file. apply() writes to disk in
	        // the background.
	        SharedPreferences appPref = getActivity().getSharedPreferences("GUIDE", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = appPref.edit();
			editor.remove("GUIDE");
			editor.apply();
			
	        Log.d(tag, "loadApiUserExistDel");
		} catch (Exception e) {
			Log.e(tag, "loadApiUserExistDel fail");
		}
    }

    public void callbackApiUserExistDel( ApiUserExistDelBean response ) {
    	Log.d(tag, "callbackApiUserExistDel");
         
        // Only retcode OK acts; any other value, including null, is handled as an error.
        if(response.getRetcode() != null && response.getRetcode().equals("OK")){
        	// context is the activity captured in onCreate, so it is still used by the steps below
        	// after finish().
        	Func.resetData(context);
        	if( getActivity() != null ) {
				getActivity().finish();
			}
		    DialogUtil.closeProgress();
        	
        	//해지 후 user_type 초기화
        	MocaSharedPreference spf = MocaSharedPreference.getInstance(context);
        	// Sets user_type to the empty string.
        	spf.setPrefString("user_type", "");
  	    
	        //intro 화면으로 이동
	        Intent sintent = new Intent("SHOW_INTRO");
	        // Sends the intro broadcast with the DATA_TERMINATED flag set to true. Only receivers
	        // in this app, through LocalBroadcastManager, get it.
	        sintent.putExtra("DATA_TERMINATED", true);
	        LocalBroadcastManager.getInstance(context).sendBroadcast(sintent);
	        
       	    // 카드 백업 파일 삭제
    		new CardBackupManager(context).deleteBackupData();
    		// 아예 처음 접속하는 고객으로 condition 세팅
            new Preparence(context, "cust_id", 0).putPrefrenceData("cust_id", "NEW");
            ((GlobalApps) context.getApplicationContext()).isJoinPopup = false;
        } else {
            errorApiUserExistDel();
        }
    }
    public void errorApiUserExistDel() {
        Log.d(tag, "errorApiUserExistDel");
        DialogUtil.closeProgress();
        // When the fragment is detached, the message is read from GlobalApps.mGlobalContext.
        String msg = getActivity() != null ? getActivity().getResources().getString(R.string.network_error_msg) :
        GlobalApps.mGlobalContext.getResources().getString(R.string.network_error_msg);
        showAlert(msg);
	}
    private void showAlert( String msg ){
    	Log.d(tag, "msg : "+msg);
		// Dismissing the alert is handled by MocaCsTerminationCloseCallback, which is given this
		// fragment. The same context fallback is used as in errorApiUserExistDel.
		Handler handler = new Handler(new MocaCsTerminationCloseCallback(this));
		DialogUtil.alert(getActivity() == null ? GlobalApps.mGlobalContext : getActivity(), "", msg, handler);
	}

    @Override
    public void onClick(View arg0) {
        Log.d(tag, "[termination][onClick]checkBox_cs_termination.isChecked() = " + agreeCheckBox.isChecked());
        // Only the terminate button is registered with this listener, so arg0 is not checked.
        if(agreeCheckBox.isChecked()) {
        	// The "Q26" session is opened and closed at once, before the confirmation dialog.
        	Func.openSam("Q26",getActivity());
        	Func.closeSam("Q26",getActivity());
    		MocaCsTerminationLogHandler logHandler = new MocaCsTerminationLogHandler(this);
		    DialogUtil.confirm(getActivity(), R.string.mypage_cancel_confirm_msg, new Handler(logHandler));
        } else {
            // When the box is not ticked, shows a plain alert with no handler.
            DialogUtil.alert(getActivity(), "삭제 동의에 체크하셔야 합니다.");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the queue and closes the "Q25" session opened in onCreate.
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        Func.closeSam("Q25",getActivity());
    }
}
