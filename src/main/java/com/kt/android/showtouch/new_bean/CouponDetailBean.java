/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.kt.android.showtouch.new_bean;

public class CouponDetailBean {

}
