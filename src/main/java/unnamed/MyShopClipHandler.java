/*
 * Gatekeeper for clip toggles. A request to clip a shop that is not yet clipped is refused with
 * the limit alert once the bookmark count is high enough. Every other request opens a progress
 * dialog and forwards the message data to sendMyShopYN.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MyShopClipHandler extends Handler
{
	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param aroundMyCLiPEditFragment
	 */
	public MyShopClipHandler(final AroundMyCLiPEditFragment aroundMyCLiPEditFragment)
	{
		super();
		fragment = aroundMyCLiPEditFragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		/* Check Limit 
		 * 클립되지 않은 업장을 클립할 때
		 * 북마크 수 - 1 이 20 이상이면 alert 띄운다.
		 */
		if(msg.getData().getString("SHOPCLIP").equals("N")&&MyShopUtil.getInstance(fragment.getActivity()).getBookmarkSize() - 1 >= 20)
		{
			MyShopUtil myshop = new MyShopUtil(fragment.getActivity());
			myshop.myShopLimitAlert();
		}
		else
		{
			DialogUtil.openProgress(fragment.getActivity());
			fragment.sendMyShopYN(msg.getData());
		}
	}
}
