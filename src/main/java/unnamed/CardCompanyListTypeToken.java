/*
 * Gson type token for an ArrayList of Cardcompany_list. Subclassing TypeToken keeps the generic
 * argument available at run time for getType.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.CardCompanyBean.Cardcompany_list;

import java.util.ArrayList;

class CardCompanyListTypeToken extends TypeToken<ArrayList<Cardcompany_list>>
{
	final CardCompanyListListener listener;
	CardCompanyListTypeToken(CardCompanyListListener listener)
	{
		this.listener = listener;
	}
}
