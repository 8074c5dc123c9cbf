/*
 * Main-thread handler that dials a phone number for the second coupon detail tab when it receives
 * message 1, with the number as a String in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab2Fragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class CouponPhoneCallHandler extends Handler { 
    final CouponDetailTab2Fragment fragment;

    public CouponPhoneCallHandler(CouponDetailTab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null obj passes the cast but then throws on trim, and that exception is not
                // caught here.
                String phones = (String) msg.obj;
                
                Log.d("CouponDetailTab2Fragment","[phoneCallDialog]phoneNum = "+phones);
                // Blank or whitespace-only numbers are skipped, and the untrimmed string is what
                // is passed to openTel.
                if(phones.trim().length()>0) Func.openTel(fragment.getActivity(), phones);
                break;
            default:
                break;
        }
    }
}
