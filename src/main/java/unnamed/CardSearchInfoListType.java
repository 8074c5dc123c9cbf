/*
 * TypeToken subclass capturing ArrayList<CardSearchBean.Card_info_list>, the same element type as
 * CardSearchFallbackType, handed to Gson by CardSearchResponseListener.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.CardSearchBean;

import java.util.ArrayList;

class CardSearchInfoListType extends TypeToken<ArrayList<CardSearchBean.Card_info_list>> {
    final CardSearchResponseListener owner;

    CardSearchInfoListType(CardSearchResponseListener owner) {
        this.owner = owner;
    }
}
