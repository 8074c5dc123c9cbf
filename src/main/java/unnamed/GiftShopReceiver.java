/*
 * Switches the main screen to the gift shop view when its broadcast arrives. It first sets the
 * action bar title and button backgrounds. It then sets all four tab icons and labels so that only
 * tab 3 looks selected. Last, it replaces the content container with the fragment returned by
 * MocaMainGiftiShopFragment.newInstance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.main.MocaMainGiftiShopFragment;

public class GiftShopReceiver extends BroadcastReceiver{
	// Giftishop Background Changed... 
	final Loading2 loading;

	public GiftShopReceiver( Loading2 loadingParam ) {
		super();
		this.loading = loadingParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Loading2.getTitleText( loading ).setText( loading.getResources().getString(R.string.main_tab_title_giftishow));
		Loading2.getStartButton( loading ).setBackgroundResource( R.drawable.moca_button_actionbar_gift);
		Loading2.getEventNoticeButton( loading ).setBackgroundResource( R.drawable.moca_button_actionbar_cart );
		Loading2.getTab1Icon( loading ).setBackgroundResource( R.drawable.menu_ico_01_n );
		Loading2.getTab1Label( loading ).setTextColor( loading.getResources().getColor(R.color.tab_label_unselected));
		Loading2.getTab2Icon( loading ).setBackgroundResource(R.drawable.menu_ico_02_n);
		Loading2.getTab2Label( loading ).setTextColor( loading.getResources().getColor(R.color.tab_label_unselected));
		// Tab 3 alone gets the selected label color; tabs 1, 2 and 4 get the unselected color.
		Loading2.getTab3Icon( loading ).setBackgroundResource( R.drawable.menu_ico_03_f );
		Loading2.getTab3Label( loading ).setTextColor( loading.getResources().getColor(R.color.tab_label_selected));
		Loading2.getTab4Icon( loading ).setBackgroundResource( R.drawable.menu_ico_04_n );
		Loading2.getTab4Label( loading ).setTextColor( loading.getResources().getColor( R.color.tab_label_unselected));
		// resetInstance is called before newInstance, so the fragment placed in the container is
		// the one obtained after the shared instance has been reset.
		MocaMainGiftiShopFragment.resetInstance();
		final FragmentTransaction ft = loading.getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.today_fragment_contents, MocaMainGiftiShopFragment.newInstance());
		// commitAllowingStateLoss lets the replace go through even after the activity has saved
		// its state, where commit would throw; the change may then be lost when the state is
		// restored.
		ft.commitAllowingStateLoss();
	}
}
