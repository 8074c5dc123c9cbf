package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.adapter_new.CouponLocationListAdapter;
import com.kt.android.showtouch.adapter_new.LocationGroupListData;
import com.kt.android.showtouch.fragment.dialog.MocaCouponPopupLocation;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

/**
 * Handles a button press on an item in the location list. It copies the item's name and area code
 * and the group's sido code onto the popup, then logs them with the building id. It then opens and
 * closes the SAM string for the location and sends a statistics call carrying the customer id.
 * Finally it stores the building id on the shared Loading2 instance and dismisses the popup.
 */
public class LocationButtonClickListener implements CouponLocationListAdapter.onButtonClickListener
{
    final MocaCouponPopupLocation popup;

    public LocationButtonClickListener (MocaCouponPopupLocation popup_)
    {
        this.popup = popup_;
    }

    @Override
    public void onButtonClick (LocationGroupListData group, int position)
    {
        // group.mItems.get(position) throws IndexOutOfBoundsException for a position outside the
        // group's items; the item is looked up again for each field.
        this.popup.strLocation = group.mItems.get (position).mName;
        this.popup.area_cd = group.mItems.get (position).area_cd;
        this.popup.sido_cd = group.mSido;
        Log.d (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[kailos][locationpopup]setOnbuttonClickListener Click item ~~~~~~~~~~~~~~~");
        Log.d (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[kailos][locationpopup]strLocation = " + this.popup.strLocation);
        Log.d (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[kailos][locationpopup]area_cd = " + this.popup.area_cd);
        Log.d (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[kailos][locationpopup]sido_cd = " + this.popup.sido_cd);
        final String buildingId = group.mItems.get (position).building_id;
        Log.d (MocaCouponPopupLocation.getCouponLocationTag ((this.popup)), "[kailos][locationpopup]buildingId = " + buildingId);
        Func.openSam (ClipKailosListBean.getSAMStringInLocation (this.popup.strLocation), this.popup.mContext);

        Func.closeSam (ClipKailosListBean.getSAMStringInLocation (this.popup.strLocation), this.popup.mContext);
        // The user_id query value is the customer id passed through AES256Cipher.getAesMsg.
        Func.BackOffice (this.popup.mContext, ClipKailosListBean.getNewStatisticsStringInLocation (this.popup.strLocation), "?user_id=" + AES256Cipher.getAesMsg (MocaConstants.getInstance (this.popup.mContext).CUST_ID));
        // Loading2._instance is a static field; it must be non-null here or the click throws
        // before dismiss.
        Loading2._instance.mBuildingId = buildingId;
        // The selection is written to the popup before dismiss, so it is already in place when
        // dismissal runs.
        this.popup.dismiss ();
    }
}
