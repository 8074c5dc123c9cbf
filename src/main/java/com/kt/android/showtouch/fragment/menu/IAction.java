package com.kt.android.showtouch.fragment.menu;

/**
 * Holder for the callback interfaces that fragments implement for back and refresh.
 */
public class IAction {

	/**
	 * Back button 클릭 처리시 상속시켜야 할 interface
	 * 
	 *	class Fragment implements IActionBack{}
	 */
	public static interface IActionBack{
		void goBack();
	}
	
	// Refresh 기능이 필요한 경우 상속받는다.
	public static interface IActionRefresh{
		void refresh();
	}
}
