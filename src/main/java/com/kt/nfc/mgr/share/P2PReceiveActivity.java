package com.kt.nfc.mgr.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.P2PDisconnectReceiver;
import unnamed.EnableBluetoothTask;
import unnamed.P2PReceiveConnectingTask;
import unnamed.P2PReceiveConnectedTask;
import unnamed.P2PReceiveResetProgressTask;
import unnamed.P2PReceiveSetProgressMaxTask;
import unnamed.P2PReceiveCompleteTask;
import unnamed.P2PReceiveShowFileInfoTask;
import unnamed.P2PReceiveWaitTask;
import unnamed.P2PReceiveErrorAlertTask;
import unnamed.P2PReceiveStandbyTask;
import unnamed.P2PReceiveCancelClickListener;
import unnamed.P2PReceiveMediaScanListener;
import unnamed.RecvBluetoothStateReceiver;
import unnamed.P2PReceiveFinishTask;
import unnamed.P2PReceiveFailureAlertTask;
import unnamed.P2PReceiveSizeAlertTask;
import unnamed.P2PReceiveAcceptClickListener;
import unnamed.P2PReceiveDeclineClickListener;
import unnamed.P2PReceivePassiveTask;
import com.kt.nfc.mgr.R;

public class P2PReceiveActivity extends Activity implements BtClientListener {
	public static final int REQUEST_ENABLE_BT = 2;
	/**
	 * Computed once at class load from the external storage directory, with a trailing slash;
	 * localFileName confines every received file to this directory.
	 */
	public static final String BASE_PATH = Environment.getExternalStorageDirectory().toString()
			+ "/DCIM/ollehtouchNFC/NFCfiles/";

	/**
	 * Shared by all instances: set when a session starts in onCreate, cleared by cancelReceive and
	 * canceledByPeer, and overwritten in onDestroy with previousFileReceiving.
	 */
	public static boolean fileReceiving = false;

	private BtClient client;
	private FileStoreHelper  fileStore;
	/**
	 * Defaults to false and changes only through setPreviousFileReceiving; onDestroy copies it
	 * back into fileReceiving.
	 */
	private boolean previousFileReceiving;

	private AlertDialog connectingDialog;
	private AlertDialog connectedDialog;

	private TitleBar titleBar;
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView sizeText;
	private TextView speedText;
	private TextView titleText;
	private TextView connectingText;
	private Button connectingCancelButton;
	private Button connectedCancelButton;
	private int fileCount;
	
	private LayoutInflater inflater;
	
	private String deviceAddress;
	private String deviceMac;
	private String deviceName;
	private String peerName;
	/**
	 * 리스트로 이동시 확장자 확인용 변수
	 */
	private String fileExtension;
	
	/**
	 * Matched case-insensitively by isImageExtension to choose the photo list over the video list.
	 */
	private static final String[] imageExtensions =  {"jpg","jpeg","png","gif","tiff","tif","bmp","tga","ico","cur","xbm"};

	/**
	 * Registered in onCreate on both branches and unregistered in onDestroy.
	 */
	private BroadcastReceiver aclDisconnectReceiver = new P2PDisconnectReceiver(this);
	private final BroadcastReceiver bluetoothStateReceiver = new RecvBluetoothStateReceiver(this);
	
	/**
	 * These static accessors let the external task and listener classes read and set private
	 * fields; the view getters return null until the matching popup has been built.
	 */
	public static BtClient getClient(P2PReceiveActivity activity) {
		return activity.client;
	}
	
	public static FileStoreHelper getFileStore(P2PReceiveActivity activity) {
		return activity.fileStore;
	}

	public static ProgressBar getProgressBar(P2PReceiveActivity activity) {
		return activity.progressBar;
	}

	public static TextView getProgressText(P2PReceiveActivity activity) {
		return activity.progressText;
	}

	public static TextView getSizeText(P2PReceiveActivity activity) {
		return activity.sizeText;
	}

	public static TextView getSpeedText(P2PReceiveActivity activity) {
		return activity.speedText;
	}

	public static TextView getTitleText(P2PReceiveActivity activity) {
		return activity.titleText;
	}
	
	public static TextView getConnectingText(P2PReceiveActivity activity) {
		return activity.connectingText;
	}

	public static void setConnectingDialog(P2PReceiveActivity activity, AlertDialog connectingDialog) {
		activity.connectingDialog = connectingDialog;
	}

	public static AlertDialog getConnectingDialog(P2PReceiveActivity activity) {
		return activity.connectingDialog;
	}

	public static void setConnectedDialog(P2PReceiveActivity activity, AlertDialog connectedDialog) {
		activity.connectedDialog = connectedDialog;
	}

