/*
 * Holds one coupon's id, image URL, name and description; is_bc_top and is_bc_cok stay false
 * unless assigned directly.
 */
package com.kt.android.showtouch.adapter_new;

/*
 * 쿠폰 정보 set
 */
public class BaseCouponListData {

	public String mIdx = "" ;
	public String mUrl = "" ;
	public String mName = null ;
	public String mDesc = null ;
	public boolean is_bc_top = false ;
	public boolean is_bc_cok = false ;

	public BaseCouponListData(String idx, String url, String name, String desc)
	{
		mIdx = idx ;
		mUrl = url ;
		mName = name ;
		mDesc = desc ;
	}
}
