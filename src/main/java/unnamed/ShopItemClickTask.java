/*
 * Delayed work that ItemClickDebouncer posts for a shop-list tap. When the tap was not dropped and
 * a shop adapter exists, it re-enables the list and reads the shop at the tapped position. It then
 * opens MocaActivity with flag 1009, the shop's name and id, and the selected date.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.benefitcaledar.BenefitCalendarShopListData;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitCalendarFragment;

class ShopItemClickTask implements Runnable {
    final ItemClickDebouncer owner;
    private final int position;

    ShopItemClickTask(ItemClickDebouncer owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run()  {
        // If the flag is false or the adapter is null, nothing runs, including the re-enable.
        if (this.owner.clickAccepted && MocaBenefitCalendarFragment.getShopAdapter(this.owner.fragment) != null) {
            MocaBenefitCalendarFragment.getShopList(this.owner.fragment).setEnabled(true);
            BenefitCalendarShopListData shopData = (BenefitCalendarShopListData) MocaBenefitCalendarFragment.getShopAdapter(this.owner.fragment).getItem(this.position);
            // A null item leaves the list enabled but opens nothing.
            if (shopData != null) {
                MocaBenefitCalendarFragment.getSearchInput(this.owner.fragment).clearFocus();
                Intent intent = new Intent(MocaBenefitCalendarFragment.getFragmentContext(this.owner.fragment), MocaActivity.class);
                intent.putExtra("FLAG", 1009);
                intent.putExtra("ID", "");
                intent.putExtra("TITLE", shopData.shop_nm);
                // Sends the current calendar, which CalendarDateSelectTask updates on each
                // accepted day tap, formatted with the fragment's day format.
                intent.putExtra("SELECT_MONTH", MocaBenefitCalendarFragment.getDayFormat(this.owner.fragment).format(MocaBenefitCalendarFragment.getCurrentCalendar(this.owner.fragment).getTime()));
                intent.putExtra("SHOP_ID", shopData.shop_id);
                this.owner.fragment.startActivity(intent);
            }
        }
    }
}
