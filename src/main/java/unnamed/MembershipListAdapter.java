/*
 * Binds BasicListAdapterBean rows to the row_moca_list layout for the membership add screen.
 * getView inflates a row only when no recycled view is passed and builds a fresh
 * MembershipListRowHolder each time. It hides every optional part, then shows just the title,
 * thumbnail and check parts the bean calls for. A thumbnail is read from the fragment's image file
 * cache when checkImageFile accepts it for the bean's change time. Otherwise Volley fetches it,
 * and ThumbnailImageListener fills the holder and calls the cache's imageDownloader.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddFragment;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

public class MembershipListAdapter extends BaseAdapter {

    final MocaMembershipAddFragment fragment;
    /**
     * Holds the caller's list by reference, with elements typed as Object. getView casts each
     * element back to BasicListAdapterBean.
     */
    private ArrayList<Object> items;

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem, which returns null for every position, and
        // getItemId returns 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public MembershipListAdapter( MocaMembershipAddFragment fragment, final ArrayList<?> items)
    {
        super();
        this.fragment = fragment;
        this.items = (ArrayList<Object>) items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size() ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final BasicListAdapterBean bean = (BasicListAdapterBean) items.get(position);

        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
            convertView = inflater.inflate(R.layout.row_moca_list, null);
        }

        // The holder is rebuilt with findViewById on every call instead of being kept in the
        // view's tag, because the tag is set to the bean id below.
        MembershipListRowHolder holder = createHolder(convertView);

        // Every optional part is reset to GONE first, because a recycled view may still show the
        // previous row's state.
        holder.checkLayout.setVisibility(View.GONE);
        holder.thumbnailImage.setVisibility(View.GONE);
        holder.checkIcon.setVisibility(View.GONE);

        holder.titleText.setVisibility(View.GONE);
        holder.accessoryIcon.setVisibility(View.GONE);

        if(bean.getTitle() != null) {
            Log.d("MocaMembershipAddFragment", "bean.getTitle() : " + bean.getTitle());
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(bean.getTitle());
        }

        // If the change day fails to parse, the constants' INIT_TIME is used instead, so the cache
        // check still gets a time value.
        long timeMillisecond = 0;
        try{
            timeMillisecond = Func.getTimeMillisecond(bean.getImgChgDay());
        }
        catch(ParseException e)
        {
            Log.e("MocaMembershipAddFragment",""+e.getMessage());
            timeMillisecond = MocaMembershipAddFragment.constantsOf(fragment).INIT_TIME;
        }

        // The cache is checked with host, URL and change time. Only on a miss does Volley request
        // the host and URL joined into one string.
        if(!MocaMembershipAddFragment.imageLoaderOf(fragment).checkImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), timeMillisecond))
        {
            MocaVolley.getImageLoader().get(bean.getDescImgHost()+bean.getDescImgUrl(), new ThumbnailImageListener(this, holder, bean));
        }
        else
        {
            holder.thumbnailImage.setVisibility(View.VISIBLE);
            // Cached bitmaps are rounded with radius 4, the same as downloaded ones in
            // ThumbnailImageListener.
            holder.thumbnailImage.setImageBitmap(MocaMembershipAddFragment.imageLoaderOf(fragment).getRoundedCornerBitmap(MocaMembershipAddFragment.imageLoaderOf(fragment).readImageFile(bean.getDescImgHost(), bean.getDescImgUrl(), timeMillisecond), 4));
            holder.accessoryIcon.setMaxWidth(Func.dpToPx(fragment.getActivity(), 90));
        }

        if(bean.getAccessoryType() != null && bean.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.CHECK))
        {
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.accessoryIcon.setVisibility(View.VISIBLE);
        }
        // The bean id replaces any tag the recycled view carried.
        convertView.setTag(bean.getId());

        return convertView;
    }

    private MembershipListRowHolder createHolder(View convertView)
    {
        MembershipListRowHolder holder = new MembershipListRowHolder(this);
        holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.check_layout);
        holder.thumbnailImage = (ImageView) convertView.findViewById(R.id.memb_list_thumbnail_image);
        holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
        holder.titleText = (TextView) convertView.findViewById(R.id.row_title_textview);
        holder.accessoryIcon = (ImageView) convertView.findViewById(R.id.accessory_icon);
        return holder;
    }

}
