/*
 * Background task that builds the brand grid rows from the local coupon database. It reads every
 * brand, looks up that brand's coupons, and turns each brand with at least one coupon into a
 * BasicListAdapterBean. The finished list goes back to the owning fragment as a message with what
 * = 0 posted to its handler, which delivers it on the handler's thread.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.AsyncTask;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.bean.BrandCpnListBean;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class CouponBrandFragment$LoadCoupon extends AsyncTask<Void, Void, Void>
{
    /**
     * The task keeps the fragment itself and reads its activity and handler when it runs.
     */
    final CouponBrandFragment brandFragment;

    public CouponBrandFragment$LoadCoupon(CouponBrandFragment brandFragment) {
        super();
        this.brandFragment = brandFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {

        CpnDbAdapter adapter = new CpnDbAdapter(brandFragment.getActivity());
        ArrayList<BasicListAdapterBean> membList = new ArrayList<BasicListAdapterBean>();

        try
        {
            // The database is opened here and closed in the finally block, so it is released even
            // when a query throws.
            adapter.open();
            ArrayList<BrandCpnListBean> list = adapter.getBrandCpn();

            Log.d("CouponBrandFragment", "membList size : " + list.size());

            if (list != null && list.size() > 0)
            {
                int size = list.size();
                for(int i = 0; i < size; i++)
                {
                    BasicListAdapterBean bean = new BasicListAdapterBean();

                    ArrayList<CpnListBean> item = adapter.getByBrandId(list.get(i).getCpn_brand_id());

                    Log.d("CouponBrandFragment", "brand_id : " + list.get(i).getCpn_brand_id());
                    int count = item.size();
                    Log.d("CouponBrandFragment", "count : " + count);
                    bean.setId(list.get(i).getCpn_brand_id());
                    bean.setCpnCount(count);
                    bean.setImgHost(list.get(i).getM_host());
                    bean.setImgUrl(list.get(i).getM_url());
                    bean.setType(BasicListAdapterBean.Type.COUPON_BRAND);
                    bean.setName(list.get(i).getCpn_brand_nm());
                    // The title is the first coupon's name; with more than one coupon a subtitle
                    // counts the rest, e.g. 3 coupons gives "외 2종". Brands with zero coupons are
                    // left out.
                    if (count > 1)
                    {
                        bean.setTitle(item.get(0).getName());
                        bean.setSubTitle("외 " + (count - 1) + "종");
                        membList.add(bean);
                    }
                    else if (count > 0)
                    {
                        bean.setTitle(item.get(0).getName());
                        membList.add(bean);
                    }

                }
            }
        }
        catch (Exception e)
        {
            // On failure the rows built so far are kept and still sent below.
            Log.e("CouponBrandFragment", "[getDisplayGrid] Exception " + e);
        }
        finally
        {
            adapter.close();
        }

        // Sent even after an exception, so the handler always gets a reply, possibly with an empty
        // or partial list.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = (ArrayList<BasicListAdapterBean>) membList;
        brandFragment.handler.sendMessage(msg);

        return null;
    }
}