	public static String getPeerName(P2PReceiveActivity activity){
		return activity.peerName;
	}
	
	public static void setPreviousFileReceiving(P2PReceiveActivity activity, boolean previousFileReceiving) {
		activity.previousFileReceiving = previousFileReceiving;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p2p_transfer);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		titleBar = (TitleBar)findViewById(R.id.nfc_title_bar);

		// A second instance leaves client and fileStore null, shows a toast and finishes after 500
		// ms; this is why error and onDestroy null-check them.
		if (!fileReceiving) {
			fileReceiving = true;
			client = new BtClient(this);
			fileStore = new FileStoreHelper(this, BASE_PATH);

			deviceMac = getIntent().getStringExtra("MAC");
			deviceName = getIntent().getStringExtra("NAME");

			// With no MAC extra, the NDEF message in the launching intent supplies the peer
			// instead.
			if (deviceMac == null) {
				processKtnfcP2P();
			} else {
				client.startClient(deviceMac, deviceName);
			}
		} else {
			Log.d("ollehtouchNFC", "P2P File Receiving already in progress...");
			Toast.makeText(this,getString(R.string.nfc_already_receiving_file), Toast.LENGTH_LONG).show();
			new Handler().postDelayed(new P2PReceiveFinishTask(this), 500);
		}

		titleBar.setTitleText(getString(R.string.nfc_receive_file));
		
