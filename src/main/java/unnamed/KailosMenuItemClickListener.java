/*
 * Click listener for the Kailos menu list. It reads the ClipKailosListBean stored as the clicked
 * row's view tag. When one is present, it opens and closes SAM with the bean's menu string,
 * reports the bean's statistics string with an AES-encrypted customer ID, stores the building ID
 * globally and starts MocaActivity for that building. Rows without a bean tag are ignored, and any
 * exception is logged rather than thrown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class KailosMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final Loading2 loadingActivity;
    public KailosMenuItemClickListener(Loading2 loading)
    {
        this.loadingActivity = loading;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id){
            try{
                // The bean comes from the view tag, not the adapter position, so row views need
                // this tag. A tag of another type throws ClassCastException, which the handler
                // below catches.
                ClipKailosListBean kailosBean = (ClipKailosListBean) view.getTag();
                if (kailosBean != null)
                {
                    Log.d(Loading2.getTag(), "[setKailosMenu][onItemClick][kailos] " + kailosBean.getBuildingName()+", SAM["+kailosBean.getSAMStringInMenu()+"]");

                    //SAM
                    Func.openSam(kailosBean.getSAMStringInMenu(), loadingActivity);
                    //SAM END
                    Func.closeSam(kailosBean.getSAMStringInMenu(), loadingActivity);
                    Func.BackOffice(loadingActivity, kailosBean.getNewStatisticsStringInMenu(),"?user_id="+ AES256Cipher.getAesMsg(Loading2.getConstants(loadingActivity).CUST_ID));

                    // The building ID is kept in a static field as well as in the intent extra.
                    ClipKailosConstant.KAILOS_BUILDING_ID = kailosBean.getBuildingId();
                    Intent intent = new Intent(loadingActivity.getApplicationContext(), (Class<?>) MocaActivity.class);
                    intent.putExtra("BUILDING_ID", kailosBean.getBuildingId());
                    intent.putExtra("KAILOS_SHOP_ID","");
                    intent.putExtra("IS_IN_SERVICE_BOUNDARY", true);
                    // From this path MocaActivity always gets FLAG 1011, an empty KAILOS_SHOP_ID
                    // and IS_IN_SERVICE_BOUNDARY true.
                    intent.putExtra("FLAG",1011);
                    loadingActivity.startActivity(intent);
                }
            }
            catch(Exception error)
            {
                Log.e(Loading2.getTag(), "[setKailosMenu][kailos] Exception "+error);
            }
        }
}
