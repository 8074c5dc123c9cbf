/*
 * Handler carrying the card to register plus shop and branch ids. Any message it receives first
 * sends a BackOffice log with code btn062, the AES-encrypted customer id and the shop and branch
 * ids, then calls fragment.RegistCard with the stored card data. msg is never read, so its what
 * and obj do not matter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter_new.AroundDetailTab1CListData;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;

public class RegistCardHandler extends Handler {

	final AroundDetailTab1Fragment fragment;
	
	private final AroundDetailTab1CListData cardData;
	private final String shopId;
	private final String branchId;

	public RegistCardHandler(AroundDetailTab1Fragment fragment, String shopId, String branchId, AroundDetailTab1CListData cardData) {
		this.fragment = fragment;
		this.shopId = shopId;
		this.branchId = branchId;
		this.cardData = cardData;
	}


	@Override
	public void handleMessage(Message msg) {
		// 백오피스 로그
		Func.BackOffice(fragment.getActivity(), "btn062",
				"?user_id=" + AES256Cipher.getAesMsg(AroundDetailTab1Fragment.getMocaConstants(fragment).CUST_ID) + "&shop_id=" + this.shopId + "&branch_id=" + this.branchId);
		fragment.RegistCard(cardData);
		
	};
}
