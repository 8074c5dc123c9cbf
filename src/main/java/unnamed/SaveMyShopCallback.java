/*
 * For any message, opens the Mtic progress dialog, marks the save as coming from the save button,
 * and asks the fragment to send the current clip order.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class SaveMyShopCallback implements Handler.Callback
{

	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param aroundMyCLiPEditFragment owner fragment
	 */
	public SaveMyShopCallback(final AroundMyCLiPEditFragment aroundMyCLiPEditFragment)
	{
		fragment = aroundMyCLiPEditFragment;
	}
	
	/**
	 * 진행 표시를 띄우고 클립 목록의 순서를 저장합니다.
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		DialogUtil.openProgressForMtic(fragment.getActivity());
		fragment.mIsSaveButton = true;
		fragment.sendMyShopOrder();
		
		// Returning false lets the Handler's own handleMessage still run after this callback.
		return false;
	}

}
