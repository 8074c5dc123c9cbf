/*
 * TypeToken subclass capturing ArrayList<BCLoadBean.Bc_card_info_list>. BcLoadResponseListener
 * passes its getType() to Gson for the card info list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.BCLoadBean;

import java.util.ArrayList;

class IxdeDorInfoListType extends TypeToken<ArrayList<BCLoadBean.Bc_card_info_list>> {
    final BcLoadResponseListener owner;

    IxdeDorInfoListType(BcLoadResponseListener owner) {
        this.owner = owner;
    }
}
