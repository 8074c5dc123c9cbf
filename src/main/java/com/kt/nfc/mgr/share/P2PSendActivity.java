/*
 * Runs the sending side of the transfer: it gathers the content URIs passed in the "uri" extra,
 * starts a BtServer, and advertises this adapter's address and name through NFC push so that a
 * receiver can connect. Control runs from onCreate to checkBluetooth, which either calls
 * prepareSend at once or first asks the user to enable Bluetooth. prepareSend builds the NDEF
 * message and BtSendMessage and sets readyToSend, after which each onResume starts the server if
 * needed and turns on NDEF push, and each onPause turns push off. BtServer reports progress
 * through the BtServerListener callbacks, which post tasks through runOnUiThread; static accessors
 * give those tasks access to private fields.
 */
package com.kt.nfc.mgr.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.P2PSendDisconnectReceiver;
import unnamed.P2PSendStartTask;
import unnamed.P2PSendConnectPromptTask;
import unnamed.P2PSendSetProgressTask;
import unnamed.P2PSendErrorDialogTask;
import unnamed.P2PSendShowFileInfoTask;
import unnamed.P2PSendCancelClickListener;
import unnamed.P2PSendClearDialogTask;
import unnamed.P2PSendClearDialogFinishTask;
import unnamed.P2PSendNoticeAlertTask;
import unnamed.P2PSendWarningAlertTask;
import unnamed.P2PSendStandbyTask;
import unnamed.P2PSendPassiveTask;
import unnamed.P2PSendDoneTask;
import com.kt.nfc.mgr.R;

public class P2PSendActivity extends Activity implements BtServerListener {
	public static final int REQUEST_ENABLE_BT = 2;
	private ArrayList<Uri> uris;
	private BtServer btServer;
	private NdefMessage ndefMessage;
	private NfcAdapter nfcAdapter;
	/**
	 * Holds the result of btServer.startServer(); together with canceled it gates enableNdefPush,
	 * and stopServer resets it.
	 */
	private boolean serverStarted;
	private BtSendMessage sendMessage;
	private boolean canceled;
	/**
	 * Tracks whether push is currently on, so enableNdefPush and disableNdefPush each act only
	 * once per state change.
	 */
	private boolean ndefPushEnabled;
	private LayoutInflater inflater;
	private View popupView;
	private TitleBar titleBar;
	private AlertDialog connectedDialog;
	private AlertDialog nfcSettingDialog;
	private AlertDialog canceledDialog;
	private String menuKey;

	/**
	 * Set only by prepareSend; until then onResume neither starts the server nor enables push.
	 */
	private boolean readyToSend;

	private ProgressBar progressBar;
	private TextView progressText;
	private TextView sizeText;
	private TextView speedText;
	private TextView titleText;
	private Button cancelButton;
	private TextView firstHintText;
	private TextView secondHintText;
	private TextView thirdHintText;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Listens for ACL disconnects; registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver bluetoothStateReceiver = new P2PSendDisconnectReceiver(this);
	public static BtServer getServer(P2PSendActivity activity) {
		return activity.btServer;
	}

	public static ProgressBar getProgressBar(P2PSendActivity activity) {
		return activity.progressBar;
	}

	public static TextView getProgressText(P2PSendActivity activity) {
		return activity.progressText;
	}

	public static TextView getSizeText(P2PSendActivity activity) {
		return activity.sizeText;
	}

	public static TextView getSpeedText(P2PSendActivity activity) {
		return activity.speedText;
	}

	public static TextView getTitleText(P2PSendActivity activity) {
		return activity.titleText;
	}

	public static void setConnectedDialog(P2PSendActivity activity, AlertDialog connectedDialog) {
		activity.connectedDialog = connectedDialog;
	}

	public static AlertDialog getConnectedDialog(P2PSendActivity activity) {
		return activity.connectedDialog;
	}

	public static void setNfcSettingDialog(P2PSendActivity activity, AlertDialog nfcSettingDialog) {
		activity.nfcSettingDialog = nfcSettingDialog;
	}

