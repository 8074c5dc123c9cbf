/*
 * Opens a detail screen in MocaActivity for a tapped row of the top-ten list. The clicked
 * BasicListAdapterBean is read from the list's adapter and its membership record is loaded. For
 * MULTI_BARCODE rows the multi-barcode record is loaded as well. That record's my_yn picks the
 * FLAG sent with the row's ID and TITLE. Unlike MembershipAddItemClickListener, user_yn is never
 * checked, so a multi-barcode row only ever gets flag 51 or 54. Exceptions are logged and
 * swallowed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class TopTenItemClickListener implements AdapterView.OnItemClickListener {

    final MocaMembershipAddFragment fragment;

    public TopTenItemClickListener( MocaMembershipAddFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try {
            Intent intent = null;

            // The cast assumes the list's adapter returns BasicListAdapterBean items.
            BasicListAdapterBean item = (BasicListAdapterBean) ((Adapter) parent.getAdapter()).getItem(position);

            MembDbAdapter membDbAdapter = new MembDbAdapter(fragment.getActivity());
            membDbAdapter.open();
            MembListBean membInfoBean = membDbAdapter.getMembershipInfo(item.getId());
            membDbAdapter.close();

            // A null type is tested here and takes the membership path below instead of throwing.
            if(item.getType() != null && item.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE))
            {
                // The multi-barcode adapter is opened and closed around a single query, before any
                // Intent is built.
                MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(MocaMembershipAddFragment.contextOf(fragment));
                multiBarcodeDbAdapter.open();
                MultiBarcodeBean multiBarcodeBean = multiBarcodeDbAdapter.getMultiBarcode(item.getId());
                multiBarcodeDbAdapter.close();

                // For example, my_yn Y gives FLAG 51, while N, null or any other value gives 54.
                if (multiBarcodeBean.getMy_yn() != null &&  multiBarcodeBean.getMy_yn().equals("Y")) {
                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y)");
                    intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("TITLE", item.getName());

                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y) MULTI_BARCODE");
                    intent.putExtra("FLAG", 51);

                    fragment.startActivity(intent);

                } else {
                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N)");
                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N) MULTI_BARCODE");
                    intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("TITLE", item.getName());
                    intent.putExtra("FLAG", 54);
                    fragment.startActivity(intent);
                }
            }
            else
            {
                // For membership rows, my_yn Y leads to flag 30 with GlobalApps.bccock set first.
                // Any other value leads to flag 18 with a detail URL.
                if (membInfoBean.getMy_yn() != null &&  membInfoBean.getMy_yn().equals("Y")) {
                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y)");
                    intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("TITLE", item.getName());

                    if (item.getType() != null && item.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE))
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y) MULTI_BARCODE");
                        intent.putExtra("FLAG", 51);

                    }
                    else
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y) MEMB");
                        // The static is set before startActivity, the same as in
                        // MembershipAddItemClickListener.
                        GlobalApps.bccock = fragment.getBCKOCK();
                        intent.putExtra("FLAG", 30);
                    }

                    fragment.startActivity(intent);

                } else {
                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N)");
                    if (item.getType() != null && item.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE))
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N) MULTI_BARCODE");
                        intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                        intent.putExtra("ID", item.getId());
                        intent.putExtra("TITLE", item.getName());
                        intent.putExtra("FLAG", 54);
                        fragment.startActivity(intent);
                    }
                    else
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N) MEMB");
                        intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                        intent.putExtra("FLAG", 18);
                        // The URL combines the row ID, the stored SCREEN_WIDTH and CUST_ID passed
                        // through AES256Cipher.getAesMsg, the same as in
                        // MembershipAddItemClickListener.
                        intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(item.getId(), MocaMembershipAddFragment.constantsOf(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaMembershipAddFragment.constantsOf(fragment).CUST_ID)));
                        intent.putExtra("ID", item.getId());
                        intent.putExtra("TITLE", item.getName());
                        fragment.startActivity(intent);
                    }
                }
            }

        }
        catch (Exception e)
        {
            // This catch covers both database lookups and startActivity, so any failure only logs
            // and leaves the screen as it was.
            Log.e("MocaMembershipAddFragment", "[topTenListener][onItemClick] Exception "+ e);
        }
    }
}
