package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.CardSearchBean;

import java.util.ArrayList;

/**
 * Generic type token for parsing the card information list.
 */
class CardInfoListTypeToken extends TypeToken<ArrayList<CardSearchBean.Card_info_list>> {
	CardInfoListTypeToken(CardSearchCompleteListener parent) {
		this.outer = parent;
	}
	
	final CardSearchCompleteListener outer;
	
}
