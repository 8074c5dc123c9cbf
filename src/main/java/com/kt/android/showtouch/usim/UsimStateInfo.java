/*
 * Holds app-wide mutable state as public static fields that other code reads and writes directly,
 * without creating instances: USIM status flags, card name and AID arrays, wallet item lists and
 * id lists. Only usimState (-1), regiUsim and usimcheck (true) start with set values; the rest
 * stay null or zero until assigned.
 */
package com.kt.android.showtouch.usim;

import com.kt.wallet.Coupon;
import com.kt.wallet.CreditCard;
import com.kt.wallet.Membership;
import com.kt.wallet.TransportCard;
import com.kt.wallet.UsimTransport;

import java.util.List;

public class UsimStateInfo {

	static public long usimState = -1;
	static public boolean regiUsim = true;
	static public boolean usimcheck = true;
	static public String usimYn;
	static public long usimchecktype;

	static public String[][] scsminfo;
	static public String[] cardNames;
	static public String[] aids;
	static public int mobilesize;
	
	static public List<TransportCard> transportCard;
	static public List<Membership> membershipList;
	static public List<Coupon> couponList;
	static public List<CreditCard> creditCardList;
	static public List<UsimTransport> transportList;
	
	static public List<String> coidarr;
	static public List<String> goodidarr;
	static public String[] coid;
	static public String[] goodid;

}
