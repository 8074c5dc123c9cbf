package com.kt.nfc.mgr.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.ui.TitleBar;

import java.util.List;

import unnamed.ShareTagItemClickListener;
import unnamed.ShareTagRebindClickListener;
import unnamed.ShareTagRightButtonClickListener;

/**
 * Lists every stored history entry in a multiple-choice list so the user can tick entries to
 * share.
 */
public class ShareTagActivity extends Activity 
{	
	private ListView listView;
	public static final int KIND_NONE = 0;
	public static final int KIND_TAG = 1;
	public static final int KIND_TCARD = 2;
	public static final int KIND_QR = 3;
	public static final int INOUT_NONE = 0;
	private TitleBar titleBar;
	
	private List<HistData> histList = null;
	public ShareTagActivity$ShareTagAdaptor adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(2130903419);
    	listView = (ListView) findViewById(R.id.share_tag_list_view);

		// Sorted by "id desc", so the entry with the highest id comes first.
		histList = NfcDB.get(this).getHistList(KIND_NONE, INOUT_NONE, "id desc");
		adapter = new ShareTagActivity$ShareTagAdaptor(this, this, histList);
	    listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	    ShareTagItemClickListener listener = new ShareTagItemClickListener(this);
		listView.setOnItemClickListener(listener);
		
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleText(getString(2131231332));
		titleBar.setLeftButton(getString(2131230980), new ShareTagRebindClickListener(this));
		titleBar.setRightButton(getString(2131231151), new ShareTagRightButtonClickListener(this));
	}
	
	/**
	 * Static accessors let the listener classes reach these private fields.
	 */
	public static List getHistList(ShareTagActivity activity){
		return activity.histList;
	}
	
	public static ListView getListView(ShareTagActivity activity){
		return activity.listView;
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every onStart. If Func.isDeviceMarshmallow() holds and not all app
        // permissions are granted, the process is killed instead of running this screen.
        if (Func.isDeviceMarshmallow() && !AppPermissionUtil.isAllPermissionAvailable(getApplicationContext()))
        {
            AppPermissionUtil.killProcess(getApplicationContext());
        }
    }

}
