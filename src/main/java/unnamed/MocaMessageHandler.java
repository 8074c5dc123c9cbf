/*
 * Dispatches messages posted for a MocaWebFragment by their what code. Some codes close the
 * progress display or the activity. Others hide the web view and send a Volley JSON request whose
 * listeners in this package finish the flow, one starts a data sync, and two start
 * MticDataAsyncTask behind a progress dialog. Each listener gets this handler so it can reach the
 * fragment. Codes that carry a URL expect msg.obj to be a String, and codes not listed are
 * ignored.
 */
package unnamed;

import org.json.JSONObject;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mtic.MticDataAsyncTask;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class MocaMessageHandler extends Handler
{
	/**
	 * Fragment whose web view and host activity the cases act on; the listeners read it through
	 * this handler.
	 */
	final MocaWebFragment fragment;

	public MocaMessageHandler(MocaWebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 666:
			// Message 666 installs the filter that lets web view touches through at most once per
			// clock second.
			fragment.moca_webView.setOnTouchListener(new TouchClickListener(this));
			break;
		case 777:
			// The instanceof check skips closeProgress when the host is some other activity.
			if (MocaWebFragment.getHostActivity(fragment) instanceof MocaActivity)
			{
				((MocaActivity) MocaWebFragment.getHostActivity(fragment)).closeProgress();
			}
			break;
		case 999:
			((MocaActivity) MocaActivity.mContext).finish();
			break;
		case 0:
			// With a null body, Volley's JsonObjectRequest uses GET; msg.obj must hold the URL
			// String.
			JsonObjectRequest request = new JsonObjectRequest((String) msg.obj, (JSONObject) null, new AgreeResponseListener(this), new AgreeErrorListener(this));
			MocaVolley.getRequestQueue().add(request);
			break;
		case 4:
			// No request is sent here; AgreeSyncListener handles what follows when this sync
			// completes.
			DataSyncManager.getInstance(MocaWebFragment.getAppContext(),new AgreeSyncListener(this)).loadApiDataSync();

			break;
		case 2:
			AES256Cipher.getAesMsg(MocaWebFragment.getConstants(fragment).CUST_ID);
			// Hidden before the request, so it stays hidden while the POST runs;
			// CardLoadResponseListener continues the flow.
			fragment.moca_webView.setVisibility(View.GONE);
			String str = (String) msg.obj;
			Log.d(MocaWebFragment.getLogTag(), " ======== str : " + str);
			Log.d(MocaWebFragment.getLogTag(), "bc url:" + str);
			request = new JsonObjectRequest(Request.Method.POST, str, (JSONObject) null, new CardLoadResponseListener(this), new CardLoadErrorListener(this));
			// First attempt times out at 30000 ms, then there is one retry at 30000 + 30000 × 1.0
			// = 60000 ms, so at most two attempts.
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
			MocaVolley.getRequestQueue().add(request);
			break;
		case 3:
			Log.d(MocaWebFragment.getLogTag(), " ======== 약관동의 agree parameter 값이 없을 경우 호출 됨 ");
			// msg.obj is only logged; the activity closes without any request.
			str = (String) msg.obj;
			Log.d(MocaWebFragment.getLogTag(), " ======== str : " + str);
			fragment.moca_webView.setVisibility(View.GONE);
			MocaWebFragment.getHostActivity(fragment).finish();
			break;
		case 1:
			// Same pattern as message 2, but with the IxdeDor listeners and no cipher call.
			fragment.moca_webView.setVisibility(View.GONE);
			str = (String) msg.obj;
			Log.d(MocaWebFragment.getLogTag(), "bc url:" + str);
			request = new JsonObjectRequest(Request.Method.POST, str, (JSONObject) null, new IxdeDorResponseListener(this), new IxdeDorErrorListener(this));
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
			MocaVolley.getRequestQueue().add(request);
			break;
		case 100:
			try
			{
				DialogUtil.openProgress(MocaWebFragment.getAppContext());
				// The task runs on its own thread, so this handler's thread stays free and the
				// progress dialog shows while it runs.
				new MticDataAsyncTask(MocaWebFragment.fragment, MocaWebFragment.getAppContext(), 0, "").execute();
			}
			catch (Exception e)
			{
				Log.e(MocaWebFragment.getLogTag(), "[handleMessage] Exception " + e);
			}
			break;
		case 99:
			try
			{
				// Set before the progress and task start, so the flag stays "Y" even if either
				// throws; the catch only logs.
				GlobalApps.sync_bean.setAgree_mtic("Y");
				DialogUtil.openProgress(MocaWebFragment.getAppContext());
				// Same task as message 100, but with argument 5 instead of 0.
				new MticDataAsyncTask(MocaWebFragment.fragment, MocaWebFragment.getAppContext(), 5, "").execute();
			}
			catch (Exception e)
			{
				Log.e(MocaWebFragment.getLogTag(), "[handleMessage] Exception " + e);
			}
			break;
		// Any other what value is ignored without calling super.
		default:
		}
	}
}
