/*
 * Gson TypeToken subclass that captures ArrayList<BCLoadBean.Bc_recomm_cardlist>, so getType()
 * gives BcLoadResponseListener the full generic type for fromJson.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.BCLoadBean;

import java.util.ArrayList;

class BcRecommCardListType extends TypeToken<ArrayList<BCLoadBean.Bc_recomm_cardlist>> {
    final BcLoadResponseListener owner;

    BcRecommCardListType(BcLoadResponseListener owner) {
        this.owner = owner;
    }
}