		// Runs on both branches, so the unregisterReceiver call in onDestroy always has a
		// registered receiver to remove.
		registerAclDisconnectReceiver();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On devices where Func reports Marshmallow or later, a missing required permission ends
		// the process rather than continuing the transfer.
		if (Func.isDeviceMarshmallow() ){
			if( !AppPermissionUtil.isAllPermissionAvailable( getApplicationContext()) ){
				AppPermissionUtil.killProcess( getApplicationContext() );
			}
		}
	}
	
	private void registerAclDisconnectReceiver() {
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		this.registerReceiver(
			this.aclDisconnectReceiver,
			filter
		);
	}
	
	// cancel 버튼 click 이벤트 리스너
	private OnClickListener buttonClickListener = new P2PReceiveCancelClickListener(this);

	/**
	 * Each call inflates a fresh layout and rebinds connectingText, so getConnectingText refers to
	 * the view of the most recently built popup. The dialog can be cancelled by the user, but no
	 * cancel listener is attached.
	 */
	public Builder connectingPopUp(){
		// layout id 찾기
		View layout = inflater.inflate(R.layout.p2p_connecting_popup,(ViewGroup) findViewById(R.id.p2p_connecting_popup_root));

		// 파일 정보 text view
		connectingText = (TextView) layout.findViewById(R.id.p2p_connecting_text);

		// cancel 버튼
		connectingCancelButton = (Button) layout.findViewById(R.id.p2p_connecting_cancel);
		connectingCancelButton.setOnClickListener(buttonClickListener);

		Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setOnCancelListener(null);
		builder.setView(layout);
		return builder;
	}

	/**
	 * Assigns the progress views that the progress tasks read through the static getters. The
	 * dialog is not cancelable, so only the shared cancel button ends it.
	 */
	public Builder connectedPopUp(){

		// layout id 찾기
		View layout = inflater.inflate(R.layout.p2p_progress_popup,(ViewGroup) findViewById(R.id.p2p_progress_popup_root));

		// 파일 정보 text view
		progressBar = (ProgressBar) layout.findViewById(R.id.p2p_progress_bar);
		titleText = (TextView) layout.findViewById(R.id.p2p_progress_title);
		progressText = (TextView) layout.findViewById(R.id.p2p_progress_text);
		sizeText = (TextView) layout.findViewById(R.id.p2p_progress_size);
		speedText = (TextView) layout.findViewById(R.id.p2p_progress_speed);

		// cancel 버튼
		connectedCancelButton = (Button) layout.findViewById(R.id.p2p_progress_cancel);
		connectedCancelButton.setOnClickListener(buttonClickListener);

		Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setOnCancelListener(null);
		builder.setView(layout);
		return builder;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getNdefMessages read the new NDEF message rather than
		// the one that first started the activity.
		setIntent(intent);
		processKtnfcP2P();
	}

	protected void parseUrl(String addrStr) {
		int index = addrStr.indexOf('?');
		String[] kvs = addrStr.substring(index + 1).split("&");
		for (int i = 0; i < kvs.length; i++) {
			String kv = kvs[i];
			index = kv.indexOf("=");
			if (index > 0) {
				String key = kv.substring(0, index);
				String value = kv.substring(index + 1);
				if ("a".equals(key)) {
					deviceAddress = URLDecoder.decode(value);
				} else if ("n".equals(key)) {
					peerName = Util.truncate(URLDecoder.decode(value), 20, "..");
				}
			}
		}
	}

	public static void cancelReceiveFor(P2PReceiveActivity activity) {
		activity.cancelReceive();
	}
	
	/**
	 * Stops the client before clearing the shared flag, then shows the failure alert on the UI
	 * thread; this is also reached from the file callbacks when a write fails.
	 */
	private void cancelReceive() {
        client.cancelP2P();
		fileReceiving = false;
		this.runOnUiThread(new P2PReceiveFailureAlertTask(this));
	}
	
	@Override
	public void canceledByPeer() {
		// Removes the accept prompt and acknowledges the sender's cancel before the alert is
		// posted.
		dismissDialogSafely(connectingDialog);
		connectingDialog = null;
		client.serverCancelAck();
		fileReceiving = false;
		this.runOnUiThread(new P2PReceiveSizeAlertTask(this));
	}

	protected void processKtnfcP2P() {
		NdefMessage[] msgs = getNdefMessages();
		if (msgs != null && msgs.length > 0
			&& msgs[0].getRecords().length > 0) {
			String content = Util.createFullUri(msgs[0].getRecords()[0].getPayload());
			parseUrl(content);
			if (content.startsWith("ktnfc://p2p/") && client.chekBluetooth()) {
				connectingDialog = Util.alert(this, null,
					peerName + getString(R.string.nfc_accept_file_from),
					getString(R.string.nfc_yes), new P2PReceiveAcceptClickListener(this,content),
					getString(R.string.nfc_no), new P2PReceiveDeclineClickListener(this));
			}
		}
	}

	/**
	 * Returns null when the intent carries no NDEF extra; each parcelable is cast to NdefMessage.
	 */
	protected NdefMessage[] getNdefMessages() {
		Parcelable[] msgs = getIntent().getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		NdefMessage[] result = null;
		if (msgs != null) {
			result = new NdefMessage[msgs.length];
			for (int i = 0; i < msgs.length; i++) {
				result[i] = (NdefMessage) msgs[i];
			}
		}
		return result;
	}

	@Override	// bluetooth지원여부확인
	public void bluetoothNotSupported() {
		this.runOnUiThread(new P2PReceivePassiveTask(this));
	}

	@Override	// bluetooth켜기
	public void bluetoothDisabled() {
		this.runOnUiThread(new EnableBluetoothTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After Bluetooth is enabled, the NDEF intent is processed again; a cancelled request
		// closes the screen, and any other result code is ignored.
		if (requestCode == REQUEST_ENABLE_BT) {
			if (resultCode == Activity.RESULT_OK) {
				processKtnfcP2P();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				finish();
			}
		}
	}

	@Override
	public void connecting(BtClient client, String address, String name) {
		this.runOnUiThread(new P2PReceiveConnectingTask(this,name));
	}

	@Override
	public void connected(BtClient client, String address, String name) {
		// The connecting prompt is dismissed before the connected task is queued;
		// dismissDialogSafely ignores null.
		dismissDialogSafely(connectingDialog);
		this.runOnUiThread(new P2PReceiveConnectedTask(this));
	}

	@Override
	public void receiveStarted(BtClient client, int count, int totalSize) {
		this.runOnUiThread(new P2PReceiveResetProgressTask(this));
	}

	@Override
	public void received(BtClient client, int doneFileCount, int count, int receivedBytes) {
		this.runOnUiThread(new P2PReceiveSetProgressMaxTask(this,count,doneFileCount));
	}

	@Override
	public void receiveDone(BtClient client) {
		this.runOnUiThread(new P2PReceiveCompleteTask(this));
	}
	
	public static void openReceivedListFor(P2PReceiveActivity activity) {
		activity.openReceivedList();
	}

	/**
	 * fileExtension comes from the first finished file; if none has finished it is null,
	 * isImageExtension returns false, and the video list opens.
	 */
	private void openReceivedList() {
		Intent intent;
		if(isImageExtension(fileExtension)){
			intent=new Intent(P2PReceiveActivity.this, ReceivedPhotoListActivity.class);
		}else{
			intent=new Intent(P2PReceiveActivity.this, ReceivedVideoListActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(intent);

	}

	/**
	 * Example: "JPG" matches "jpg" and returns true; null or "mp4" returns false.
	 */
	private boolean isImageExtension(String str){
		boolean result=false;
		for(int i=0;i<imageExtensions.length;i++){
			if(imageExtensions[i].equalsIgnoreCase(str)){
				result=true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * A file that cannot be created, including one with a rejected name, cancels the transfer.
	 */
	@Override
	public void fileReceiveStarted(BtClient client, int doneFileCount, int count, String fileName) {
		try {
			fileStore.createNewFile(localFileName(fileName));
		} catch (IOException e) {
			Log.e("ollehtouchNFC", "", e);
			cancelReceive();
		}
	}

	@Override
	public void fileReceived(BtClient client, int doneFileCount, String fileName, byte[] buffer, int size, int lastChunkSize) {
		try {
			fileStore.writeToFile(localFileName(fileName),buffer,size,lastChunkSize);
		} catch (IOException e) {
			Log.e("ollehtouchNFC", "", e);
			cancelReceive();
		}
	}

	/**
	 * Keeps only the last path segment and checks that its canonical location sits directly in
	 * BASE_PATH. Example: "../x/photo.jpg" becomes "photo.jpg" and passes; ".." resolves to
	 * BASE_PATH's parent and "" is empty, so both throw IOException, which the callers turn into
	 * cancelReceive.
	 */
	private static String localFileName(String fileName) throws IOException {
		String name = new File(fileName).getName();
		File base = new File(BASE_PATH).getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		if (name.length() == 0 || !base.equals(target.getParentFile())) {
			throw new IOException("Invalid file name: " + fileName);
		}
		return name;
	}

	@Override
	public void fileReceiveDone(BtClient client, int doneFileCount, String fileName, int count, boolean hasMoreFile) {
		// Example: "clip.mp4" gives "mp4"; a name without '.' has lastIndexOf -1, so the whole
		// name becomes the extension.
		if (doneFileCount ==0){
			fileExtension = fileName.substring(fileName.lastIndexOf(".")+1);
		}
		// The store is closed only after the last file; close is called again in onDestroy.
		if (!hasMoreFile) {
			fileStore.close();
		}
		this.runOnUiThread(new P2PReceiveShowFileInfoTask(this,doneFileCount,count,fileName));
	}
	
	@Override
	public void clientSocketCreated(BtClient client) {
		this.runOnUiThread(new P2PReceiveWaitTask(this));
	}

	@Override
	public void error(int resultCode) {
		// fileStore is null in an instance that closed at once because another session was already
		// receiving.
		if (fileStore != null) {
			fileStore.close();
		}
		this.runOnUiThread(new P2PReceiveErrorAlertTask(this));
	}

	@Override
	public void log(String msg) {
		this.runOnUiThread(new P2PReceiveStandbyTask(this));
	}

	@Override
	protected void onDestroy() {
		// Restores the shared flag first, then closes the client and the store, dismisses both
		// dialogs and removes the receiver before super.onDestroy.
		fileReceiving = previousFileReceiving;
		if (client != null) {
			client.closeClient();
			Log.d("ollehtouchNFC", "client closed");
		}
		if (fileStore != null) {
			fileStore.close();
			Log.d("ollehtouchNFC", "FileStoreHelper is closed");
		}
		dismissDialogSafely(connectingDialog);
		connectingDialog = null;
		dismissDialogSafely(connectedDialog);
		connectedDialog = null;
		unregisterReceiver(this.aclDisconnectReceiver);
		super.onDestroy();
	}

	// 전송된 파일 갯수 저장
	public static void setFileCount(P2PReceiveActivity activity, int count){
		activity.fileCount = count;
	}
	public static int getFileCount(P2PReceiveActivity activity) {
		return activity.fileCount;
	}

	/**
	 * Records how many files the store created in fileCount and hands their paths to
	 * MediaScannerConnection; returns false without scanning when no store exists.
	 */
	public boolean startMediaScan() {
		boolean result = false;
		if (fileStore != null) {
			List<String> files = fileStore.getCreatedFiles();
			String[] fileArray = files.toArray(new String[files.size()]);
			fileCount = fileArray.length;
		    MediaScannerConnection.scanFile(this, fileArray, null, new P2PReceiveMediaScanListener(this));
			result = true;
		}
		return result;
	}
	
	public static void dismissDialogFor(P2PReceiveActivity activity, DialogInterface dialog) {
		activity.dismissDialogSafely(dialog);
	}
	
	/**
	 * An AlertDialog is dismissed only while it is showing; any other DialogInterface is dismissed
	 * unconditionally, and any exception is logged instead of propagated.
	 */
	private void dismissDialogSafely(DialogInterface dialog) {
		if (dialog != null) {
			try {
				if (dialog instanceof AlertDialog) {
					if ((((AlertDialog) dialog)).isShowing()) {
						dialog.dismiss();
					}
				} else {
					dialog.dismiss();
				}
			} catch (Exception e) {
				Log.e("ollehtouchNFC", "", e);
			}
		}
	}
}
