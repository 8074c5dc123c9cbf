/*
 * Central message handler for the card list fragment, where the message code picks between showing
 * a card and starting payment registration for the selected card. Codes 0 and 1 both store msg.obj
 * as the current card and re-render it. Code 11 opens the terms agreement screen if agreement is
 * missing; otherwise it checks the API level and HCE flag before asking for confirmation. Every
 * other code is ignored. The confirm dialog is wired to CardListBcWebHandler and
 * CardListNoOpHandler, which reach the fragment back through this handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListData;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class CardListMessageHandler extends Handler {
    final CardMobileCardFragment fragment;

    public CardListMessageHandler(CardMobileCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Log.d(CardMobileCardFragment.getLogTag(this.fragment), " >>>>>>>>>> mHandler " + msg.what);
        // Casting a null obj yields null, so the extra log line below is guarded by the obj check
        // and the cast itself does not fail on an empty message.
        MobileCardListData test = (MobileCardListData) msg.obj;
        if (msg.obj != null) {
            Log.d(CardMobileCardFragment.getLogTag(this.fragment), " >>>>>>>>>> mHandler  MobileCardListData " + test.mCardUrl.toString());
        }
        switch (msg.what) {
            case 0:
            case 1:
                // The card from msg.obj is stored on the fragment first; setMobileCard is then
                // given the fragment's selected card.
                CardMobileCardFragment.setCurrentCard(this.fragment, (MobileCardListData) msg.obj);
                Log.d(CardMobileCardFragment.getLogTag(this.fragment), " >>>>>>>>>> GetMobileCardListAsyncTask currentPager " + CardMobileCardFragment.currentPager);
                this.fragment.setMobileCard(CardMobileCardFragment.getSelectedCard(this.fragment));
                return;
            case 11:
                Log.d(CardMobileCardFragment.getLogTag(this.fragment), " BC PAY 등록하시겠습니까? 에서 확인 버튼을 클릭했을 경우 >>>> mCardId:" + CardMobileCardFragment.getSelectedCard(this.fragment).mCardId);
                // Without a "Y" agreement flag in the sync bean, MocaActivity is opened instead of
                // any dialog. It receives the selected card's id, name and image URL, the
                // agreement URL and a "regist" payment type.
                if (!GlobalApps.sync_bean.checkAgree_bcpay("Y")) {
                    Intent agreeIntent = new Intent(CardMobileCardFragment.getCardContext(this.fragment), MocaActivity.class);
                    agreeIntent.putExtra("FLAG", 252);
                    agreeIntent.putExtra("TITLE", "약관동의");
                    agreeIntent.putExtra("ID", CardMobileCardFragment.getSelectedCard(this.fragment).mCardId);
                    agreeIntent.putExtra("CARD_NAME", CardMobileCardFragment.getSelectedCard(this.fragment).mCardName);
                    agreeIntent.putExtra("IMGURL", CardMobileCardFragment.getSelectedCard(this.fragment).mCardUrl);
                    agreeIntent.putExtra("URL", MocaNetworkConstants.Url.BC_PAY_AGREE);
                    agreeIntent.putExtra("PAYMENT_TYPE", "regist");
                    this.fragment.startActivity(agreeIntent);
                } else if (Build.VERSION.SDK_INT >= 19 && Func.getHCEserviceYn(CardMobileCardFragment.getCardContext(this.fragment))) {
                    DialogUtil.confirmMySearch(CardMobileCardFragment.getCardContext(this.fragment), R.string.alert_title_notice, -1, R.string.dialog_action_confirm, new CardListBcWebHandler(this), new CardListNoOpHandler(this));
                } else if (Build.VERSION.SDK_INT < 19) {
                    DialogUtil.alert(CardMobileCardFragment.getCardContext(this.fragment), CardMobileCardFragment.getCardContext(this.fragment).getString(R.string.mobile_card_pay_unsupported_android_version));
                } else {
                    DialogUtil.alert(CardMobileCardFragment.getCardContext(this.fragment), CardMobileCardFragment.getCardContext(this.fragment).getString(R.string.mobile_card_pay_hce_unsupported));
                }
                return;
            default:
                return;
        }
    }
}
