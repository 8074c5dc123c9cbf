/*
 * TypeToken subclass capturing ArrayList<CardCompanyBean.Cardcompany_list>.
 * CardCompanyResponseListener passes its getType() to Gson so the list elements are built as that
 * class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.CardCompanyBean;

import java.util.ArrayList;

class CardCompanyListType extends TypeToken<ArrayList<CardCompanyBean.Cardcompany_list>> {
    final CardCompanyResponseListener owner;

    CardCompanyListType(CardCompanyResponseListener owner) {
        this.owner = owner;
    }
}
