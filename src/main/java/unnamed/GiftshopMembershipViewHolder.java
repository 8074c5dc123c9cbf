/*
 * Holds the views of one giftshop membership list row so the adapter can reach them again. Each
 * view has a static setter and getter that take the holder as their first argument. The adapter
 * fills the fields, and the giftshop image listener reads the photo back to change its visibility
 * and bitmap. Every view field is null until its setter runs, so a getter called before that
 * returns null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaManageMembershipGiftshopListAdapter;

public class GiftshopMembershipViewHolder {
    /**
     * Owning adapter, fixed when the holder is built; nothing in this class reads it.
     */
    final MocaManageMembershipGiftshopListAdapter adapter;
    private TextView dateText;
    private TextView descText;
    private RelativeLayout footer;
    private TextView nameText;
    private ImageView photo;
    private TextView priceText;
    private ImageView badge;

    /**
     * Only public way to create a holder. It runs the private constructor, which sets the adapter
     * and leaves every view field null.
     */
    public GiftshopMembershipViewHolder(MocaManageMembershipGiftshopListAdapter adapter, GiftshopMembershipViewHolder giftshopMembershipViewHolder) {
        this(adapter);
    }

    private GiftshopMembershipViewHolder(MocaManageMembershipGiftshopListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void setNameText(GiftshopMembershipViewHolder obj, TextView textView) {
        obj.nameText = textView;
    }

    public static TextView getNameText(GiftshopMembershipViewHolder obj) {
        return obj.nameText;
    }

    public static void setPriceText(GiftshopMembershipViewHolder obj, TextView textView) {
        obj.priceText = textView;
    }

    public static TextView getPriceText(GiftshopMembershipViewHolder obj) {
        return obj.priceText;
    }

    public static void setDateText(GiftshopMembershipViewHolder obj, TextView textView) {
        obj.dateText = textView;
    }

    public static TextView getDateText(GiftshopMembershipViewHolder obj) {
        return obj.dateText;
    }

    /**
     * The giftshop image listener reads this view to hide it when a load fails, and to show it
     * with the new bitmap when a load succeeds.
     */
    public static ImageView getPhoto(GiftshopMembershipViewHolder obj) {
        return obj.photo;
    }

    public static void setPhoto(GiftshopMembershipViewHolder obj, ImageView imageView) {
        obj.photo = imageView;
    }

    public static void setBadge(GiftshopMembershipViewHolder obj, ImageView imageView) {
        obj.badge = imageView;
    }

    public static ImageView getBadge(GiftshopMembershipViewHolder obj) {
        return obj.badge;
    }

    public static void setDescText(GiftshopMembershipViewHolder obj, TextView textView) {
        obj.descText = textView;
    }

    public static TextView getDescText(GiftshopMembershipViewHolder obj) {
        return obj.descText;
    }

    public static void setFooter(GiftshopMembershipViewHolder obj, RelativeLayout relativeLayout) {
        obj.footer = relativeLayout;
    }

    public static RelativeLayout getFooter(GiftshopMembershipViewHolder obj) {
        return obj.footer;
    }

    /**
     * Declared after the accessors, but like the other fields it is null until setContainer is
     * called.
     */
    private RelativeLayout container;

    public static RelativeLayout getContainer(GiftshopMembershipViewHolder obj) {
        return obj.container;
    }

    public static void setContainer(GiftshopMembershipViewHolder obj, RelativeLayout relativeLayout) {
        obj.container = relativeLayout;
    }
}