	public static void setCanceled(P2PSendActivity activity, boolean canceled) {
		activity.canceled = canceled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p2p_transfer);
		firstHintText = (TextView)findViewById(R.id.p2p_first_hint);
		secondHintText = (TextView) findViewById(R.id.p2p_second_hint);
		thirdHintText = (TextView) findViewById(R.id.p2p_third_hint);

		secondHintText.setVisibility(View.GONE);
		thirdHintText.setVisibility(View.GONE);
		// On Ice Cream Sandwich and later, the first hint text changes and the second and third
		// hints become visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			firstHintText.setText(getString(R.string.nfc_p2p_put_backs_together));
			secondHintText.setVisibility(View.VISIBLE);
			thirdHintText.setVisibility(View.VISIBLE);
		}

		uris = getIntent().getParcelableArrayListExtra("uri");
		menuKey = getIntent().getStringExtra("menu");
		titleBar = (TitleBar)findViewById(R.id.nfc_title_bar);
		titleBar.setTitleText(getString(R.string.nfc_send_file));

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated once here and reused by every connectedPopUp call, so the progress views exist
		// from creation onward.
		popupView = inflater.inflate(R.layout.p2p_progress_popup,(ViewGroup) findViewById(R.id.p2p_progress_popup_root));

		progressBar = (ProgressBar) popupView.findViewById(R.id.p2p_progress_bar);
		titleText = (TextView) popupView.findViewById(R.id.p2p_progress_title);
		progressText = (TextView) popupView.findViewById(R.id.p2p_progress_text);
		sizeText = (TextView) popupView.findViewById(R.id.p2p_progress_size);
		speedText = (TextView) popupView.findViewById(R.id.p2p_progress_speed);
		cancelButton = (Button) popupView.findViewById(R.id.p2p_progress_cancel);
		cancelButton.setOnClickListener(cancelClickListener);

		nfcAdapter = NfcAdapter.getDefaultAdapter(this);

		checkBluetooth();
		registerAclDisconnectReceiver();
		
		// Paired with Func.closeSam in onDestroy under the same non-null menuKey.
		if (menuKey != null) {
			Func.openSam(menuKey, this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (Func.isDeviceMarshmallow() ){
			if( !AppPermissionUtil.isAllPermissionAvailable( getApplicationContext()) ){
				AppPermissionUtil.killProcess( getApplicationContext() );
			}
		}
	}
	
	private void registerAclDisconnectReceiver() {
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		this.registerReceiver(
			this.bluetoothStateReceiver,
			filter
		);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Because onActivityResult runs before onResume, enabling Bluetooth from the system prompt
		// leads straight into starting the server here.
		if (readyToSend) {
			startServerIfReady();
			enableNdefPush();
		}
	}

	@Override
	protected void onPause() {
		// Push is withdrawn on every pause and re-enabled on resume only if the server is still
		// running and not cancelled.
		disableNdefPush();
		super.onPause();
	}

	public static void enableNdefPushFor(P2PSendActivity activity) {
		activity.enableNdefPush();
	}

	/**
	 * Uses setNdefPushMessage on Ice Cream Sandwich and later and enableForegroundNdefPush below
	 * that. The flag is set only after the call returns; if NFC is off or an exception is logged,
	 * it stays false and the next resume tries again.
	 */
	private void enableNdefPush() {
		try {
			if (!this.ndefPushEnabled) {
				if (this.serverStarted && !this.canceled) {
					if (nfcAdapter != null && nfcAdapter.isEnabled()) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							nfcAdapter.setNdefPushMessage(ndefMessage, this);
							this.ndefPushEnabled = true;
							Log.d("ollehtouchNFC", "NdefPush enabled high sdk");
						} else {
							nfcAdapter.enableForegroundNdefPush(this, ndefMessage);
							this.ndefPushEnabled = true;
							Log.d("ollehtouchNFC", "NdefPush enabled low sdk");
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("ollehtouchNFC", "", e);
		}
	}

	public static void disableNdefPushFor(P2PSendActivity activity) {
		activity.disableNdefPush();
	}

	/**
	 * If NFC was switched off since push was enabled, nothing is called and the flag stays true.
	 */
	private void disableNdefPush() {
		try {
			if (this.ndefPushEnabled) {
				if (nfcAdapter != null && nfcAdapter.isEnabled()) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						nfcAdapter.setNdefPushMessage(null, this);
						this.ndefPushEnabled = false;
						Log.d("ollehtouchNFC", "NdefPush disabled high sdk");
					} else {
						nfcAdapter.disableForegroundNdefPush(this);
						this.ndefPushEnabled = false;
						Log.d("ollehtouchNFC", "NdefPush disabled low sdk");
					}
				}
			}
		} catch (Exception e) {
			Log.e("ollehtouchNFC", "", e);
		}
	}

	@Override
	protected void onDestroy() {
		// Shuts down the server, then removes the disconnect receiver and closes the menu entry
		// opened in onCreate.
		stopServer();
		unregisterReceiver(this.bluetoothStateReceiver);
		if (menuKey != null) {
			Func.closeSam(menuKey, this);
		}
		super.onDestroy();
	}

	/**
	 * Bluetooth availability is checked by checkBluetooth in onCreate, so these two callbacks do
	 * nothing.
	 */
	@Override
	public void bluetoothNotSupported() {
	}

	@Override
	public void bluetoothDisabled() {
	}

	@Override
	public void canceledByPeer() {
		if (connectedDialog != null) {
			dismissDialogSafely(connectedDialog);
		}
		if (canceledDialog != null) {
			dismissDialogSafely(canceledDialog);
		}
		// Acknowledges the peer's cancel. This assumes btServer was created.
		btServer.clientCancelACK();
		runOnUiThread(new P2PSendWarningAlertTask(this));
	}

	@Override
	public void error(int resultCode) {
		runOnUiThread(new P2PSendStandbyTask(this));
	}

	@Override
	public void log(String msg) {
		this.runOnUiThread(new P2PSendPassiveTask(this));
	}


	/**
	 * Every builder wraps the same popupView instance created in onCreate.
	 */
	public Builder connectedPopUp(Context con){
		Builder builder = new AlertDialog.Builder(con);
		builder.setCancelable(false);
		builder.setOnCancelListener(null);
		builder.setView(popupView);
		return builder;
	}

	/**
	 * ndefMessage can be null if there is no adapter or encoding fails; startServerIfReady then
	 * shows the NFC settings prompt instead of creating a server.
	 */
	private void prepareSend() {
		ndefMessage = createP2PNdef();
		sendMessage = new BtSendMessage(this, getContentResolver());
		for (Uri uri: uris) {
			addFileToMessage(sendMessage, uri);
		}
		readyToSend = true;
	}

	public boolean isBluetoothEnabled() {
		return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
	}

	/**
	 * 블루투스 지원하는지 확인
	 */
	private void checkBluetooth() {
		// With no adapter, the alert's listener is Util.FINISH_DIALOG_LISTENER and nothing is
		// prepared; a disabled adapter leads to prepareSend through onActivityResult.
		if (bluetoothAdapter == null) { // Device does not support bluetooth
			Util.alert(this, null, getString(R.string.nfc_bluetooth_not_supported), getString(R.string.nfc_ok),
				Util.FINISH_DIALOG_LISTENER, null, null);
		} else {
			if (!bluetoothAdapter.isEnabled()) { // bluetooth is disabled
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
			} else {	// bluetooth is enabled already
				prepareSend();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ENABLE_BT) {	// bluetooth활성화시
			if (resultCode == Activity.RESULT_OK) {	// 블루투스 활성화했을떼
				prepareSend();
			} else {								// 블루투스 비활성화시
				finish();
			}
		}
	}

	/**
	 * Produces the URI that the receiver's parseUrl reads through the keys a and n, inside a
	 * well-known "U" record with an empty id. Example: the name "My Phone" is encoded as
	 * "My+Phone" and decoded back to "My Phone". Any exception is logged and null is returned.
	 */
	public static NdefMessage createP2PNdef() {
		NdefMessage result = null;
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		if (bluetooth != null) {
			try {
				byte[] payload = Util.createUriPayload("ktnfc://p2p/?a=" + URLEncoder.encode(bluetooth.getAddress(), "utf-8") + "&n=" + URLEncoder.encode(bluetooth.getName(), "utf-8"));
				NdefRecord rec =new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "U".getBytes(), new byte[0], payload);
				result =new NdefMessage(new NdefRecord[] {rec });
			} catch (Exception e) {
				Log.e("ollehtouchNFC", "", e);
			}
		}
		return result;
	}

	/**
	 * The server is created at most once. With NFC off or no message, btServer stays null and the
	 * next onResume tries again. serverStarted gates enableNdefPush.
	 */
	private void startServerIfReady() {
		if (btServer == null) {
			if (nfcAdapter != null && nfcAdapter.isEnabled() && ndefMessage != null) {
				btServer = new BtServer(this, sendMessage);
				serverStarted = btServer.startServer();
			} else {
				// Shown on every resume while no server exists and NFC is off or the message is
				// missing.
				nfcSettingDialog = Util.alertNfcSetting(this, new P2PSendClearDialogTask(this), new P2PSendClearDialogFinishTask(this));
			}
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}


	private void addFileToMessage(BtSendMessage m, Uri uri) {
		if ("ktnfc".equals(uri.getScheme())) {
			try {
				String path = uri.getPath().substring(1);
				NfcDB db = NfcDB.get(this);
				HistData hist = db.getHistById(Long.parseLong(path));
				if (hist != null) {
					m.addFile(uri, path + ".ndef", "application/ndef", hist.getDataB().length, hist.getDataB());
				}
			} catch (Exception e) {
				Log.e("ollehtouchNFC", "", e);
			}
		} else {
			final String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE  };
			Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
			try {
				if (cursor != null && cursor.moveToFirst()) {
					String fileName = cursor.getString(1);
					long fileSize = cursor.getLong(2);
					String mimeType = cursor.getString(3);
					m.addFile(uri, fileName, mimeType, fileSize, null);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Clearing btServer and serverStarted lets a later startServerIfReady create a new server; a
	 * failure in closeServer is only logged.
	 */
	private void stopServer() {
		if (btServer != null) {
			try {
				btServer.closeServer();
			} catch (Exception e) {
				Log.e("ollehtouchNFC", "", e);
			}
			btServer = null;
			serverStarted = false;
		}
	}

	// cancel 버튼 click 이벤트 리스너
	private OnClickListener cancelClickListener = new P2PSendCancelClickListener(this);
	
	public static void cancelSendingFor(P2PSendActivity activity) {
		activity.cancelSending();
	}
	
	/**
	 * Tells the server to cancel, then shows the notice on the UI thread.
	 */
	private void cancelSending() {
		btServer.sendingCancel();
		this.runOnUiThread(new P2PSendNoticeAlertTask(this));
	}

	@Override	// server 생성시
	public void serverSocketCreated(BtServer server) {
		Log.d("ollehtouchNFC","severSocketCreated");
		this.runOnUiThread(new P2PSendDoneTask(this));
	}

	@Override
	public void accepted(BtServer server, BluetoothSocket client) {
		Log.d("ollehtouchNFC","BluetoothSocket accepted");
		this.runOnUiThread(new P2PSendStartTask(this));
	}

	@Override
	public void sendStarted() {
		this.runOnUiThread(new P2PSendConnectPromptTask(this));
	}

	@Override
	public void sent(BtServer server, int doneFiles, int count, int sentBytes) {
		this.runOnUiThread(new P2PSendSetProgressTask(this,count,doneFiles));
	}

	@Override
	public void sendDone(BtServer server) {
		// The progress dialog is closed before the completion task is posted.
		dismissDialogSafely(connectedDialog);
		this.runOnUiThread(new P2PSendErrorDialogTask(this));
	}

	public static void dismissDialogFor(P2PSendActivity activity, DialogInterface dialog) {
		activity.dismissDialogSafely(dialog);
	}
	
	/**
	 * There is no null check, so a null dialog makes dismiss throw NullPointerException, which is
	 * caught and logged like any other failure.
	 */
	private void dismissDialogSafely(DialogInterface dialog) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			Log.e("ollehtouchNFC", "", e);
		}
	}

	@Override
	public void fileSendStarted(BtServer server, int index, int count, String filename, int fileSize) {
	}


	@Override
	public void fileSendDone(BtServer server, int index, String filename, int fileSize) {
		// Only the completion of each file updates the UI; fileSendStarted does nothing.
		this.runOnUiThread(new P2PSendShowFileInfoTask(this,index,filename,fileSize));
	}
}
